/*
 * Binds GuideELActivity's pager, dot container and skip label from the layout and routes skip
 * clicks to onViewClicked. unbind nulls all three fields. Each lookup is required, so the layout
 * must contain all three ids.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class GuideELActivity$$ViewBinder<T extends com.obrozo.hafiz.ui.activity.GuideELActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked") 
  public void bind(final Finder finder, final T target, Object source) {
    target.guideViewpager = finder.castView(finder.findRequiredView(source, R.id.guide_viewpager, "field 'guideViewpager'"), R.id.guide_viewpager, "field 'guideViewpager'");
    target.dotList = finder.castView(finder.findRequiredView(source, R.id.dot_list, "field 'dotList'"), R.id.dot_list, "field 'dotList'");
    View view;
    // tvSkip is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    // Debouncing stops a fast double tap from starting HomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set bind assigned them, which releases the views held by the
    // activity.
    target.guideViewpager = null;
    target.dotList = null;
    target.tvSkip = null;
  }
}
