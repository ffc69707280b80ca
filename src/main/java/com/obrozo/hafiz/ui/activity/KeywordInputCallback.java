/*
 * Saves the keyword dialog's text, trimmed of surrounding whitespace, into pendingActionValue.
 * AddKeywordDialogListener then adds that value to allKeywords.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class KeywordInputCallback implements MaterialDialog.InputCallback {

    final KeywordsManagerActivity activity;

    KeywordInputCallback(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
        activity.pendingActionValue = charSequence.toString().trim();
    }
}
