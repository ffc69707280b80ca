/*
 * Binds StudyTrainerSettingsActivity's views in the ButterKnife ViewBinder style. bind looks up
 * each required view by id, casts it into the matching target field and attaches a click listener,
 * and unbind clears the fields. The eleven ids match the activity's @Bind fields, and the ten that
 * get listeners match its @OnClick list; tvSesLabel gets none.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class StudyTrainerSettingsActivity$$ViewBinder<T extends StudyTrainerSettingsActivity>
    implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description string when the source lacks an id, so every
   * one of the eleven views must already be in the inflated layout when bind runs.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    // This one local is reused for each lookup so that the listener is attached to the view just
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_ses_label, "field 'tvSesLabel'");
    target.tvSesLabel = finder.castView(view, R.id.tv_ses_label, "field 'tvSesLabel'");
    view = finder.findRequiredView(source, R.id.tv_ses_off, "field 'tvSesOff' and method 'onViewClicked'");
    target.tvSesOff = finder.castView(view, R.id.tv_ses_off, "field 'tvSesOff'");
    // Each clickable view gets its own listener class, built with this binder and the target. The
    // numbering does not follow view order: tv_go_back takes SettingsViewClickListener2.
    view.setOnClickListener(new SettingsViewClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.tv_ses_on, "field 'tvSesOn' and method 'onViewClicked'");
    target.tvSesOn = finder.castView(view, R.id.tv_ses_on, "field 'tvSesOn'");
    view.setOnClickListener(new SettingsViewClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.tv_rm_off, "field 'tvRmOff' and method 'onViewClicked'");
    target.tvRmOff = finder.castView(view, R.id.tv_rm_off, "field 'tvRmOff'");
    view.setOnClickListener(new SettingsViewClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.tv_rm_on, "field 'tvRmOn' and method 'onViewClicked'");
    target.tvRmOn = finder.castView(view, R.id.tv_rm_on, "field 'tvRmOn'");
    view.setOnClickListener(new SettingsViewClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.tv_effectiveness, "field 'tvEffectiveness' and method 'onViewClicked'");
    target.tvEffectiveness = finder.castView(view, R.id.tv_effectiveness, "field 'tvEffectiveness'");
    view.setOnClickListener(new SettingsViewClickListener6(this, target));
    view = finder.findRequiredView(source, R.id.tv_relaxation, "field 'tvRelaxation' and method 'onViewClicked'");
    target.tvRelaxation = finder.castView(view, R.id.tv_relaxation, "field 'tvRelaxation'");
    view.setOnClickListener(new SettingsViewClickListener7(this, target));
    view = finder.findRequiredView(source, R.id.tv_gpl, "field 'tvGpl' and method 'onViewClicked'");
    target.tvGpl = finder.castView(view, R.id.tv_gpl, "field 'tvGpl'");
    view.setOnClickListener(new SettingsViewClickListener8(this, target));
    view = finder.findRequiredView(source, R.id.tv_mws, "field 'tvMws' and method 'onViewClicked'");
    target.tvMws = finder.castView(view, R.id.tv_mws, "field 'tvMws'");
    view.setOnClickListener(new SettingsViewClickListener9(this, target));
    view = finder.findRequiredView(source, R.id.tv_mrl, "field 'tvMrl' and method 'onViewClicked'");
    target.tvMrl = finder.castView(view, R.id.tv_mrl, "field 'tvMrl'");
    view.setOnClickListener(new SettingsViewClickListener10(this, target));
    view = finder.findRequiredView(source, R.id.tv_go_back, "field 'tvGoBack' and method 'onViewClicked'");
    target.tvGoBack = finder.castView(view, R.id.tv_go_back, "field 'tvGoBack'");
    view.setOnClickListener(new SettingsViewClickListener2(this, target));
  }

  /**
   * Only the eleven fields are nulled; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvSesLabel = null;
    target.tvSesOff = null;
    target.tvSesOn = null;
    target.tvRmOff = null;
    target.tvRmOn = null;
    target.tvEffectiveness = null;
    target.tvRelaxation = null;
    target.tvGpl = null;
    target.tvMws = null;
    target.tvMrl = null;
    target.tvGoBack = null;
  }
}
