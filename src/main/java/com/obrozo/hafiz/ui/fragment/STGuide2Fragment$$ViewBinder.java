/*
 * Binds the three text views of a STGuide2Fragment layout by id and casts each to its field type.
 * unbind sets the same three fields back to null so they do not outlive the destroyed view.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class STGuide2Fragment$$ViewBinder<T extends STGuide2Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails binding with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.tv_info3, "field 'tvInfo3'");
    target.tvInfo3 = finder.castView(view, R.id.tv_info3, "field 'tvInfo3'");
  }

  @Override public void unbind(T target) {
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
  }
}
