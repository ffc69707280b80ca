package com.obrozo.hafiz.ui.activity;

import android.text.Html;

import com.afollestad.materialdialogs.MaterialDialog;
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
        // The message resource is parsed as HTML. Passing false keeps an outside tap from closing
        // the dialog.
        new MaterialDialog.Builder(this.activity).title(R.string.permission_alert).content(Html.fromHtml(string)).positiveText(R.string.next).onPositive(new OverlayPermissionGrantListener(this)).canceledOnTouchOutside(false).show();
    }
}
