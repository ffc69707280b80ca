/*
 * Passes AddGroupActivity clicks through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks, and forwards each accepted click with its view to activity.onClick.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddGroupClickListener extends DebouncingOnClickListener {

  final AddGroupActivity$$ViewBinder binder;
  final AddGroupActivity activity;

  AddGroupClickListener(AddGroupActivity$$ViewBinder binder, AddGroupActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
   activity.onClick(view);
  }
}
