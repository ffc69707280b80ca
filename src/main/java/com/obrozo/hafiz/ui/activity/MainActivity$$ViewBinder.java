/*
 * Connects MainActivity's layout to its fields and click handlers. bind looks up each view in the
 * given source by resource id, casts it to the type of the matching field on the target and stores
 * it. For seven of the views it also installs a click listener that forwards to one of the
 * activity's onClick methods. unbind clears the same 23 fields, so bind has to run before any code
 * reads them. The fields cannot be private because this class, in the same package, assigns them
 * directly.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

/**
 * The type parameter lets one binder serve MainActivity or a subclass, and typing target as T
 * reaches each field and onClick without casts.
 */
public class MainActivity$$ViewBinder<T extends com.obrozo.hafiz.ui.activity.MainActivity> implements ViewBinder<T> {
  /**
   * source is the object the views are searched in; ButterKnife.bind(this) passes the activity
   * itself. One local view variable is reused for every lookup, and each lookup is independent of
   * the others.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description string when the id is
    // absent. A layout missing any of these ids therefore stops binding at that point and leaves
    // every later field unset.
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    // The debouncing listener drops rapid repeat clicks that arrive while an earlier one is still
    // being handled. This keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are only looked up and cast. castView fails if the view is not of
    // the field's declared type, such as ImageView here.
    view = finder.findRequiredView(source, R.id.signal_view, "field 'signalView'");
    target.signalView = finder.castView(view, R.id.signal_view, "field 'signalView'");
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stop, "field 'stop' and method 'onClick'");
    target.stop = finder.castView(view, R.id.stop, "field 'stop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.connect, "field 'connect' and method 'onClick'");
    target.connect = finder.castView(view, R.id.connect, "field 'connect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_image, "field 'faceImage'");
    target.faceImage = finder.castView(view, R.id.face_image, "field 'faceImage'");
    view = finder.findRequiredView(source, R.id.body_layout, "field 'bodyLayout'");
    target.bodyLayout = finder.castView(view, R.id.body_layout, "field 'bodyLayout'");
    view = finder.findRequiredView(source, R.id.activity_measure, "field 'activityMeasure'");
    target.activityMeasure = finder.castView(view, R.id.activity_measure, "field 'activityMeasure'");
    view = finder.findRequiredView(source, R.id.journal_view, "field 'journalView' and method 'onClick'");
    target.journalView = finder.castView(view, R.id.journal_view, "field 'journalView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.float_layout, "field 'floatLayout'");
    target.floatLayout = finder.castView(view, R.id.float_layout, "field 'floatLayout'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout' and method 'onClick'");
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    // Unlike the other listeners, this one calls the no-argument onClick. A tap on headLayout
    // therefore never reaches the switch in onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pause, "field 'pause' and method 'onClick'");
    target.pause = finder.castView(view, R.id.pause, "field 'pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sq_tv, "field 'sqTv'");
    target.sqTv = finder.castView(view, R.id.sq_tv, "field 'sqTv'");
    view = finder.findRequiredView(source, R.id.att_tv, "field 'attTv'");
    target.attTv = finder.castView(view, R.id.att_tv, "field 'attTv'");
    view = finder.findRequiredView(source, R.id.ap_tv, "field 'apTv'");
    target.apTv = finder.castView(view, R.id.ap_tv, "field 'apTv'");
    view = finder.findRequiredView(source, R.id.att_avg_tv, "field 'attAvgTv'");
    target.attAvgTv = finder.castView(view, R.id.att_avg_tv, "field 'attAvgTv'");
    view = finder.findRequiredView(source, R.id.ap_h_tv, "field 'apHTv'");
    target.apHTv = finder.castView(view, R.id.ap_h_tv, "field 'apHTv'");
    view = finder.findRequiredView(source, R.id.ap_hm_tv, "field 'apHmTv'");
    target.apHmTv = finder.castView(view, R.id.ap_hm_tv, "field 'apHmTv'");
    view = finder.findRequiredView(source, R.id.sq_algo_tv, "field 'sqAlgoTv'");
    target.sqAlgoTv = finder.castView(view, R.id.sq_algo_tv, "field 'sqAlgoTv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.raw_data_debug_layout, "field 'rawDataDebugLayout'");
    target.rawDataDebugLayout = finder.castView(view, R.id.raw_data_debug_layout, "field 'rawDataDebugLayout'");
  }

  /**
   * Only the activity's references are cleared. Listeners set in bind stay attached to the views,
   * and the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.setting = null;
    target.signalView = null;
    target.start = null;
    target.stop = null;
    target.connect = null;
    target.faceImage = null;
    target.bodyLayout = null;
    target.activityMeasure = null;
    target.journalView = null;
    target.floatLayout = null;
    target.tipsTv = null;
    target.headLayout = null;
    target.pause = null;
    target.sqTv = null;
    target.attTv = null;
    target.apTv = null;
    target.attAvgTv = null;
    target.apHTv = null;
    target.apHmTv = null;
    target.sqAlgoTv = null;
    target.stateTv = null;
    target.countTv = null;
    target.rawDataDebugLayout = null;
  }
}
