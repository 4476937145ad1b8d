/*
 * Shows a two-button tip dialog. Confirm dismisses the dialog and then fires the share callback,
 * while cancel only dismisses it. The host should set the callback before showing the dialog;
 * without one, confirm just closes.
 */
package com.melsatia.zxxx.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanririo.mapp.R;

/**
 * Tells the user that sharing unlocks the answer; "分享解锁" calls the share callback.
 */
public class AnswerLockTipsDialog extends DialogFragment {

    private ShowShareInterface mShowShareInterface;

    public void setShowShareInterface(ShowShareInterface showShareInterface) {
        mShowShareInterface = showShareInterface;
    }

    /**
     * Shows the dialog only if this instance is not already added and the activity holds no
     * fragment under the same tag. A repeated call therefore does not stack a second copy.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        if (!isAdded() && activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        // dismiss runs before showShare, so the tip is closing by the time the share flow starts.
        // A null callback is skipped.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mShowShareInterface != null) {
                mShowShareInterface.showShare();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Protected, so a subclass can supply another layout. That layout must still contain
     * tv_confirm and tv_cancel, or findViewById returns null and the setOnClickListener call
     * fails.
     */
    protected int layout() {
        return R.layout.dialog_answer_lock_tips;
    }

    public interface ShowShareInterface {
        void showShare();
    }
}
