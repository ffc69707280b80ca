/*
 * Persists the debug switch state as the SHOW_RAW_DATA_DEBUG preference on every change, so the
 * choice outlives the activity.
 */
package com.obrozo.hafiz.ui.activity;

import android.widget.CompoundButton;

import com.obrozo.hafiz.modules.common.PreferenceStore;

class DebugRawDataToggleListener implements CompoundButton.OnCheckedChangeListener {
    final DebugActivity activity;

    DebugRawDataToggleListener(DebugActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.putBoolean("SHOW_RAW_DATA_DEBUG", isChecked);
    }
}
