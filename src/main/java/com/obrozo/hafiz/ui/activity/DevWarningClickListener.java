/*
 * On click, shows a non-cancelable developer warning dialog and hands confirmation to
 * DevWarningCallback.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DevWarningClickListener implements View.OnClickListener {

    final DebugActivity activity;

    DevWarningClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(activity);
        // The negative button carries the platform OK label and DevWarningCallback, while the
        // positive button, labelled cancel, has no callback. autoDismiss closes the dialog after
        // either button, and cancelable(false) keeps back presses and outside taps from dismissing
        // it.
        dialog.content("Warning!!! " +
                "Please don't do it during measurement. It will cause lots of problem. " +
                "It is just for inner develop. " +
                "Are you sure continue?")
                .negativeText(android.R.string.ok)
                .positiveText(android.R.string.cancel)
                .onNegative(new DevWarningCallback(this))
                .autoDismiss(true)
                .cancelable(false)
                .show();
    }
}
