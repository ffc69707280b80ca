/*
 * Presenter that passes commands to the shared ServiceHolder.deviceManager and reports link state
 * back to its view. The constructor hands itself to the view through onResult before returning.
 * Each of the seven interface methods first checks that deviceManager is not null and otherwise
 * does nothing.
 */
package com.obrozo.hafiz.ui.presenter;

import android.bluetooth.BluetoothDevice;

import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.ui.bluetooth.BluetoothPresenter;
import com.obrozo.hafiz.ui.bluetooth.BluetoothView;

public class BluetoothPresenterImpl implements BluetoothPresenter {

    private final BluetoothView view;

    public BluetoothPresenterImpl(final BluetoothView view) {
        this.view = view;
        view.onResult(this);
    }

    @Override
    public void connectDevice(BluetoothDevice device){
        if(ServiceHolder.deviceManager!=null) {
            ServiceHolder.deviceManager.connect(device);
        }
    }

    @Override
    public void notifyConnected() {
        // The view is told only when the manager confirms the state, so a call made while not
        // connected is dropped.
        if(ServiceHolder.deviceManager!=null&&ServiceHolder.deviceManager.isConnected()) {
            view.showConnected();
        }
    }

    @Override
    public void notifyDisconnected() {
        if(ServiceHolder.deviceManager!=null&&ServiceHolder.deviceManager.isDisconnected()) {
            view.showDisconnected();
        }
    }

    @Override
    public void disconnectDevice() {
        if(ServiceHolder.deviceManager!=null) {
            ServiceHolder.deviceManager.disconnect();
        }
    }

    /**
     * Maps to the manager's onConnected; onSave and pause map to startAlgo and pauseAlgo.
     */
    @Override
    public void onSdkReady() {
        if(ServiceHolder.deviceManager!=null) {
            ServiceHolder.deviceManager.onConnected();
        }
    }

    @Override
    public void onSave() {
        if(ServiceHolder.deviceManager!=null) {
            ServiceHolder.deviceManager.startAlgo();
        }
    }

    @Override
    public void pause() {
        if(ServiceHolder.deviceManager!=null) {
            ServiceHolder.deviceManager.pauseAlgo();
        }
    }


}
