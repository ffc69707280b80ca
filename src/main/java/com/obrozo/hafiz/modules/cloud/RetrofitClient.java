/*
 * Keeps one shared Retrofit instance for calls to the app's server, built eagerly when the class
 * loads. The base URL is read from the hafiz.server system property at that moment, so the
 * property must be set before the class is first used; a later change does not reach the built
 * instance.
 */
package com.obrozo.hafiz.modules.cloud;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    /**
     * Connect waits up to 60 seconds and read up to 600 seconds. This field is declared before
     * retrofit because field initializers run in textual order and retrofit passes this client in.
     */
    private final OkHttpClient
            client =
            new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(600, TimeUnit.SECONDS)
                    .build();
    private final Retrofit
            retrofit =
            new Retrofit.Builder().baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

    /* The server address; a run or a test sets it with -Dhafiz.server=... */
    public static String serverUrl() {
        return System.getProperty("hafiz.server", "http://203.0.113.10/el/");
    }

    public static String baseUrl() {
        return serverUrl() + "frontend/web/index.php/";
    }

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }
    private RetrofitClient() {

    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
