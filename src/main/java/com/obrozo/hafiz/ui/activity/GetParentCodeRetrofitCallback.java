/*
 * Retrofit callback for the account registration of GetParentCodeActivity. Any HTTP response, even
 * one with a null body, is posted as code 7 carrying that body; only a transport failure posts
 * code 6.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Message;

import com.obrozo.hafiz.modules.cloud.body.response.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetParentCodeRetrofitCallback implements Callback<User> {
    final GetParentCodeActivity activity;

    GetParentCodeRetrofitCallback(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<User> call, Response<User> response) {
        User user = response.body();
        Message msg = this.activity.parentNetHelper.obtainMessage(7, user);
        this.activity.parentNetHelper.sendMessage(msg);
    }

    @Override
    public void onFailure(Call<User> call, Throwable t) {
        this.activity.parentNetHelper.sendEmptyMessage(6);
    }
}
