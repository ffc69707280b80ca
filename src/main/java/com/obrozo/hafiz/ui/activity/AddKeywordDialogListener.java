/*
 * Positive-button handler for the keyword dialog. It inserts pendingActionValue at index 0 of
 * allKeywords, skipping it if containsKeyword already finds it.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class AddKeywordDialogListener implements MaterialDialog.SingleButtonCallback {

    final KeywordsManagerActivity activity;

    AddKeywordDialogListener(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Only a new keyword sets actionChanged and refreshes actionAdapter; a repeat changes
        // nothing.
        if(!activity.containsKeyword(activity.allKeywords, activity.pendingActionValue)){
            activity.allKeywords.add(0, activity.pendingActionValue);
            activity.actionChanged = true;
            activity.actionAdapter.notifyDataSetChanged();
        }
    }
}
