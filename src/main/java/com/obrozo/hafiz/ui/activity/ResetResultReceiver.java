/*
 * Converts broadcast results into presenter messages: a reset-email result becomes what 0 or 1, a
 * new-password result becomes what 2 or 3, and a connectivity change becomes what 5. An extra
 * equal to "0" counts as success; any other value, including null, goes into msg.obj.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class ResetResultReceiver extends BroadcastReceiver {

    final ResetPasswordActivity activity;

    ResetResultReceiver(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The largest char value marks no match, so an unknown action reaches the default branch
        // and sends nothing.
        char c = 65535;
        int hashCode;
        String key;
        String info;
        String action = intent.getAction();
        Message msg2 = activity.presenter.obtainMessage();
        hashCode = action.hashCode();
        // The hash code picks a branch, and each branch still compares the full action string, so
        // a hash collision cannot select the wrong case.
        if (hashCode != -1172645946) {
            if (hashCode != 898627128) {
                if (hashCode == 1323625049 && action.equals("action.Reset.Password.Result")) {
                    c = 1;
                }
            } else if (action.equals("action.Request.Password.Reset.Result")) {
                c = 0;
            }
        } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            c = 2;
        }
        switch (c) {
            case 0:
                key = intent.getStringExtra("extra.Request.Password.Reset.Key");
                // The constant comes first in equals, so a missing extra takes the error path
                // instead of throwing.
                if ("0".equals(key)) {
                    msg2.what = 0;
                    activity.presenter.sendMessage(msg2);
                    return;
                }
                msg2.what = 1;
                msg2.obj = key;
                activity.presenter.sendMessage(msg2);
                return;
            case 1:
                info = intent.getStringExtra("extra.Reset.Password.Key");
                if ("0".equals(info)) {
                    msg2.what = 2;
                    activity.presenter.sendMessage(msg2);
                    return;
                }
                msg2.what = 3;
                msg2.obj = info;
                activity.presenter.sendMessage(msg2);
                return;
            case 2:
                msg2.what = 5;
                activity.presenter.sendMessage(msg2);
                return;
            default:
                return;
        }
    }
}
