/*
 * Device stream callback that forwards state changes and received data to
 * ServiceHolder.deviceManager, dropping them while that field is null. Checksum failures are
 * ignored and record failures are only logged.
 */
package com.obrozo.hafiz.core;

import android.util.Log;

import com.obrozo.connection.TgStreamHandler;

/**
 * @brief DeviceStreamHandler
 *
 * implementation of device stream callback delegate
 * forwards to the device manager if it is initialized
 */
public class DeviceStreamHandler implements TgStreamHandler {

    @Override
    public void onStatesChanged(int connectionStates) {
        // HafizApplication.initDataManager creates this handler before the device manager it
        // feeds, so the field may still be null when the handler is first called.
        if(null != ServiceHolder.deviceManager) {
            ServiceHolder.deviceManager.onConnectionStateChanged(connectionStates);
        }
    }

    @Override
    public void onChecksumFail(byte[] payload, int length, int checksum) {
    }

    @Override
    public void onRecordFail(int flag) {
        Log.e("DeviceCallback", "onRecordFail: " +flag);
    }

    @Override
    public void onDataReceived(int datatype, int data, Object obj) {
        if(null != ServiceHolder.deviceManager) {
            ServiceHolder.deviceManager.onDataReceived(datatype, data, obj);
        }
    }
}
