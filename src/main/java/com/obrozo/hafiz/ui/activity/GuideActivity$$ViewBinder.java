/*
 * Assigns GuideActivity's pager and dot-indicator container from the layout, failing if either id
 * is missing, and unbind sets both fields back to null.
 */
package com.obrozo.hafiz.ui.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class GuideActivity$$ViewBinder<T extends com.obrozo.hafiz.ui.activity.GuideActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked") 
  public void bind(final Finder finder, final T target, Object source) {
    target.guideViewpager = finder.castView(finder.findRequiredView(source, R.id.guide_viewpager, "field 'guideViewpager'"), R.id.guide_viewpager, "field 'guideViewpager'");
    target.dotList = finder.castView(finder.findRequiredView(source, R.id.dot_list, "field 'dotList'"), R.id.dot_list, "field 'dotList'");
  }

  @Override
  public void unbind(T target) {
    target.guideViewpager = null;
    target.dotList = null;
  }
}
