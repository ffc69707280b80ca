/*
 * Binds the journal search screen's views to the activity's fields and sends clicks on three of
 * them to its single onClick method. bind finds each id as a required view and casts it to the
 * field's type. It then adds a debouncing click listener to back, search and clear_tv, and each
 * listener passes the clicked view to target.onClick. unbind sets the bound fields back to null.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class JournalSearchActivity$$ViewBinder<T extends JournalSearchActivity> implements ViewBinder<T> {
  /**
   * Runs once for a target. Each required lookup fails with the given description if the id is
   * missing from source, so a layout without one of these ids stops binding right there.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The same lookup result is both stored in the field and given a listener, so the listener is
    // on the very view the field holds.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops repeated taps that come in close together, so a double tap on
    // back or search reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchTv = finder.castView(finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'"), R.id.search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchRecyclerView = finder.castView(finder.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'"), R.id.search_recyclerView, "field 'searchRecyclerView'");
    target.searchSwipeRefresh = finder.castView(finder.findRequiredView(source, R.id.search_swipeRefresh, "field 'searchSwipeRefresh'"), R.id.search_swipeRefresh, "field 'searchSwipeRefresh'");
    target.recommendLayout = finder.castView(finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout'"), R.id.recommend_layout, "field 'recommendLayout'");
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.recommendFlowlayout = finder.castView(finder.findRequiredView(source, R.id.recommend_flowlayout, "field 'recommendFlowlayout'"), R.id.recommend_flowlayout, "field 'recommendFlowlayout'");
    target.historyFlowlayout = finder.castView(finder.findRequiredView(source, R.id.history_flowlayout, "field 'historyFlowlayout'"), R.id.history_flowlayout, "field 'historyFlowlayout'");
    // clear_tv has no field on the target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.clear_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields bind set. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.searchTv = null;
    target.search = null;
    target.searchRecyclerView = null;
    target.searchSwipeRefresh = null;
    target.recommendLayout = null;
    target.titleLayout = null;
    target.recommendFlowlayout = null;
    target.historyFlowlayout = null;
  }
}
