package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;

/**
 * Dialog callback that does nothing, for buttons that only need to close the dialog.
 */
class EmptyDialogCallback implements com.afollestad.materialdialogs.v {
  final HomeFragment fragment;

  EmptyDialogCallback(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void a(com.afollestad.materialdialogs.h dialog, DialogAction which) {

  }
}
