package com.obrozo.hafiz.modules.cloud;

import java.util.concurrent.TimeUnit;

import okhttp3.am;
import okhttp3.ao;

import retrofit2.adapter.rxjava2.k;
import retrofit2.aw;
import retrofit2.ay;

public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private final am
            client =
            new ao().a(60, TimeUnit.SECONDS)
                    .b(600, TimeUnit.SECONDS)
                    .a();
    private final aw
            retrofit =
            new ay().a("http://203.0.113.10/el/frontend/web/index.php/")
                    .a(client)
                    .a(retrofit2.a.a.a_2.a())
                    .a(k.a())
                    .a();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }
    private RetrofitClient() {

    }

    public aw getRetrofit() {
        return retrofit;
    }
}
