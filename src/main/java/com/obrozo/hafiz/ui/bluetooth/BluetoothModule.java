/*
 * Marker interface with no members; it requires nothing of implementers.
 */
package com.obrozo.hafiz.ui.bluetooth;

public interface BluetoothModule {
}
