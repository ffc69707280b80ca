package com.obrozo.hafiz.ui.fragment;

import android.content.DialogInterface;

/**
 * OK button of an alert: it closes the alert.
 */
class ShowAlertClickListener implements DialogInterface.OnClickListener {
  final HomeFragment fragment;
  final String message;

  ShowAlertClickListener(HomeFragment homeFragment, String string) {
    fragment = homeFragment;
    message = string;
  }

  @Override public void onClick(DialogInterface p1, int p2) {
    p1.dismiss();
  }
}
