/*
 * Wires a HomeFragment to its layout: bind looks up each required view by id in source, casts it
 * to the type of the same-named target field and stores it there. For fifteen of those views it
 * also attaches a listener built from this binder and the target. unbind nulls the same
 * forty-eight fields and nothing else. Lookups run in a fixed sequence and all are required, so a
 * missing id or wrong widget type aborts bind partway, with earlier fields set and later ones
 * null.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * The local view is reused for each lookup; right after a clickable field is cast it still holds
   * that widget, so each listener lands on the object now stored in the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If the layout gives signal_view a class that cannot be cast to signalView's type, castView
    // throws IllegalStateException with this description instead of a bare ClassCastException.
    view = finder.findRequiredView(source, R.id.signal_view, "field 'signalView'");
    target.signalView = finder.castView(view, R.id.signal_view, "field 'signalView'");
    view = finder.findRequiredView(source, R.id.sq_tv, "field 'sqTv'");
    target.sqTv = finder.castView(view, R.id.sq_tv, "field 'sqTv'");
    view = finder.findRequiredView(source, R.id.sq_algo_tv, "field 'sqAlgoTv'");
    target.sqAlgoTv = finder.castView(view, R.id.sq_algo_tv, "field 'sqAlgoTv'");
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
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
    // Bound as required like the rest, so the layout must contain raw_data_debug_layout for bind
    // to get past this point.
    view = finder.findRequiredView(source, R.id.raw_data_debug_layout, "field 'rawDataDebugLayout'");
    target.rawDataDebugLayout = finder.castView(view, R.id.raw_data_debug_layout, "field 'rawDataDebugLayout'");
    // For a tappable view the description names both field and method; if iv_tr were missing, the
    // exception message would quote field 'ivTr' and method 'onViewClicked', and ivSt through
    // activityMeasure would stay null.
    view = finder.findRequiredView(source, R.id.iv_tr, "field 'ivTr' and method 'onViewClicked'");
    target.ivTr = finder.castView(view, R.id.iv_tr, "field 'ivTr'");
    // Each clickable view gets a distinct listener class built from the binder and target; what a
    // tap does is decided in that listener, not here.
    view.setOnClickListener(new HomeIvTrClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iv_st, "field 'ivSt' and method 'onViewClicked'");
    target.ivSt = finder.castView(view, R.id.iv_st, "field 'ivSt'");
    view.setOnClickListener(new HomeFragmentClickListener1(this,target));
    // rlSwitch and tvSwitch receive fields but no listener.
    view = finder.findRequiredView(source, R.id.rl_switch, "field 'rlSwitch'");
    target.rlSwitch = finder.castView(view, R.id.rl_switch, "field 'rlSwitch'");
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch'");
    target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
    view = finder.findRequiredView(source, R.id.tv_cday, "field 'tvCday' and method 'onViewClicked'");
    target.tvCday = finder.castView(view, R.id.tv_cday, "field 'tvCday'");
    view.setOnClickListener(new HomeFragmentClickListener2(this,target));
    view = finder.findRequiredView(source, R.id.tv_eweek, "field 'tvEweek' and method 'onViewClicked'");
    target.tvEweek = finder.castView(view, R.id.tv_eweek, "field 'tvEweek'");
    view.setOnClickListener(new HomeFragmentClickListener3(this,target));
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view.setOnClickListener(new HomeFragmentClickListener4(this,target));
    view = finder.findRequiredView(source, R.id.tv_sound, "field 'tvSound' and method 'onViewClicked'");
    target.tvSound = finder.castView(view, R.id.tv_sound, "field 'tvSound'");
    view.setOnClickListener(new HomeFragmentClickListener5(this,target));
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople' and method 'onViewClicked'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view.setOnClickListener(new HomeFragmentClickListener6(this,target));
    view = finder.findRequiredView(source, R.id.tv_energy, "field 'tvEnergy' and method 'onViewClicked'");
    target.tvEnergy = finder.castView(view, R.id.tv_energy, "field 'tvEnergy'");
    view.setOnClickListener(new HomeFragmentClickListener7(this,target));
    // rlStEnv, legendImageView, rlLegend and footLayout are field bindings only, with no listener.
    view = finder.findRequiredView(source, R.id.rl_st_env, "field 'rlStEnv'");
    target.rlStEnv = finder.castView(view, R.id.rl_st_env, "field 'rlStEnv'");
    view = finder.findRequiredView(source, R.id.legend_imageView, "field 'legendImageView'");
    target.legendImageView = finder.castView(view, R.id.legend_imageView, "field 'legendImageView'");
    view = finder.findRequiredView(source, R.id.rl_legend, "field 'rlLegend'");
    target.rlLegend = finder.castView(view, R.id.rl_legend, "field 'rlLegend'");
    view = finder.findRequiredView(source, R.id.foot_layout, "field 'footLayout'");
    target.footLayout = finder.castView(view, R.id.foot_layout, "field 'footLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // In the block from tvStop to rlSprint, tvStop, tvPause, rlStart and rlSprint get listeners,
    // while tvStartSession, tvEffectiveness, tvSprintIndex and tvGoingAlert get fields only.
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    target.tvStop = finder.castView(view, R.id.tv_stop, "field 'tvStop'");
    view.setOnClickListener(new HomeFragmentClickListener8(this,target));
    view = finder.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'onViewClicked'");
    target.tvPause = finder.castView(view, R.id.tv_pause, "field 'tvPause'");
    view.setOnClickListener(new HomeTvPauseClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_start_session, "field 'tvStartSession'");
    target.tvStartSession = finder.castView(view, R.id.tv_start_session, "field 'tvStartSession'");
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onViewClicked'");
    target.rlStart = finder.castView(view, R.id.rl_start, "field 'rlStart'");
    view.setOnClickListener(new HomeRlStartClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_effectiveness, "field 'tvEffectiveness'");
    target.tvEffectiveness = finder.castView(view, R.id.tv_effectiveness, "field 'tvEffectiveness'");
    view = finder.findRequiredView(source, R.id.tv_sprint_index, "field 'tvSprintIndex'");
    target.tvSprintIndex = finder.castView(view, R.id.tv_sprint_index, "field 'tvSprintIndex'");
    view = finder.findRequiredView(source, R.id.tv_going_alert, "field 'tvGoingAlert'");
    target.tvGoingAlert = finder.castView(view, R.id.tv_going_alert, "field 'tvGoingAlert'");
    view = finder.findRequiredView(source, R.id.rl_sprint, "field 'rlSprint' and method 'onViewClicked'");
    target.rlSprint = finder.castView(view, R.id.rl_sprint, "field 'rlSprint'");
    view.setOnClickListener(new HomeRlSprintClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_pause_label, "field 'tvPauseLabel'");
    target.tvPauseLabel = finder.castView(view, R.id.tv_pause_label, "field 'tvPauseLabel'");
    // tvMute and rlRelax get listeners; tvRelax, bound between them, gets none.
    view = finder.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = finder.castView(view, R.id.tv_mute, "field 'tvMute'");
    view.setOnClickListener(new HomeFragmentClickListener9(this,target));
    view = finder.findRequiredView(source, R.id.tv_relax, "field 'tvRelax'");
    target.tvRelax = finder.castView(view, R.id.tv_relax, "field 'tvRelax'");
    view = finder.findRequiredView(source, R.id.rl_relax, "field 'rlRelax' and method 'onViewClicked'");
    target.rlRelax = finder.castView(view, R.id.rl_relax, "field 'rlRelax'");
    view.setOnClickListener(new HomeFragmentClickListener10(this,target));
    // tvTracker and rlTracker get fields but, unlike rlRelax before them, no listener.
    view = finder.findRequiredView(source, R.id.tv_tracker, "field 'tvTracker'");
    target.tvTracker = finder.castView(view, R.id.tv_tracker, "field 'tvTracker'");
    view = finder.findRequiredView(source, R.id.rl_tracker, "field 'rlTracker'");
    target.rlTracker = finder.castView(view, R.id.rl_tracker, "field 'rlTracker'");
    view = finder.findRequiredView(source, R.id.rl_ring, "field 'rlRing'");
    target.rlRing = finder.castView(view, R.id.rl_ring, "field 'rlRing'");
    view = finder.findRequiredView(source, R.id.rl_circle, "field 'rlCircle'");
    target.rlCircle = finder.castView(view, R.id.rl_circle, "field 'rlCircle'");
    view = finder.findRequiredView(source, R.id.tv_tag_note, "field 'tvTagNote'");
    target.tvTagNote = finder.castView(view, R.id.tv_tag_note, "field 'tvTagNote'");
    // tvTime is the last view given a listener; rlTime, bodyLayout and activityMeasure after it
    // are plain field bindings.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new HomeFragmentClickListener11(this,target));
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.body_layout, "field 'bodyLayout'");
    target.bodyLayout = finder.castView(view, R.id.body_layout, "field 'bodyLayout'");
    // Reaching the end of bind means every required id was found and cast.
    view = finder.findRequiredView(source, R.id.activity_measure, "field 'activityMeasure'");
    target.activityMeasure = finder.castView(view, R.id.activity_measure, "field 'activityMeasure'");
  }

  /**
   * Clears the same fields in the same order as bind so the fragment stops referencing the views;
   * only fields are touched, the click listeners stay on the views, and the binder keeps no state
   * of its own.
   */
  @Override public void unbind(T target) {
    target.signalView = null;
    target.sqTv = null;
    target.sqAlgoTv = null;
    target.attTv = null;
    target.apTv = null;
    target.attAvgTv = null;
    target.apHTv = null;
    target.apHmTv = null;
    target.stateTv = null;
    target.countTv = null;
    target.rawDataDebugLayout = null;
    target.ivTr = null;
    target.ivSt = null;
    target.rlSwitch = null;
    target.tvSwitch = null;
    target.tvCday = null;
    target.tvEweek = null;
    target.headLayout = null;
    target.tvLocation = null;
    target.tvSound = null;
    target.tvPeople = null;
    target.tvEnergy = null;
    target.rlStEnv = null;
    target.legendImageView = null;
    target.rlLegend = null;
    target.footLayout = null;
    target.tvName = null;
    target.tvStop = null;
    target.tvPause = null;
    target.tvStartSession = null;
    target.rlStart = null;
    target.tvEffectiveness = null;
    target.tvSprintIndex = null;
    target.tvGoingAlert = null;
    target.rlSprint = null;
    target.tvPauseLabel = null;
    target.tvMute = null;
    target.tvRelax = null;
    target.rlRelax = null;
    target.tvTracker = null;
    target.rlTracker = null;
    target.rlRing = null;
    target.rlCircle = null;
    target.tvTagNote = null;
    target.tvTime = null;
    target.rlTime = null;
    target.bodyLayout = null;
    target.activityMeasure = null;
  }
}
