/*
 * Forgets the paired headset after the user confirms in the dialog. It closes any live device
 * connection, removes the Bluetooth bond for the stored address, clears that address, and resets
 * the label before showing a success toast.
 */
package com.obrozo.hafiz.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import es.dmoral.toasty.Toasty;

/**
 * if forget dialog's forget btn clicked
 */
class ForgetHeadsetCallback implements MaterialDialog.SingleButtonCallback {
    final UserFragment fragment;

    ForgetHeadsetCallback(UserFragment userfragment) {
        fragment = userfragment;
    }

    @Override
    public void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {
        // The connection is dropped and closed before the bond is removed, so the stack is not
        // left talking to a device that is being unpaired.
        if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.disconnect();
            ServiceHolder.deviceManager.close();
        }
        // ADDR holds the remembered headset's Bluetooth address. An empty value means none is
        // stored, so the unpairing steps are skipped, but the label and toast still update.
        String addr = PreferenceStore.getPrefs(fragment.getActivity()).getString("ADDR", "");
        if (!TextUtils.isEmpty(addr)) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(addr);
            // 12: bonded
            if (device.getBondState() == 12)
                NetworkUtils.removeBond(device);
            // Clearing the stored address means a later press finds nothing to unpair.
            PreferenceStore.putString("ADDR", "");
        }
        String forgetString = fragment.getString(R.string.forget_headset);
        fragment.tvForget.setText(forgetString);
        Toasty.success(fragment.getActivity(), fragment.getString(R.string.forget_success), Toast.LENGTH_SHORT).show();
    }
}
