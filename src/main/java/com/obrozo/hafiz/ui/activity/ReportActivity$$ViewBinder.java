/*
 * Connects ReportActivity to its layout. bind looks up each view by id, casts it into the matching
 * activity field, and sends clicks on back, iv_edit, tv_discard, tv_save and share to the
 * activity's single onClick method. unbind sets those same fields back to null. share is wired for
 * clicks only and gets no field, so unbind has nothing to clear for it.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, so every bound view
   * must exist in the layout passed as source. The quoted strings only name the field or method in
   * that failure message.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.barChart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.barChart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // A debouncing listener drops a click that arrives too soon after another, so a double tap
    // does not run onClick twice. doClick forwards the view, and onClick picks its branch by that
    // view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_result, "field 'activityResult'");
    target.activityResult = finder.castView(view, R.id.activity_result, "field 'activityResult'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClick'");
    target.iv_edit = finder.castView(view, R.id.iv_edit, "field 'iv_edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_discard, "field 'tv_discard' and method 'onClick'");
    target.tv_discard = finder.castView(view, R.id.tv_discard, "field 'tv_discard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // share needs a click handler only, so the view is found and given a listener but never stored
    // on the activity.
    view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the stored view fields, nine in all. The share button has no field, and the click
   * listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.pieChart = null;
    target.barChart = null;
    target.lineChart = null;
    target.titleTv = null;
    target.back = null;
    target.activityResult = null;
    target.iv_edit = null;
    target.tv_discard = null;
    target.tv_save = null;
  }
}
