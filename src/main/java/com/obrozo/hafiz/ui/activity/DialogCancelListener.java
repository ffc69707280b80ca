package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

class DialogCancelListener implements v {

    final KeywordsManagerActivity activity;

    DialogCancelListener(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, DialogAction dialogAction) {

    }
}
