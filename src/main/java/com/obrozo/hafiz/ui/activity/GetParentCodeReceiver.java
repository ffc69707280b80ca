/*
 * Receives connectivity and password-reset result broadcasts and maps each one to a numbered
 * message on GetParentCodeActivity's parentNetHelper, which does the UI work. For both reset
 * actions, a key of "0" means success. Any other key is sent along in msg.obj as the text to
 * display.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class GetParentCodeReceiver extends BroadcastReceiver {
    final GetParentCodeActivity activity;

    GetParentCodeReceiver(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The message is obtained before the action is checked; an unrecognised action returns
        // without sending it.
        Message msg = this.activity.parentNetHelper.obtainMessage();
        String key;
        // Maps the received action to the branch below
        int type = -1;
        // The hashCode switch only narrows the choice. The equals check inside each case confirms
        // the action, so a colliding string keeps type at -1.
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
                // A missing extra makes "0".equals(key) false, so it is posted as code 1 with a
                // null obj.
                if ("0".equals(key)) {
                    msg.what = 0;
                    this.activity.parentNetHelper.sendMessage(msg);
                    return;
                }
                msg.what = 1;
                msg.obj = key;
                this.activity.parentNetHelper.sendMessage(msg);
                return;
            case 1:
                key = intent.getStringExtra("extra.Reset.Password.Key");
                if ("0".equals(key)) {
                    msg.what = 2;
                    this.activity.parentNetHelper.sendMessage(msg);
                    return;
                }
                msg.what = 3;
                msg.obj = key;
                this.activity.parentNetHelper.sendMessage(msg);
                return;
            case 2:
                // Every connectivity change is forwarded as code 5, and the handler checks whether
                // the network is actually unavailable.
                msg.what = 5;
                this.activity.parentNetHelper.sendMessage(msg);
                return;
            default:
                return;
        }
    }
}
