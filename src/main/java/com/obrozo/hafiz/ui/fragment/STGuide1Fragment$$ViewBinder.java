/*
 * Binds the four text views of a STGuide1Fragment layout by id, casting each to its field type,
 * and routes clicks on tv_edafin to onViewClicked. unbind nulls the four fields again.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class STGuide1Fragment$$ViewBinder<T extends STGuide1Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tv_info1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    // This one lookup serves two purposes: the view is stored in its field and also gets a
    // debouncing click listener.
    view = finder.findRequiredView(source, R.id.tv_edafin, "field 'tvEdafin' and method 'onViewClicked'");
    target.tvEdafin = finder.castView(view, R.id.tv_edafin, "field 'tvEdafin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    // tv_info0 is bound last. Every lookup here is required, so a missing id stops binding with
    // the quoted description.
    view = finder.findRequiredView(source, R.id.tv_info0, "field 'tvInfo0'");
    target.tvInfo0 = finder.castView(view, R.id.tv_info0, "field 'tvInfo0'");
  }

  @Override public void unbind(T target) {
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvEdafin = null;
    target.tvInfo0 = null;
  }
}
