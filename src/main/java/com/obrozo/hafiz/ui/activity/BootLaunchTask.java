/*
 * Picks the screen that follows boot from a stored first-use flag, starts it, then finishes
 * TBootActivity so it leaves the back stack.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;

import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.modules.common.PreferenceStore;

class BootLaunchTask implements Runnable {
    final TBootActivity activity;

    BootLaunchTask(TBootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag defaults to true, so a device with no stored value is treated as a first use
        // and sent to the guide.
        boolean first_time = PreferenceStore.getPrefs(activity).getBoolean("FIRST_TIME_USE_ST", true);
        if (first_time) {
            Intent it = new Intent(activity, GuideSTActivity.class);
            activity.startActivity(it);
        } else {
            DeviceState.getInstance().setLevel(1);
            Intent it = new Intent(activity, HomeActivity.class);
            activity.startActivity(it);
        }
        activity.finish();
    }
}
