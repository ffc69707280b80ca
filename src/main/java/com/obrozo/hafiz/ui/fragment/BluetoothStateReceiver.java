/*
 * Receives Bluetooth broadcasts for the fragment's device picker and pairing flow. Each discovered
 * device is wrapped together with its signal strength in a BTRSSI and added to the fragment's
 * device list adapter. Bond state changes show a toast while bonding is in progress. When bonding
 * succeeds, the connection starts and a progress dialog is shown. When it ends unbonded, a cancel
 * toast is shown. Both end states unregister the bond receiver through the fragment.
 */
package com.obrozo.hafiz.ui.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.model.BTRSSI;

import es.dmoral.toasty.Toasty;

class BluetoothStateReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeFragment";

    final HomeFragment fragment;

    BluetoothStateReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "mReceiver()");
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Log.d(TAG, "mReceiver found device: " + device.getName() + "  "
                    + device.getAddress() + "  State: " + device.getBondState());

            // The system supplies EXTRA_RSSI as a short. Bundle.getShort returns 0 when the extra
            // is absent.
            short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
            Log.d(TAG, "mReceiver bond device: " + device.getName() + "  " + device.getAddress());

            BTRSSI btrssi = new BTRSSI();
            btrssi.bluetoothDevice = device;
            btrssi.rssi = rssi;
            // The adapter receives the device paired with its signal strength, not the bare
            // BluetoothDevice.
            fragment.deviceListAdapter.addDevice(btrssi);
        } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Only BOND_BONDING, BOND_BONDED and BOND_NONE are handled. Any other value leaves the
            // UI unchanged.
            if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                Toasty.info(
                        fragment.getActivity(),
                        fragment.getString(R.string.start_pair),
                        Toast.LENGTH_SHORT).show();
            } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                // Connects fragment.bluetoothDevice, the device stored when the user picked it
                // from the list, rather than the device carried in this intent.
                fragment.homeListener.connectDevice(fragment.bluetoothDevice);
                fragment.showProgressDialog(fragment.getString(R.string.connecting));
                fragment.unregisterBondReceiver();
            } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                Toasty.info(
                        fragment.getActivity(),
                        fragment.getString(R.string.paire_cancel),
                        Toast.LENGTH_SHORT).show();
                fragment.unregisterBondReceiver();
            }
        }
    }
}
