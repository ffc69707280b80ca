package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * This is the confirm action of the subscribe dialog. It hands off to the activity's subscription
 * flow.
 */
class SubscribeClickListener implements v {
    final QueryInventoryListener parent;

    SubscribeClickListener(QueryInventoryListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(h dialog, DialogAction which) {
        parent.activity.startSubscribe();
    }
}
