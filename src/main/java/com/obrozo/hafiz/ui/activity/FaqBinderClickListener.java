/*
 * Passes a debounced click to FAQActivity.onClick, which takes no view, so whichever bound view is
 * clicked leads to the same call.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaqBinderClickListener extends DebouncingOnClickListener {
    final FAQActivity$$ViewBinder binder;
    final FAQActivity target;

    FaqBinderClickListener(FAQActivity$$ViewBinder binder, FAQActivity faqActivity) {
        this.binder = binder;
        this.target = faqActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick();
    }
}
