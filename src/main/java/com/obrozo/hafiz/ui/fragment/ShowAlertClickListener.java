package com.obrozo.hafiz.ui.fragment;

import android.content.DialogInterface;

/**
 * Dialog button listener that shows a further alert carrying the stored message.
 */
class ShowAlertClickListener implements DialogInterface.OnClickListener {
  final HomeFragment fragment;
  final String message;

  ShowAlertClickListener(HomeFragment homeFragment, String string) {
    fragment = homeFragment;
    message = string;
  }

  @Override public void onClick(DialogInterface p1, int p2) {
    fragment.showAlertDialog(message);
  }
}
