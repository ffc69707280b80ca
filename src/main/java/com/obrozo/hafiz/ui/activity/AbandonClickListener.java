package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.obrozo.hafiz.R;

/**
 * Confirms before leaving registration: OK finishes, Cancel is handled by AbandonDialogCallback.
 */
class AbandonClickListener implements View.OnClickListener {

    final DelayRegisterActivity activity;

    AbandonClickListener(DelayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.afollestad.materialdialogs.m dialog = new com.afollestad.materialdialogs.m(activity);

        dialog.b(R.string.abandon_register_alert)
                .c(R.string.ok)
                .a(new FinishOnDialogClickListener(this))
                .d(R.string.cancel)
                .b(new AbandonDialogCallback(this))
                .d();
    }
}
