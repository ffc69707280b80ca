/*
 * Binds the two text views of a STGuide5Fragment layout by id with casts to their field types.
 * unbind nulls both fields.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class STGuide5Fragment$$ViewBinder<T extends STGuide5Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so either id missing from the layout fails binding with the
    // quoted name.
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
  }

  @Override public void unbind(T target) {
    target.tvInfo1 = null;
    target.tvInfo2 = null;
  }
}
