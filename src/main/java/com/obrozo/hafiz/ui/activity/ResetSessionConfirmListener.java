/*
 * Runs when the user confirms a session reset. It may first count a licence use, then resets the
 * device manager if one exists, stops music, discards queued state messages and sets the session
 * state to INIT.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.modules.common.PreferenceStore;

class ResetSessionConfirmListener implements MaterialDialog.SingleButtonCallback {
    final StudyTrainerActivity activity;

    ResetSessionConfirmListener(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
        // Only before billing setup has finished: licenseCount goes up by one, is saved under
        // ST_TRAIL_COUNT and is uploaded. A count of 4 becomes 5 in all three.
        if (!this.activity.billingSetupDone) {
            StudyTrainerActivity studyTrainerActivity = this.activity;
            studyTrainerActivity.licenseCount++;
            PreferenceStore.putInt("ST_TRAIL_COUNT", this.activity.licenseCount);
            this.activity.uploadLicense(this.activity.licenseCount);
        }
        if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.reset();
        }
        this.activity.stopMusic();
        // Removes pending messages with what codes 5 and 6, so none of them is delivered after the
        // reset.
        this.activity.stateHandler.removeMessages(5);
        this.activity.stateHandler.removeMessages(6);
        this.activity.sessionManager.setState(SessionEnum.INIT);
    }
}
