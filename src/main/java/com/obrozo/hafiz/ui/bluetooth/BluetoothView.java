/*
 * View contract that gets its presenter through ResultCallback and shows whether the headset is
 * connected.
 */
package com.obrozo.hafiz.ui.bluetooth;

import com.obrozo.hafiz.ui.ResultCallback;

public interface BluetoothView extends ResultCallback<BluetoothPresenter> {
    void showConnected();

    void showDisconnected();
}
