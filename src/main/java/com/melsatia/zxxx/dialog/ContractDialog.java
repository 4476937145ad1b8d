/*
 * Shows a two-button dialog. Confirm opens MyOrderActivity and then dismisses, while cancel only
 * dismisses.
 */
package com.melsatia.zxxx.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melsatia.zxxx.activity.my.MyOrderActivity;
import com.lanririo.mapp.R;

/**
 * Tells the user a new contract awaits signing; "去签署" opens the orders, where it is signed.
 */
public class ContractDialog extends DialogFragment {

    /**
     * Shows the dialog only when this instance is not already added and no fragment with the given
     * tag exists, which prevents duplicates.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        if (!isAdded() && activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contract, container, false);
        // The activity starts before dismiss while the fragment is still attached. requireContext
        // throws if the fragment has no context.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), MyOrderActivity.class));
            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
