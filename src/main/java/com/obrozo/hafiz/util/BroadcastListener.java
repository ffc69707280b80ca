package com.obrozo.hafiz.util;

/** Told when the store announces that the user's purchases have changed. */
public interface BroadcastListener {
    /**
     * Called once per received broadcast; no intent or context data is passed on.
     */
    void onBroadcast();
}
