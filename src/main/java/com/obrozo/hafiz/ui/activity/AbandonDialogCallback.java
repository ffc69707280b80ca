/*
 * Negative-button callback for the abandon confirmation dialog that AbandonClickListener builds;
 * it keeps that listener as owner.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class AbandonDialogCallback implements MaterialDialog.SingleButtonCallback {

    final AbandonClickListener owner;

    AbandonDialogCallback(AbandonClickListener owner) {
        this.owner = owner;
    }

    /**
     * The body is empty, so declining starts no further work.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
