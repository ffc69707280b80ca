/*
 * When the device dialog is cancelled, this stops any Bluetooth discovery still running and has
 * the fragment unregister its bond receiver, so scanning does not continue after the picker is
 * gone.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.DialogInterface;
import android.util.Log;

class DiscoveryCancelListener implements DialogInterface.OnCancelListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    DiscoveryCancelListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.e(TAG, "onCancel called!");
        if (fragment.bluetoothAdapter.isDiscovering()) {
            fragment.bluetoothAdapter.cancelDiscovery();
        }
        fragment.unregisterBondReceiver();
    }
}
