/*
 * Dialog button callback for HomeActivity. It has homeFragment run prepareBoot and then opens
 * TBootActivity, so the preparation step comes before the new screen starts.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class StartBootDialogListener implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    StartBootDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.homeFragment.prepareBoot();
        activity.startActivity(new Intent(activity, TBootActivity.class));
    }
}
