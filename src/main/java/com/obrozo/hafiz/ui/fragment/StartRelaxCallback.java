/*
 * Dialog button callback that clears the fragment's restActive flag, starts the relax phase and
 * then plays the easy_day raw audio, in that order.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.obrozo.hafiz.R;

class StartRelaxCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final HomeFragment fragment;

  StartRelaxCallback(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
    fragment.restActive = false;
    fragment.startRelax();
    fragment.playMedia(R.raw.easy_day);

  }
}
