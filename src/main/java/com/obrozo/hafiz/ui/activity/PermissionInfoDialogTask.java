package com.obrozo.hafiz.ui.activity;

import android.text.Html;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;

class PermissionInfoDialogTask implements Runnable {
    final BootActivity activity;

    PermissionInfoDialogTask(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Explain the overlay permission before requesting it
        String info = activity.getString(R.string.permission_sys_win_info);
        new MaterialDialog.Builder(activity)
                .a(R.string.permission_alert)
                .b(Html.fromHtml(info))
                .c(R.string.next)
                .a(new OverlayPermissionDialogListener(this))
                .b(false)
                .d();
    }
}
