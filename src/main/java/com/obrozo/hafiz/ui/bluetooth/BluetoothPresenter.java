package com.obrozo.hafiz.ui.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BluetoothPresenter {
    /**
     * Connect to a bluetooth device
     */
    void connectDevice(BluetoothDevice device);

    void notifyConnected();

    void notifyDisconnected();

    /**
     * Disconnect to a bluetooth device
     */
    void disconnectDevice();
}
