/*
 * Binds STReportActivity's seven view fields by resource id and attaches its two click listeners.
 * A click on back goes to a ReportViewClickListener built from this binder and the target. tv_done
 * uses a debouncing listener that calls onViewClicked with no argument. unbind clears all seven
 * fields.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class STReportActivity$$ViewBinder<T extends STReportActivity> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener is given both this binder and the target activity.
    view.setOnClickListener(new ReportViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    // A fast double tap on done produces only one call, because debouncing drops clicks until it
    // re-enables itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Called without the view, because the activity's onViewClicked takes no parameters.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.dot_list, "field 'dotList'");
    target.dotList = finder.castView(view, R.id.dot_list, "field 'dotList'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.toolbarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvDone = null;
    target.dotList = null;
  }
}
