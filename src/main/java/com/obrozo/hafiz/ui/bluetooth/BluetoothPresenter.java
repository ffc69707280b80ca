package com.obrozo.hafiz.ui.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Contract between the bluetooth view and the device manager.
 */
public interface BluetoothPresenter {
    /**
     * Connect to a bluetooth device
     */
    void connectDevice(BluetoothDevice device);

    /**
     * Implementations re-check the device state before updating the view.
     */
    void notifyConnected();

    void notifyDisconnected();

    /**
     * Disconnect to a bluetooth device
     */
    void disconnectDevice();

    /**
     * The headset is connected: ready the algorithm
     */
    void onSdkReady();

    /**
     * Start measuring (the recording's name is saved)
     */
    void onSave();

    /**
     * Stop measuring; the session is then saved
     */
    void pause();
}
