package com.melsatia.zxxx.utils;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LoadDialogObserver<T> implements Observer<T> {

    private static final String TAG = "LoadDialogObserver";

    public LoadDialogObserver() {
    }

    // No Context reaches the observer, so no loading dialog is shown.
    public LoadDialogObserver(boolean showDialog) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
