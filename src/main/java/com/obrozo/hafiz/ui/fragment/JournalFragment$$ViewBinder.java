/*
 * Connects a JournalFragment to its inflated layout. bind looks up five views by id, casts each to
 * the type of the matching field and stores it, and sends clicks on the search row to the
 * fragment. unbind drops all five references again.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class JournalFragment$$ViewBinder<T extends JournalFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these views stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.RecyclerView, "field 'RecyclerView'");
    target.RecyclerView = finder.castView(view, R.id.RecyclerView, "field 'RecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.event_tv, "field 'eventTv'");
    target.eventTv = finder.castView(view, R.id.event_tv, "field 'eventTv'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    // Taps on the search row reach target.onClick through a debouncing listener. It ignores a tap
    // that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the fields keeps the fragment from holding views of a layout that has been torn
    // down.
    target.calendar = null;
    target.RecyclerView = null;
    target.swipeRefresh = null;
    target.eventTv = null;
    target.searchLayout = null;
  }
}
