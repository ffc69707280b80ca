/*
 * Main-thread message handler for AddGroupActivity. Message code 10000 shows the progress dialog.
 * Code 10001 dismisses that dialog and then finishes the activity. Any other code is ignored
 * before the message reaches the base handler.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;

class AddGroupHandler extends Handler {
    final AddGroupActivity activity;

    AddGroupHandler(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                activity.showProgressDialog();
                break;
            case 10001:
                activity.dismissProgressDialog();
                activity.finish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
