/*
 * Pairs a Bluetooth device with its RSSI and orders by descending strength, so -40 sorts before
 * -70 and a sorted list starts with the strongest.
 */
package com.obrozo.hafiz.modules.model;

import android.bluetooth.BluetoothDevice;

public class BTRSSI implements Comparable<BTRSSI>{
    public short rssi;
    public BluetoothDevice bluetoothDevice;

    @Override
    public int compareTo(BTRSSI another) {
        if(this.rssi > another.rssi) {
            return -1;
        } else if(this.rssi == another.rssi) {
            return 0;
        } else {
            return 1;
        }
    }
}
