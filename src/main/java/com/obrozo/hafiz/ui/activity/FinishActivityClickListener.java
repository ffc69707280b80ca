/*
 * Negative-button callback of the subscribe dialog built in QueryInventoryListener; it reaches
 * StudyTrainerActivity through that listener and finishes it.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishActivityClickListener implements MaterialDialog.SingleButtonCallback {
    final QueryInventoryListener parent;

    FinishActivityClickListener(QueryInventoryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        parent.activity.finish();
    }
}
