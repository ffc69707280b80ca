/*
 * Gives a material dialog button a callback with an empty body, so pressing that button runs no
 * code beyond the dialog's own handling.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class KeywordsDialogCallback implements MaterialDialog.SingleButtonCallback {
    final KeywordsManagerActivity activity;

    KeywordsDialogCallback(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
