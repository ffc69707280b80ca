/*
 * Dialog button callback for the home fragment whose click does nothing, so pressing the button
 * only lets the dialog close.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;

class EmptyDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final HomeFragment fragment;

  EmptyDialogCallback(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {

  }
}
