/*
 * Main-thread handler for GroupListActivity's progress state. Code 1002 shows the progress
 * indicator, and code 1000 hides it and shows a short network-error toast; other codes are
 * ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obrozo.hafiz.R;

import es.dmoral.toasty.Toasty;

class GroupListHandler extends Handler {
    final GroupListActivity activity;

    GroupListHandler(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000:
            // Progress is hidden before the toast so the indicator does not stay up after a
            // network failure.
            activity.hideProgress();
            Toasty.normal(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
            break;
        case 1002:
            activity.showProgress();
            break;
        default:
            break;
        }
    }
}
