/*
 * Shows a check-in result with the day count read from the "day" argument. Confirm dismisses the
 * dialog and then calls the share callback, while cancel only closes it. The host passes the count
 * through setArguments and registers the callback with shareClick before showing the dialog.
 */
package com.melsatia.zxxx.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanririo.mapp.R;

/**
 * Check-in done: shows the number of days (argument "day") and offers to share it.
 */
public class DaKaShareDialog extends DialogFragment {

    private ShareClickInterface mShareClickInterface;

    /**
     * Registers the share callback; despite its name, this method does not trigger a click.
     */
    public void shareClick(ShareClickInterface shareClickInterface) {
        mShareClickInterface = shareClickInterface;
    }

    public void showDialog(FragmentActivity activity, String tag) {
        if (!isAdded() && activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_da_ka_share, container, false);
        // With no arguments bundle the count is 0. Bundle.getInt also returns 0 when the key is
        // missing, so passing 7 under "day" shows 7 in the %d slot of the message.
        int day = getArguments() == null ? 0 : getArguments().getInt("day");
        ((TextView) view.findViewById(R.id.tv_content)).setText(String.format("打卡成功！已坚持打卡 %d 天", day));
        // dismiss comes first, and the callback runs only if one was set.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mShareClickInterface != null) {
                mShareClickInterface.onShareClick();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    public interface ShareClickInterface {
        void onShareClick();
    }
}
