/*
 * Binds SyncDataActivity's five view fields by id in the ButterKnife ViewBinder style. Only back
 * and cb_verbose receive click listeners, matching the activity's @OnClick ids; titleTv, tvInfo
 * and tvSpeed are bound for display.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class SyncDataActivity$$ViewBinder<T extends SyncDataActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind fail with the
    // given description.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new SyncDataViewClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.cb_verbose, "field 'cbVerbose' and method 'onViewClicked'");
    target.cbVerbose = finder.castView(view, R.id.cb_verbose, "field 'cbVerbose'");
    view.setOnClickListener(new SyncDataViewClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
    target.tvSpeed = finder.castView(view, R.id.tv_speed, "field 'tvSpeed'");
  }

  /**
   * Clears the five fields; the listeners on back and cb_verbose stay on their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.cbVerbose = null;
    target.tvInfo = null;
    target.tvSpeed = null;
  }
}
