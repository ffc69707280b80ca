/*
 * Cancel button of the subscription offer built in InventoryQueryListener. It reaches the home
 * fragment through that listener and applies mode 0.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;

class SubscribeNegativeCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final InventoryQueryListener parent;

  SubscribeNegativeCallback(InventoryQueryListener inventoryQueryListener) {
    parent = inventoryQueryListener;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
    parent.fragment.applyMode(0);

  }
}
