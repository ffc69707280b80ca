/*
 * Connects STGuideActivity's views to its fields and click handling. bind assigns six fields by
 * resource id and routes clicks on tv_skip, tv_next and tv_start to the activity's onViewClicked,
 * passing the clicked view so the handler can switch on its id. unbind clears the six fields.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class STGuideActivity$$ViewBinder<T extends STGuideActivity> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_fragment, "field 'contentFragment'");
    target.contentFragment = finder.castView(view, R.id.content_fragment, "field 'contentFragment'");
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap produces a single onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.dot_list, "field 'dotList'");
    target.dotList = finder.castView(view, R.id.dot_list, "field 'dotList'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_dot, "field 'rlDot'");
    target.rlDot = finder.castView(view, R.id.rl_dot, "field 'rlDot'");
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rlStart'");
    target.rlStart = finder.castView(view, R.id.rl_start, "field 'rlStart'");
    // tv_start has a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Listeners stay attached to their views; only the field references become null.
   */
  @Override
  public void unbind(T target) {
    target.contentFragment = null;
    target.tvSkip = null;
    target.dotList = null;
    target.tvNext = null;
    target.rlDot = null;
    target.rlStart = null;
  }
}
