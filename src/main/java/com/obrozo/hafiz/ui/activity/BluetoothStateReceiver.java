/*
 * Handles Bluetooth broadcasts for StudyTrainerActivity. Each discovered device is added, with its
 * signal strength, to the activity's device list. A bond-state change on a device that is pairing
 * shows a toast. Once the device is bonded, the session moves to CONNECTING and the selected
 * device is connected. When pairing fails or is cancelled, the discovery receiver is unregistered.
 * This is where pairing ends up after DeviceSelectListener calls createBond().
 */
package com.obrozo.hafiz.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.modules.model.BTRSSI;

import es.dmoral.toasty.Toasty;

class BluetoothStateReceiver extends BroadcastReceiver {
    final StudyTrainerActivity activity;

    BluetoothStateReceiver(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        BluetoothDevice mbth = null;
        Log.d(StudyTrainerActivity.TAG, "mReceiver()");

        // add each found device with its signal strength to the device list
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            mbth = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Bundle.getShort returns 0 when the RSSI extra is absent, so such a device is listed
            // with a strength of 0.
            short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
            Log.d(StudyTrainerActivity.TAG, "mReceiver found device: " + mbth.getName());

            BTRSSI btRssi = new BTRSSI();
            btRssi.bluetoothDevice = mbth;
            btRssi.rssi = rssi;

            activity.deviceAdapter.addDevice(btRssi);
        } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // A single broadcast matches at most one of BONDING, BONDED and NONE. Any other bond
            // state is ignored.
            if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                //pairing has started
                Toasty.info(activity, activity.getString(R.string.start_pair), Toast.LENGTH_SHORT).show();
            } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                //connect it when device is BONDED
                activity.sessionManager.setSession(SessionEnum.CONNECTING);
                // This connects activity.bluetoothDevice, which is the device picked in
                // DeviceSelectListener, rather than the device carried by this broadcast.
                ServiceHolder.deviceManager.connect(activity.bluetoothDevice);
                activity.showPreDeviceDialog(R.string.connecting);

                // Checking the flag stops a second unregister call, which Android rejects with
                // IllegalArgumentException. It also keeps the flag in step for the other listeners
                // that unregister.
                if (activity.receiverRegistered) {
                    activity.unregisterReceiver(activity.discoveryReceiver);
                    activity.receiverRegistered = false;
                }
            } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                Toasty.info(activity, activity.getString(R.string.paire_cancel), Toast.LENGTH_SHORT).show();
                if (activity.receiverRegistered) {
                    activity.unregisterReceiver(activity.discoveryReceiver);
                    activity.receiverRegistered = false;
                }
            }
        }
    }
}
