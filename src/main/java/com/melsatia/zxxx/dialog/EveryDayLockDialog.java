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
 * Tells the user that sharing unlocks that day's practice; "分享解锁" calls the share callback.
 */
public class EveryDayLockDialog extends DialogFragment {

    private ShowShareInterface mShowShareInterface;

    public void setShowShareInterface(ShowShareInterface showShareInterface) {
        mShowShareInterface = showShareInterface;
    }

    public void showDialog(FragmentActivity activity, String tag) {
        if (!isAdded() && activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_every_day_lock, container, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mShowShareInterface != null) {
                mShowShareInterface.showShare();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    public interface ShowShareInterface {
        void showShare();
    }
}
