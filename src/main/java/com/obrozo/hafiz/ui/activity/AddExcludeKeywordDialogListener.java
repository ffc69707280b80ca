/*
 * Positive-button handler for the exclude-keyword dialog. It puts pendingSubjectValue at the top
 * of subjectKeywords unless containsKeyword already finds it there.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class AddExcludeKeywordDialogListener implements MaterialDialog.SingleButtonCallback {

    final KeywordsManagerActivity activity;

    AddExcludeKeywordDialogListener(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

        // A duplicate leaves the list, subjectChanged and the adapter untouched. A new value sets
        // the flag, and the adapter redraws with it as the first row.
        if(!activity.containsKeyword(activity.subjectKeywords, activity.pendingSubjectValue)){
            activity.subjectKeywords.add(0, activity.pendingSubjectValue);
            activity.subjectChanged = true;
            activity.subjectAdapter.notifyDataSetChanged();
        }
    }
}
