/*
 * Binds the views of GroupListActivity's layout to its fields and sends clicks on the back and add
 * buttons to its onViewClicked. unbind clears the same five fields. bind has to run after the
 * layout is in place, because every lookup is required and fails when the id is missing from
 * source.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class GroupListActivity$$ViewBinder<T extends com.obrozo.hafiz.ui.activity.GroupListActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked") 
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is what the failure message shows if the view is absent. The one view
    // instance is used both for the field and for the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a second tap that arrives before the first has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupView = finder.castView(finder.findRequiredView(source, R.id.groupView, "field 'groupView'"), R.id.groupView, "field 'groupView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity holds no view references, and any access to these fields throws
    // NullPointerException.
    target.back = null;
    target.titleTv = null;
    target.add = null;
    target.groupView = null;
    target.swipeRefresh = null;
  }
}
