/*
 * Handles the end of a purchase flow for the home fragment. It logs the result and purchase as
 * JSON. It returns silently if the billing helper is gone, and shows an error if the purchase
 * failed or consumePurchase rejects it. Only a successful effective_learner_001 purchase is
 * uploaded, sets initialTrialCount to 3 and shows the success alert.
 */
package com.obrozo.hafiz.ui.fragment;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.util.IabResult;
import com.obrozo.hafiz.util.Purchase;
import com.obrozo.hafiz.util.PurchaseCallback;

class PurchaseFinishedCallback implements PurchaseCallback {
  final HomeFragment fragment;

  PurchaseFinishedCallback(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onPurchaseFinished(IabResult result, Purchase purchase) {
    AppLogger.info("HomeFragment", "Purchase finished: " + fragment.gson.toJson(result) + " \n purchase: "
        + fragment.gson.toJson(purchase));

    // Unlike the inventory listener, a missing helper here returns without showing anything.
    if (fragment.iabHelper == null) {
      return;
    }

    if (result.isFailure()) {
      fragment.showPurchaseError(fragment.getString(R.string.error_puchase_c) + result);
      return;
    }

    if (!fragment.consumePurchase(purchase)) {
      fragment.showPurchaseError(fragment.getString(R.string.purchas_verify_failed));
      return;
    }
    AppLogger.info("HomeFragment", "Purchase successful.");

    // A successful purchase of any other SKU ends after the success log.
    if (purchase.getSku().equals("effective_learner_001")) {
      fragment.uploadPurchase(purchase);
      fragment.initialTrialCount = 3;
      fragment.showAlertDialog(fragment.getString(R.string.subscrib_success_info));
    }
  }
}
