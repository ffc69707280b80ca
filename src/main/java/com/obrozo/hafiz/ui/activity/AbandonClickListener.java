/*
 * Asks for confirmation in a MaterialDialog when the abandon control is clicked; both button
 * callbacks receive this listener so they can reach its DelayRegisterActivity.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;

class AbandonClickListener implements View.OnClickListener {

    final DelayRegisterActivity activity;

    AbandonClickListener(DelayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity);

        // The positive button goes to FinishOnDialogClickListener, and the negative callback has
        // an empty body.
        dialog.content(R.string.abandon_register_alert)
                .positiveText(R.string.ok)
                .onPositive(new FinishOnDialogClickListener(this))
                .negativeText(R.string.cancel)
                .onNegative(new AbandonDialogCallback(this))
                .show();
    }
}
