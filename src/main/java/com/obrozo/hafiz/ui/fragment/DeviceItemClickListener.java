/*
 * Handles a tap on a row of the device list dialog. It stops any running discovery, records the
 * chosen device on the fragment, saves its address in PreferenceStore under "ADDR", and closes the
 * dialog. A device that is already bonded is connected at once. Otherwise pairing is started, and
 * BluetoothStateReceiver continues the flow when the bond state changes.
 */
package com.obrozo.hafiz.ui.fragment;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    DeviceItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d(TAG, "Rico ####  list_select onItemClick     ");

        // Discovery is cancelled first because an active scan competes with connecting and bonding
        // for the radio.
        if (fragment.bluetoothAdapter.isDiscovering()) {
            fragment.bluetoothAdapter.cancelDiscovery();
        }
        fragment.bluetoothDevice = fragment.deviceListAdapter.getDevice(position);
        fragment.deviceDialog.dismiss();
        // The dialog reference is cleared after dismissing so the closed dialog is not kept.
        fragment.deviceDialog = null;
        PreferenceStore.putString("ADDR", fragment.bluetoothDevice.getAddress());

        Log.d(TAG, "onItemClick name: " + fragment.bluetoothDevice.getName()
                + " , address: " + fragment.bluetoothDevice.getAddress());

        if (fragment.bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            fragment.homeListener.connectDevice(fragment.bluetoothDevice);
            fragment.showProgressDialog(fragment.getString(R.string.connecting));
            fragment.unregisterBondReceiver();
        } else {
            // createBond returns at once. The result arrives later as ACTION_BOND_STATE_CHANGED
            // broadcasts.
            fragment.bluetoothDevice.createBond();
        }
    }
}
