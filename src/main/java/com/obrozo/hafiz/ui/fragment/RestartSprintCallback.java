package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;

/**
 * Restarts the sprint, stopping current media first so two tracks do not overlap.
 */
class RestartSprintCallback implements com.afollestad.materialdialogs.v {
  final HomeFragment fragment;

  RestartSprintCallback(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void a(com.afollestad.materialdialogs.h dialog, DialogAction which) {
    fragment.stopMedia();
    fragment.startSprint();
  }
}
