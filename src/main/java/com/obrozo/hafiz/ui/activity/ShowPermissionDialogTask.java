/*
 * Shows the permission notice as a dialog that outside taps cannot dismiss; the string is rendered
 * as HTML, and its next button hands control to ConfirmDialogListener, which receives this task.
 */
package com.obrozo.hafiz.ui.activity;

import android.text.Html;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;

class ShowPermissionDialogTask implements Runnable {

    final BootActivity activity;

    ShowPermissionDialogTask(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String content = activity.getString(R.string.permission_storage_location_info);
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity);
        dialog.title(R.string.permission_alert).content(Html.fromHtml(content)).positiveText(R.string.next).onPositive(new ConfirmDialogListener(this)).canceledOnTouchOutside(false).show();
    }
}
