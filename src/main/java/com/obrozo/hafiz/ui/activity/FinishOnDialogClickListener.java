/*
 * Dialog button callback that overwrites the stored KID_REGISTER_INFO preference with an empty
 * string and then finishes the activity held by the given AbandonClickListener.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.modules.common.PreferenceStore;

class FinishOnDialogClickListener implements MaterialDialog.SingleButtonCallback {
    final AbandonClickListener listener;

    FinishOnDialogClickListener(AbandonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        PreferenceStore.putString("KID_REGISTER_INFO", "");
        this.listener.activity.finish();
    }
}
