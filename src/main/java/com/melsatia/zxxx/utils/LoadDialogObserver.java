/*
 * An abstract RxJava Observer base that can show a modal ProgressDialog from onSubscribe until
 * onError or onComplete, leaving onNext to subclasses. The dialog field carries that state between
 * the callbacks. With the no-argument constructor showDialog stays false and dialog stays null, so
 * both end callbacks skip the dismiss.
 */
package com.melsatia.zxxx.utils;

import android.app.ProgressDialog;
import android.util.Log;

import com.yuluzhongde.utillibrary.ActivityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LoadDialogObserver<T> implements Observer<T> {

    private static final String TAG = "LoadDialogObserver";

    private boolean showDialog;
    private ProgressDialog dialog;

    public LoadDialogObserver() {
    }

    // The loading dialog shows on the newest open activity while the request runs.
    public LoadDialogObserver(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showDialog) {
            // The dialog is attached to the last activity added to ActivityUtils, so at least one
            // activity must be registered before a dialog-showing request subscribes.
            dialog = ProgressDialog.show(ActivityUtils.create().currentActivity(), null, "加载中...");
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
