/*
 * Dialog button callback that stops the home fragment's media and then starts a new sprint, so
 * earlier playback ends before the sprint begins.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;

class RestartSprintCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final HomeFragment fragment;

  RestartSprintCallback(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
    fragment.stopMedia();
    fragment.startSprint();
  }
}
