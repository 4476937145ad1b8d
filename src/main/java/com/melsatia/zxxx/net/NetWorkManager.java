/*
 * Hands out one shared Retrofit-backed Api instance and rebuilds it only when the resolved base
 * URL changes.
 */
package com.melsatia.zxxx.net;

import com.lanririo.mapp.BuildConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {

    private static Api sApi;
    private static String sBaseUrl;

    // The system property api.base.url points the app at another server (e.g. a local one).
    public static synchronized Api getApiService() {
        String baseUrl = System.getProperty("api.base.url", BuildConfig.BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // The property is read on every call, so changing it swaps the client on the next call.
        // synchronized keeps concurrent callers from building two instances.
        if (sApi == null || !baseUrl.equals(sBaseUrl)) {
            sApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            sBaseUrl = baseUrl;
        }
        return sApi;
    }
}
