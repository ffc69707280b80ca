/*
 * Debounced click handler made by the create-account view binder. Each click that
 * DebouncingOnClickListener lets through reaches doClick and goes on to the fragment's
 * onMaleClick.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaleClickListener extends DebouncingOnClickListener {
  final CreateAccountFragment$$ViewBinder binder;
  final CreateAccountFragment fragment;

  MaleClickListener(CreateAccountFragment$$ViewBinder createAccountFragment$$ViewBinder, CreateAccountFragment createAccountFragment) {
    binder = createAccountFragment$$ViewBinder;
    fragment = createAccountFragment;
  }

  @Override
  public void doClick(View p1) {
    fragment.onMaleClick();
  }
}
