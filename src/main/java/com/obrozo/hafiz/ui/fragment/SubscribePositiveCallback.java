/*
 * Subscribe button of the offer dialog built in InventoryQueryListener. It reaches the home
 * fragment through that listener and starts the subscription flow.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;

class SubscribePositiveCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final InventoryQueryListener parent;

  SubscribePositiveCallback(InventoryQueryListener inventoryQueryListener) {
    parent = inventoryQueryListener;
  }

  @Override public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
    parent.fragment.startSubscribe();
  }
}
