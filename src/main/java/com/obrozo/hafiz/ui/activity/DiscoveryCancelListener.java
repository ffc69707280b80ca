/*
 * Runs when the discovery dialog is cancelled. It stops any scan in progress and unregisters the
 * discovery receiver, clearing receiverRegistered so that the other listeners' guarded unregisters
 * are skipped.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.DialogInterface;
import android.util.Log;

class DiscoveryCancelListener implements DialogInterface.OnCancelListener {
    final StudyTrainerActivity activity;

    DiscoveryCancelListener(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e(StudyTrainerActivity.TAG, "onCancel called!");
        if (activity.bluetoothAdapter.isDiscovering()) {
            activity.bluetoothAdapter.cancelDiscovery();
        }
        activity.unregisterReceiver(activity.discoveryReceiver);
        activity.receiverRegistered = false;
    }
}
