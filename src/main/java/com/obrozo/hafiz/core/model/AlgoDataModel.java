/*
 * Eagerly created process-wide singleton that counts headset data. onConnected resets both
 * counters and the timestamps. onRawData and onSignalQuality each increment one counter and stamp
 * lastDataAt with the wall clock. All three mutators synchronize on the single instance.
 */
package com.obrozo.hafiz.core.model;

/**
 * Counts the data the headset delivered since it connected: raw samples and signal packets.
 */
public class AlgoDataModel {
    private static final AlgoDataModel instance = new AlgoDataModel();

    public long connectedAt;
    public long rawCount;
    public long signalCount;
    public long lastDataAt;

    public static AlgoDataModel getInstance() {
        return instance;
    }

    private AlgoDataModel() {
    }

    public synchronized void onConnected() {
        connectedAt = System.currentTimeMillis();
        // lastDataAt begins at the connection time, so after a reset it is never earlier than
        // connectedAt.
        lastDataAt = connectedAt;
        rawCount = 0;
        signalCount = 0;
    }

    public synchronized void onRawData() {
        rawCount++;
        lastDataAt = System.currentTimeMillis();
    }

    public synchronized void onSignalQuality() {
        signalCount++;
        lastDataAt = System.currentTimeMillis();
    }
}
