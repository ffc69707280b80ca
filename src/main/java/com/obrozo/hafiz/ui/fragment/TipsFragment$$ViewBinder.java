/*
 * Binds TipsFragment's views by id: it stores the recycler view and counter text in the fragment,
 * attaches a click listener to the recycler view, and clears both fields on unbind.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

public class TipsFragment$$ViewBinder<T extends TipsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view.setOnClickListener(new TipsClickListener(this, target));
    target.tv_num = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_num = null;
  }
}
