/*
 * Binds the keyword manager's views to the activity's fields: a title, two keyword grids, two edit
 * toggles and two add buttons. Clicks on those four buttons and on back all go to target.onClick.
 * bind fetches each id as a required view and casts it to the field's type. It puts a debouncing
 * listener on the clickable ones. unbind nulls the seven fields it set.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class KeywordsManagerActivity$$ViewBinder<T extends KeywordsManagerActivity> implements ViewBinder<T> {
  /**
   * Any missing id makes its lookup fail with the given description, so binding stops at the first
   * view the layout does not have.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.actionRecyclerView = finder.castView(finder.findRequiredView(source, R.id.action_recycler_view, "field 'actionRecyclerView'"), R.id.action_recycler_view, "field 'actionRecyclerView'");
    target.subjectRecyclerView = finder.castView(finder.findRequiredView(source, R.id.subject_recycler_view, "field 'subjectRecyclerView'"), R.id.subject_recycler_view, "field 'subjectRecyclerView'");
    view = finder.findRequiredView(source, R.id.action_edit_tv, "field 'actionEditTv' and method 'onClick'");
    target.actionEditTv = finder.castView(view, R.id.action_edit_tv, "field 'actionEditTv'");
    // Debouncing drops quick repeat taps, so one fast double tap on an edit toggle does not switch
    // edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subject_edit_tv, "field 'subjectEditTv' and method 'onClick'");
    target.subjectEditTv = finder.castView(view, R.id.subject_edit_tv, "field 'subjectEditTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_add_btn, "field 'actionAddBtn' and method 'onClick'");
    target.actionAddBtn = finder.castView(view, R.id.action_add_btn, "field 'actionAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subject_add_btn, "field 'subjectAddBtn' and method 'onClick'");
    target.subjectAddBtn = finder.castView(view, R.id.subject_add_btn, "field 'subjectAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is only a click source with no field, so unbind does not mention it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the field references only. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.actionRecyclerView = null;
    target.subjectRecyclerView = null;
    target.actionEditTv = null;
    target.subjectEditTv = null;
    target.actionAddBtn = null;
    target.subjectAddBtn = null;
  }
}
