/*
 * Fills a GuideEL2Fragment's four view fields from its inflated layout and sets the button's click
 * listener when the fragment calls ButterKnife.bind, and nulls those fields when it calls
 * ButterKnife.unbind; setupContent relies on bind having run first.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.obrozo.hafiz.R;

public class GuideEL2Fragment$$ViewBinder<T extends GuideEL2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type stops binding with an error naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onViewClicked'");
    target.tv_btn = finder.castView(view, R.id.tv_btn, "field 'tv_btn'");
    view.setOnClickListener(
      new GuideEL2ClickListener(this, target)
      );
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_btn = null;
  }
}
