/*
 * Stores the exclude dialog's text, trimmed, in pendingSubjectValue for
 * AddExcludeKeywordDialogListener. For example, "  news " becomes "news", and blank input becomes
 * an empty string.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ExcludeKeywordInputCallback implements MaterialDialog.InputCallback {

    final KeywordsManagerActivity activity;

    ExcludeKeywordInputCallback(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
        activity.pendingSubjectValue = charSequence.toString().trim();
    }
}
