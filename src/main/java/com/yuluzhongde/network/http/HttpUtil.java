package com.yuluzhongde.network.http;

import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpUtil {

    private static final HttpUtil INSTANCE = new HttpUtil();

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    // Runs the request off the main thread, delivers on it, and ends with the screen's lifecycle.
    public <T> void getNetData(LifecycleProvider<Lifecycle.Event> provider, Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindToLifecycle())
                .subscribe(observer);
    }

    // Same without lifecycle binding (used from onDestroy).
    public <T> void getNetData2(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
