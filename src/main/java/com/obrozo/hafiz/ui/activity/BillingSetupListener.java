/*
 * Runs when in-app billing setup completes. On a failed result or a null billingHelper it shows an
 * error and stops. On success it registers a receiver for purchase-update broadcasts and starts an
 * asynchronous inventory query, whose result goes to the activity's inventoryListener.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.IntentFilter;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.util.BHelper;
import com.obrozo.hafiz.util.DiscoveryReceiverHolder;
import com.obrozo.hafiz.util.IabResult;
import com.obrozo.hafiz.util.OnIabSetupFinishedListener;

class BillingSetupListener implements OnIabSetupFinishedListener {

    final StudyTrainerActivity activity;

    BillingSetupListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onSetupFinished(IabResult result) {

        AppLogger.info(StudyTrainerActivity.TAG, "Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            activity.showError(activity.getString(R.string.complain_problem_set_up) + result);
            return;
        }

        // A successful result is not enough, because the later steps call billingHelper, so a null
        // helper ends the method here with an error.
        if (activity.billingHelper == null) {
            activity.showError(activity.getString(R.string.complain_sub_not_work));
            return;
        }

        // IAB is fully set up. Now, let's get an inventory of stuff we own.


        activity.bluetoothReceiver = new DiscoveryReceiverHolder(activity);

        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        activity.registerReceiver(activity.bluetoothReceiver, filter);

        AppLogger.info(StudyTrainerActivity.TAG, "Setup successful. Querying inventory.");


        try {

            // This throws if another async billing operation is still running. That case is shown
            // as an inventory query error.
            activity.billingHelper.queryInventoryAsync(activity.inventoryListener);

        } catch (BHelper.IabAsyncInProgressException e) {

            activity.showError(activity.getString(R.string.sub_error_query_inventory));
        }
    }

}
