/*
 * Forwards each debounced click to the fragment's no-argument onClick. ButterKnife's debouncing
 * base class filters rapid repeat clicks before doClick runs.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAccountClickListener extends DebouncingOnClickListener {
  final CreateAccountFragment$$ViewBinder binder;
  final CreateAccountFragment fragment;

  CreateAccountClickListener(CreateAccountFragment$$ViewBinder binder, CreateAccountFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is dropped because the fragment's handler takes no argument.
    fragment.onClick();
  }
}
