/*
 * Shows a dialog explaining the overlay permission before BootPermissions asks for it; its only
 * button hands off to OverlayPermissionDialogListener.
 */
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
        // Touching outside the dialog does not dismiss it, so the outside tap cannot skip the
        // explanation.
        new MaterialDialog.Builder(activity)
                .title(R.string.permission_alert)
                .content(Html.fromHtml(info))
                .positiveText(R.string.next)
                .onPositive(new OverlayPermissionDialogListener(this))
                .canceledOnTouchOutside(false)
                .show();
    }
}
