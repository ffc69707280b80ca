package com.obrozo.hafiz.core;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.core.model.SessionEnum;

/**
 * @brief Session Reset Callback
 * pauses the algorithm and resets the session to its initial state
 */
class SessionResetCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * Pausing first stops new algorithm data before the session returns to INIT.
     */
    final CommService service;

    SessionResetCallback(CommService commService){
        service = commService;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The device manager may still be null.
        if (null != ServiceHolder.deviceManager) {
            ServiceHolder.deviceManager.pauseAlgo();
        }
        DeviceState.getInstance().setSession(SessionEnum.INIT);
    }
}
