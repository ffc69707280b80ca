/*
 * Binds the nine views of GroupCardActivity to its fields. For back, bt_quit and rl_set_group it
 * also attaches click listeners that forward to onViewClicked. unbind nulls the fields again, but
 * the click listeners stay attached to the views.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class GroupCardActivity$$ViewBinder<T extends GroupCardActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both of them
    // in the thrown message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a double tap calls onViewClicked once. target is
    // final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.bt_quit, "field 'btQuit' and method 'onViewClicked'");
    target.btQuit = finder.castView(view, R.id.bt_quit, "field 'btQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_parent, "field 'tvParent'");
    target.tvParent = finder.castView(view, R.id.tv_parent, "field 'tvParent'");
    view = finder.findRequiredView(source, R.id.tv_set_group, "field 'tvSetGroup'");
    target.tvSetGroup = finder.castView(view, R.id.tv_set_group, "field 'tvSetGroup'");
    view = finder.findRequiredView(source, R.id.iv_set_group, "field 'ivSetGroup'");
    target.ivSetGroup = finder.castView(view, R.id.iv_set_group, "field 'ivSetGroup'");
    view = finder.findRequiredView(source, R.id.rl_set_group, "field 'rlSetGroup' and method 'onViewClicked'");
    target.rlSetGroup = finder.castView(view, R.id.rl_set_group, "field 'rlSetGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
  }

  /**
   * Nulls only the nine fields. The three debouncing listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.btQuit = null;
    target.tvName = null;
    target.tvParent = null;
    target.tvSetGroup = null;
    target.ivSetGroup = null;
    target.rlSetGroup = null;
    target.tvTag = null;
  }
}
