/*
 * Handles a tap on a device in the discovery dialog. It stops discovery, remembers the chosen
 * device and closes the dialog. It also saves the device address in preferences under "ADDR". A
 * device that is already bonded is connected at once. Any other device starts pairing, and
 * BluetoothStateReceiver finishes the connection later.
 */
package com.obrozo.hafiz.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.modules.common.PreferenceStore;

class DeviceSelectListener implements AdapterView.OnItemClickListener {
    final StudyTrainerActivity activity;

    DeviceSelectListener(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

        Log.d(StudyTrainerActivity.TAG, "Rico ####  list_select onItemClick     ");

        // Discovery is stopped first because an ongoing scan competes with the connection or
        // pairing that follows.
        if (activity.bluetoothAdapter.isDiscovering()) {
            activity.bluetoothAdapter.cancelDiscovery();
        }

        // The tapped list position indexes straight into deviceAdapter, so the adapter order must
        // match the order of the displayed rows.
        activity.bluetoothDevice = activity.deviceAdapter.getDevice(position);

        activity.deviceDialog.dismiss();
        // The reference is cleared so the closed dialog is not dismissed a second time or reused.
        activity.deviceDialog = null;

        PreferenceStore.putString("ADDR", activity.bluetoothDevice.getAddress());

        Log.d(StudyTrainerActivity.TAG, "onItemClick name: " + activity.bluetoothDevice.getName() + " , address: " + activity.bluetoothDevice.getAddress());

        // bond the device, or connect directly if it is already bonded
        if (activity.bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            //connect directly when device is BONDED
            activity.sessionManager.setSession(SessionEnum.CONNECTING);
            ServiceHolder.deviceManager.connect(activity.bluetoothDevice);
            activity.showPreDeviceDialog(R.string.connecting);
            // Discovery broadcasts are no longer needed once connecting starts. The flag is
            // cleared so BluetoothStateReceiver's guarded unregister skips its own call.
            activity.unregisterReceiver(activity.discoveryReceiver);
            activity.receiverRegistered = false;
        } else {
            //pairing continues in BluetoothStateReceiver,
            //which connects once the device is BOND_BONDED
            activity.bluetoothDevice.createBond();
        }
    }
}
