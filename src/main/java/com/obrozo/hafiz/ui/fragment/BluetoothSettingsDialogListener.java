/*
 * Dialog button callback that opens the system Bluetooth settings screen through the fragment's
 * hostContext, whichever dialog action triggers it.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class BluetoothSettingsDialogListener implements MaterialDialog.SingleButtonCallback {
    final HomeFragment fragment;

    BluetoothSettingsDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // Opens the system Bluetooth settings from the host activity.
        fragment.hostContext.startActivity(intent);
    }
}
