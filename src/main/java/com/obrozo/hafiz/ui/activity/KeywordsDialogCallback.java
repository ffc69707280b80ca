package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;

/**
 * Dialog button callback for the keyword manager.
 */
class KeywordsDialogCallback implements com.afollestad.materialdialogs.v {
    final KeywordsManagerActivity activity;

    KeywordsDialogCallback(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, DialogAction which) {
    }
}
