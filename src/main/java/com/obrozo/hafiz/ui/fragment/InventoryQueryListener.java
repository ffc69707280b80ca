/*
 * Handles the result of the billing inventory query for the home fragment. It logs the result and
 * inventory as JSON, then reports a missing billing helper or a failed query. Otherwise it checks
 * the effective_learner_001 purchase. If the purchase exists and the fragment's consumePurchase
 * accepts it, the fragment is marked subscribed. In every other case a dialog offers the
 * subscription, and its buttons go to SubscribePositiveCallback and SubscribeNegativeCallback.
 */
package com.obrozo.hafiz.ui.fragment;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.util.IabResult;
import com.obrozo.hafiz.util.Inventory;
import com.obrozo.hafiz.util.InventoryListener;
import com.obrozo.hafiz.util.Purchase;

class InventoryQueryListener implements InventoryListener {
  final HomeFragment fragment;

  InventoryQueryListener(HomeFragment homeFragment) {
    fragment = homeFragment;
  }


  @Override
  public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
    AppLogger.info("HomeFragment",
        "Query inventory finished: result: " + fragment.gson.toJson(result));
    AppLogger.info("HomeFragment",
        "Query inventory finished: inventory: " + fragment.gson.toJson(inventory));
    // Checked after logging but before the result is read, so a torn-down helper stops the flow
    // with an alert.
    if (fragment.iabHelper == null) {
      fragment.showAlertDialog("mHelper == null");
      return;
    }
    if (result.isFailure()) {
      fragment.showPurchaseError(
          fragment.getString(R.string.query_inventory_fail_c) + result);
      return;
    }

    AppLogger.info("HomeFragment", "Query inventory was successful.");

    Purchase basicSub = inventory.getPurchase("effective_learner_001");
    // Auto-renewal is only logged; it does not decide whether the offer is shown.
    if (basicSub != null && basicSub.isAutoRenewing()) {
      AppLogger.info("HomeFragment", "isAutoRenewing: true;");
    }

    // Offer the subscription unless a valid one is already owned.
    if (basicSub != null && fragment.consumePurchase(basicSub)) {
      fragment.subscribed = true;
      AppLogger.info("HomeFragment", "already subs : " + fragment.gson.toJson(basicSub));
    } else {
      // Not cancelable, so the user must answer through subscribe or cancel.
      new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity())
          .content(R.string.subscribe_content)
          .positiveText(R.string.subscribe)
          .onPositive(new SubscribePositiveCallback(this))
          .negativeText(R.string.cancel)
          .onNegative(new SubscribeNegativeCallback(this))
          .cancelable(false)
          .show();
    }
    AppLogger.info("HomeFragment", "Initial inventory query finished.");
  }
}
