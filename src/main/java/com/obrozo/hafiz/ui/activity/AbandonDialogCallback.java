package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;

/**
 * Negative callback with an empty body, so Cancel only closes the dialog.
 */
class AbandonDialogCallback implements com.afollestad.materialdialogs.v {

    final AbandonClickListener owner;

    AbandonDialogCallback(AbandonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, DialogAction which) {
    }
}
