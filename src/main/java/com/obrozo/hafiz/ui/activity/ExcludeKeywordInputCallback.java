package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.p;

class ExcludeKeywordInputCallback implements p {

    final KeywordsManagerActivity activity;

    ExcludeKeywordInputCallback(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h materialDialog, CharSequence charSequence) {
        activity.pendingSubjectValue = charSequence.toString().trim();
    }
}
