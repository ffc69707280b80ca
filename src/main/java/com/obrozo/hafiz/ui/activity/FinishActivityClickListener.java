package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * This is the cancel action of the subscribe dialog. Declining the subscription closes the
 * activity.
 */
class FinishActivityClickListener implements v {
    final QueryInventoryListener parent;

    FinishActivityClickListener(QueryInventoryListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(h dialog, DialogAction which) {
        parent.activity.finish();
    }
}
