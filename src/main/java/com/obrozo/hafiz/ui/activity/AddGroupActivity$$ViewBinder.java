/*
 * Connects an AddGroupActivity's views to its fields. bind looks up each required view by id in
 * the source, casts it into the matching field, and attaches click listeners to the back and join
 * views. unbind clears those four fields again.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class AddGroupActivity$$ViewBinder<T extends AddGroupActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener is attached right after the cast because the local view is reused for the next
    // lookup.
    view.setOnClickListener(new AddGroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_join, "field 'btJoin' and method 'onClick'");
    target.btJoin = finder.castView(view, R.id.bt_join, "field 'btJoin'");
    view.setOnClickListener(new AddGroupClickListener2(this, target));
  }

  /**
   * This only nulls the fields. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.etCode = null;
    target.btJoin = null;
  }
}
