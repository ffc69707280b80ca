package com.obrozo.hafiz.ui.activity;

import android.text.Html;

import com.afollestad.materialdialogs.m;
import com.obrozo.hafiz.R;

/**
 * Shows the permission dialog, which cannot be dismissed and leads on to the permission grant
 * listener.
 */
class BootPermissionRunnable implements Runnable {
    final BootActivity activity;

    BootPermissionRunnable(BootActivity bootActivity) {
        this.activity = bootActivity;
    }

    @Override
    public void run() {
        String string = this.activity.getString(R.string.permission_sys_win_info);
        // The message resource is parsed as HTML. Passing false makes the dialog non-cancelable,
        // so the user has to tap next.
        new m(this.activity).a(R.string.permission_alert).b(Html.fromHtml(string)).c(R.string.next).a(new OverlayPermissionGrantListener(this)).b(false).d();
    }
}
