/*
 * Runs the register result on the handler's looper thread. Message 1 hides progress and shows a
 * network error, and message 2 hides progress and then either passes a User to
 * handleRegisterResponse or shows a server error.
 */
package com.obrozo.hafiz.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.User;

import es.dmoral.toasty.Toasty;

/**
 * Register Handler
 */
class RegisterHandler extends Handler {
    final CreateAccountFragment fragment;

    RegisterHandler(CreateAccountFragment createaccountfragment) {
        // The no-argument Handler constructor binds to the looper of the thread creating it, so
        // messages are handled on that thread.
        super();
        fragment = createaccountfragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes other than 1 and 2 fall through the switch and do nothing, and the progress
        // indicator stays up for them.
        switch (message.what) {
            case 1:
                fragment.hideProgress();
                Toasty.error(fragment.context, fragment.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                return;

            case 2:
                fragment.hideProgress();
                Log.d("CreateAccountFragment", (new StringBuilder()).append("MSG_RESPONSE: ").append(String.valueOf(message.obj)).toString());
                // The instanceof check also rejects a null payload, so an empty response body ends
                // in the server error toast.
                if (message.obj instanceof User) {
                    Log.d("CreateAccountFragment", "MSG_RESPONSE: is user ");
                    fragment.handleRegisterResponse((User) message.obj);
                    break;
                }
                Log.d("CreateAccountFragment", "MSG_RESPONSE: not user ");
                Toasty.error(fragment.context, fragment.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
