/*
 * Handles the save dialog's discard button by writing a log line and nothing more.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.obrozo.hafiz.modules.log.AppLogger;

class HomeFragmentDiscardListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final HomeFragment fragment;

  HomeFragmentDiscardListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction action) {
    // Logging is the only effect here; the dialog and action arguments are ignored, and no
    // fragment field is touched.
    AppLogger.info("HomeFragment", "Save Dialog discard btn clicked ");
  }
}
