package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.p;

class KeywordInputCallback implements p {

    final KeywordsManagerActivity activity;

    KeywordInputCallback(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, CharSequence charSequence) {
        activity.pendingActionValue = charSequence.toString().trim();
    }
}
