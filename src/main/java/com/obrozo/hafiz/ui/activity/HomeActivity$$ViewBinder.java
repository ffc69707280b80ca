/*
 * ButterKnife binder for HomeActivity. bind looks up each view by id, assigns it to the activity's
 * field where there is one, and attaches a separate listener object per clickable view. unbind
 * clears only the field references. It must run after the layout is set, because findRequiredView
 * throws when an id is absent.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

/**
 * Binder for HomeActivity: the four tabs reach onClick, the trainer icon reaches onTrainer.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the exception message if the view is missing, naming the
    // field and method it was meant for.
    view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onClick'");
    // castView checks that the view can be cast to the field's type, TextView, and fails with the
    // given description if not.
    target.tabHome = finder.castView(view, R.id.tab_home, "field 'tabHome'");
    view.setOnClickListener(new HomeOnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tab_journal, "field 'tabJournal' and method 'onClick'");
    target.tabJournal = finder.castView(view, R.id.tab_journal, "field 'tabJournal'");
    view.setOnClickListener(new HomeOnClickListenerAlt(this, target));
    view = finder.findRequiredView(source, R.id.tab_tips, "field 'tabTips' and method 'onClick'");
    target.tabTips = finder.castView(view, R.id.tab_tips, "field 'tabTips'");
    view.setOnClickListener(new HomeOnClickListenerExtra(this, target));
    view = finder.findRequiredView(source, R.id.tab_user, "field 'tabUser' and method 'onClick'");
    target.tabUser = finder.castView(view, R.id.tab_user, "field 'tabUser'");
    view.setOnClickListener(new HomeOnClickListenerMore(this, target));
    // The badge is stored as a plain View with no cast and gets no listener, since it is only
    // shown or hidden.
    view = finder.findRequiredView(source, R.id.v_tips_badge, "field 'vTipsBadge'");
    target.vTipsBadge = view;
    // The trainer icon has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_trainer, "method 'onTrainer'");
    view.setOnClickListener(new TrainerClickListener(this, target));
  }

  /**
   * Only the references are cleared; the listeners stay attached to the views, which still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.tabHome = null;
    target.tabJournal = null;
    target.tabTips = null;
    target.tabUser = null;
    target.vTipsBadge = null;
  }
}
