/*
 * Shows a dialog with a remote image loaded by Glide from the "imgUrl" argument. Tapping the image
 * first dismisses the dialog, then passes the "url" argument to the listener set through
 * setFeedBackInterface; the url is an empty string when it is absent. Tapping tv_cancel only
 * dismisses. showDialog keeps repeated calls from stacking copies, and onStart clears the window
 * background so only the inflated layout shows.
 */
package com.melsatia.zxxx.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.lanririo.mapp.R;

/**
 * Popup ad: shows the image of argument "imgUrl"; tapping it reports argument "url" through
 * FeedBackInterface.feedBack, "关闭" just closes.
 */
public class FeedBackDialog extends DialogFragment {

    /**
     * Optional listener that receives the "url" argument on an image tap; while it is null, a tap
     * only closes the dialog.
     */
    private FeedBackInterface mFeedBackInterface;

    public void setFeedBackInterface(FeedBackInterface feedBackInterface) {
        mFeedBackInterface = feedBackInterface;
    }

    /**
     * Shows nothing when this instance is already added or a fragment with the same tag is already
     * in the activity's manager, so a second call does not open a duplicate.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        if (!isAdded() && activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feed_back, container, false);
        // Falls back to an empty Bundle so the lookups below return null or the "" default instead
        // of failing when no arguments were set.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ImageView ivImg = view.findViewById(R.id.iv_img);
        Glide.with(this).load(args.getString("imgUrl")).into(ivImg);
        ivImg.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees a closed
            // dialog.
            dismiss();
            if (mFeedBackInterface != null) {
                mFeedBackInterface.feedBack(args.getString("url", ""));
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only once the fragment has built its dialog, so both are
        // null-checked before the default dialog background is replaced with a transparent one.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface FeedBackInterface {
        void feedBack(String value);
    }
}
