/*
 * Binds FAQActivity's four view fields. For the back view it also attaches a
 * FaqBinderClickListener built with this binder and the target; the activity declares onClick with
 * @OnClick(R.id.back). unbind nulls the fields but leaves that listener on the view.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

public class FAQActivity$$ViewBinder<T extends com.obrozo.hafiz.ui.activity.FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing back view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new FaqBinderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.faq_webview, "field 'faqWebview'");
    target.faqWebview = finder.castView(view, R.id.faq_webview, "field 'faqWebview'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.toolbarLayout = null;
    target.faqWebview = null;
  }
}
