/*
 * Finishes billing setup for the fragment. When the result failed, or when the fragment has no
 * iabHelper, it shows an alert and stops. Otherwise it creates a purchase update receiver,
 * registers it on the host activity, and starts an asynchronous inventory query whose result is
 * delivered to fragment.inventoryListener.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.IntentFilter;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.util.BHelper;
import com.obrozo.hafiz.util.DiscoveryReceiverHolder;
import com.obrozo.hafiz.util.IabResult;
import com.obrozo.hafiz.util.OnIabSetupFinishedListener;

class BillingSetupListener implements OnIabSetupFinishedListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    BillingSetupListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        AppLogger.info(TAG, "Setup finished.");

        if (!result.isSuccess()) {
            // The alert appends the result's string form to the localized message.
            fragment.showAlertDialog(fragment.getString(R.string.complain_problem_set_up) + result);
            return;
        }

        if (fragment.iabHelper == null) {
            fragment.showAlertDialog(fragment.getString(R.string.complain_sub_not_work));
            return;
        }

        // Register for purchase update broadcasts before the inventory is queried.
        fragment.purchaseNotifier = new DiscoveryReceiverHolder(fragment);
        // Filters for the Play Store purchases-updated broadcast action. The receiver is kept on
        // the fragment so that it stays reachable after this callback returns.
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        fragment.getActivity().registerReceiver(fragment.purchaseNotifier, broadcastFilter);

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        AppLogger.info(TAG, "Setup successful. Querying inventory.");
        try {
            fragment.iabHelper.queryInventoryAsync(fragment.inventoryListener);
        } catch (BHelper.IabAsyncInProgressException e) {
            // Thrown when another asynchronous helper operation is still running. The query is not
            // retried, and only an alert is shown.
            fragment.showAlertDialog(fragment.getString(R.string.sub_error_query_inventory));
        }
    }
}
