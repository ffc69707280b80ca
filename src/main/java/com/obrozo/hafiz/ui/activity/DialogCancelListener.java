/*
 * Button callback for KeywordsManagerActivity dialogs whose onClick does nothing. Pressing that
 * button changes no keyword list and no pending value.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogCancelListener implements MaterialDialog.SingleButtonCallback {

    final KeywordsManagerActivity activity;

    DialogCancelListener(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

    }
}
