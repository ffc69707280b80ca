/*
 * Handles the result of a purchase flow. It logs the result and purchase as JSON, then stops if
 * billing has been torn down. A failed result or a purchase that fails consumePurchase is reported
 * as a failure. A successful purchase of "effective_learner_001" is uploaded, sets
 * lastLicenseCount to 3 and shows a success alert. Other SKUs end silently after the success log.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.util.IabResult;
import com.obrozo.hafiz.util.Purchase;
import com.obrozo.hafiz.util.PurchaseCallback;

class PurchaseFinishedListener implements PurchaseCallback {
    final StudyTrainerActivity activity;

    PurchaseFinishedListener(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        AppLogger.info(StudyTrainerActivity.TAG, "Purchase finished: " + activity.gson.toJson(result) + " \n purchase: " + activity.gson.toJson(purchase));

        // if we were disposed of in the meantime, quit.
        if (activity.billingHelper == null) {
            return;
        }

        if (result.isFailure()) {
            activity.showFailure(activity.getString(R.string.error_puchase_c) + result);
            return;
        }

        // consumePurchase acts as the verification gate: a false result stops here, before
        // anything is uploaded or granted.
        if (!activity.consumePurchase(purchase)) {
            activity.showFailure(activity.getString(R.string.purchas_verify_failed));
            return;
        }

        AppLogger.info(StudyTrainerActivity.TAG, "Purchase successful.");

        if (purchase.getSku().equals("effective_learner_001")) {
            activity.uploadPurchase(purchase);
            activity.lastLicenseCount = 3;
            activity.showAlert(activity.getString(R.string.subscrib_success_info));
        }
    }
}
