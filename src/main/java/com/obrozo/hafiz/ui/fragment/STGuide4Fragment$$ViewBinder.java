/*
 * Binds the single text view of a STGuide4Fragment layout and clears it again in unbind.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class STGuide4Fragment$$ViewBinder<T extends STGuide4Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without tv_info1 fails binding.
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
  }

  @Override public void unbind(T target) {
    target.tvInfo1 = null;
  }
}
