package com.obrozo.hafiz.ui.activity;

import android.text.Html;

import com.afollestad.materialdialogs.m;
import com.obrozo.hafiz.R;

/**
 * Shows the storage/location permission notice as a dialog.
 */
class ShowPermissionDialogTask implements Runnable {

    final BootActivity activity;

    ShowPermissionDialogTask(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The string resource holds HTML markup, so it goes through Html.fromHtml.
        String content = activity.getString(R.string.permission_storage_location_info);
        m dialog = new m(activity);
        dialog.a((int) R.string.permission_alert).b(Html.fromHtml(content)).c(R.string.next).a(new ConfirmDialogListener(this)).b(false).d();
    }
}
