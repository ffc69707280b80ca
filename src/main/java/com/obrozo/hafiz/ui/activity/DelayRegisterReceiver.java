/*
 * Receives connectivity and password-reset result broadcasts and turns each one into a numbered
 * message on DelayRegisterActivity's inputWatcher, which does all the UI work. For both reset
 * actions, a result key of "0" counts as success. Any other key is sent in msg.obj as the error
 * text.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class DelayRegisterReceiver extends BroadcastReceiver {
    final DelayRegisterActivity activity;

    DelayRegisterReceiver(DelayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The message is taken from the handler's pool before the action is known; for an
        // unrecognised action it is never sent.
        Message msg = this.activity.inputWatcher.obtainMessage();
        String key;
        // Maps the received action to the branch below
        int type = -1;
        // The hashCode switch only narrows the candidates. Each case still checks equals, so a
        // different action with the same hash leaves type at -1 and is ignored.
        switch (action.hashCode()) {
            case -1172645946:
                if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    type = 2;
                }
                break;
            case 898627128:
                if (action.equals("action.Request.Password.Reset.Result")) {
                    type = 0;
                }
                break;
            case 1323625049:
                if (action.equals("action.Reset.Password.Result")) {
                    type = 1;
                }
                break;
        }
        switch (type) {
            case 0:
                key = intent.getStringExtra("extra.Request.Password.Reset.Key");
                // "0".equals(key) is false for a missing extra, so a null key takes the error path
                // as code 1 with a null obj.
                if ("0".equals(key)) {
                    msg.what = 0;
                    this.activity.inputWatcher.sendMessage(msg);
                    return;
                }
                msg.what = 1;
                msg.obj = key;
                this.activity.inputWatcher.sendMessage(msg);
                return;
            case 1:
                key = intent.getStringExtra("extra.Reset.Password.Key");
                if ("0".equals(key)) {
                    msg.what = 2;
                    this.activity.inputWatcher.sendMessage(msg);
                    return;
                }
                msg.what = 3;
                msg.obj = key;
                this.activity.inputWatcher.sendMessage(msg);
                return;
            case 2:
                // Every connectivity change posts code 5, and the handler decides whether the
                // network is really down.
                msg.what = 5;
                this.activity.inputWatcher.sendMessage(msg);
                return;
            default:
                return;
        }
    }
}
