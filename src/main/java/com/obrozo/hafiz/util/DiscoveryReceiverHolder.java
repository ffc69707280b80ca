package com.obrozo.hafiz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's "com.android.vending.billing.PURCHASES_UPDATED" broadcast (the filter it is
 * registered with) and passes it on to its listener.
 */
public class DiscoveryReceiverHolder extends BroadcastReceiver {
    /**
     * May be null; the receiver then accepts broadcasts and does nothing.
     */
    private final BroadcastListener listener;

    public DiscoveryReceiverHolder(BroadcastListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is allowed, so a broadcast arriving without one is simply dropped.
        if (listener != null) {
            listener.onBroadcast();
        }
    }
}
