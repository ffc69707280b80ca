/*
 * Handles the first inventory query after billing setup. Each stage is logged, and the query ends
 * early if billing has been torn down or the query failed. An existing "effective_learner_001"
 * purchase that passes consumePurchase marks billing setup as done. Otherwise a non-cancelable
 * dialog offers subscribing through SubscribeClickListener or leaving through
 * FinishActivityClickListener. Both callbacks reach the activity through this listener.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.util.IabResult;
import com.obrozo.hafiz.util.Inventory;
import com.obrozo.hafiz.util.InventoryListener;
import com.obrozo.hafiz.util.Purchase;

class QueryInventoryListener implements InventoryListener {
    final StudyTrainerActivity activity;

    QueryInventoryListener(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        AppLogger.info(StudyTrainerActivity.TAG, "Query inventory finished: result: " + activity.gson.toJson(result));
        AppLogger.info(StudyTrainerActivity.TAG, "Query inventory finished: inventory: " + activity.gson.toJson(inventory));

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.billingHelper == null) {
            activity.showError("mHelper == null");
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            activity.showFailure(activity.getString(R.string.query_inventory_fail_c) + result);
            return;
        }

        AppLogger.info(StudyTrainerActivity.TAG, "Query inventory was successful.");

        Purchase thunsbPurchase = inventory.getPurchase("effective_learner_001");

        // The auto-renewing state is only logged here; it does not change the outcome.
        if (thunsbPurchase != null && thunsbPurchase.isAutoRenewing()) {
            AppLogger.info(StudyTrainerActivity.TAG, "isAutoRenewing: true;");
        }

        // A purchase that is missing and one that fails consumePurchase lead to the same place:
        // the subscribe dialog.
        if (thunsbPurchase != null && activity.consumePurchase(thunsbPurchase)) {
            activity.billingSetupDone = true;
            AppLogger.info(StudyTrainerActivity.TAG, "already subs : " + activity.gson.toJson(thunsbPurchase));
        } else {
            // Because the dialog is not cancelable, the user has to choose between subscribing and
            // closing the activity.
            new MaterialDialog.Builder(activity)
                    .content(R.string.subscribe_content)
                    .positiveText(R.string.subscribe)
                    .onPositive(new SubscribeClickListener(this))
                    .negativeText(R.string.cancel)
                    .onNegative(new FinishActivityClickListener(this))
                    .cancelable(false)
                    .show();
        }
        AppLogger.info(StudyTrainerActivity.TAG, "Initial inventory query finished.");
    }
}
