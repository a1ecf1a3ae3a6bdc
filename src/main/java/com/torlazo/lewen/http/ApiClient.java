/*
 * retrofit() builds a single Retrofit on its first call that parses JSON with Gson and returns
 * RxJava2 Observables. It is synchronized, so concurrent first calls cannot build two instances.
 */
package com.torlazo.lewen.http;

import com.torlazo.lewen.App;
import com.torlazo.lewen.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the API server named by the api_base_url setting.
 */
public class ApiClient {
    private static Retrofit mRetrofit;

    public static synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
