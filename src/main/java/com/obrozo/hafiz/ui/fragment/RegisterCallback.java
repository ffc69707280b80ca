/*
 * Receives the result of the register request from Retrofit and hands it to the fragment's
 * accountStateListener handler. A response is sent as message 2 carrying the body, and a failure
 * is sent as message 1.
 */
package com.obrozo.hafiz.ui.fragment;

import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterCallback implements Callback<User> {
    final CreateAccountFragment fragment;

    RegisterCallback(CreateAccountFragment createaccountfragment) {
        fragment = createaccountfragment;
    }

    @Override
    public void onResponse(Call<User> call, Response<User> avuser) {
        User user;
        Message msg;
        Log.d("CreateAccountFragment", (new StringBuilder()).append("registerAction onResponse: ").append(avuser.toString()).toString());
        Log.d("CreateAccountFragment", (new StringBuilder()).append("registerAction body: ").append(String.valueOf(avuser.body())).toString());
        // Retrofit's body() is null for a non-success response. The null is still sent as message
        // 2, and RegisterHandler then shows the server error toast because null is not a User.
        user = avuser.body();
        msg = fragment.accountStateListener.obtainMessage(2, user);
        fragment.accountStateListener.sendMessage(msg);
    }

    // a failed request is reported as message 1
    @Override
    public void onFailure(Call<User> call, Throwable throwable) {
        Log.d("CreateAccountFragment", "registerAction onFailure: ");
        // Sent with no payload, because the handler only needs the message code to show the
        // network error.
        fragment.accountStateListener.sendEmptyMessage(1);
    }
}
