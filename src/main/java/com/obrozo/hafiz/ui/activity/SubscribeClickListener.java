/*
 * Positive-button callback of QueryInventoryListener's subscribe dialog; it reaches
 * StudyTrainerActivity through that listener and starts the subscription flow.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SubscribeClickListener implements MaterialDialog.SingleButtonCallback {
    final QueryInventoryListener parent;

    SubscribeClickListener(QueryInventoryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        parent.activity.startSubscribe();
    }
}
