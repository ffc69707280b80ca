/*
 * Fills a GuideST4Fragment's four view fields from its inflated layout and hooks a listener onto
 * the button, then nulls those fields again on unbind. bind has to run before the fragment reads
 * any of the fields.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class GuideST4Fragment$$ViewBinder<T extends GuideST4Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException quoting the description when the id is not
    // under source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
    target.tv_btn = finder.castView(view, R.id.tv_btn, "field 'tv_btn'");
    // The listener goes on the same view object just stored in tv_btn and is built from this
    // binder and the target.
    view.setOnClickListener(new GuideST4ButtonClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_btn = null;
  }
}
