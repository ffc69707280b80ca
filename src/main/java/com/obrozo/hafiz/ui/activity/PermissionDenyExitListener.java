/*
 * Dialog button callback for a refused permission: shows an error toast with the permission_deny
 * text, then finishes BootActivity, ending the boot flow.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;

import es.dmoral.toasty.Toasty;

class PermissionDenyExitListener implements MaterialDialog.SingleButtonCallback {
    final BootActivity activity;

    PermissionDenyExitListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Toasty
                .error(activity, activity.getString(R.string.permission_deny), 0).show();
        activity.finish();
    }
}
