/*
 * Main-thread message loop for StudyTrainerActivity, switching on message codes. Codes 4, 5 and 6
 * are self-repeating animations. Code 3 turns signal-quality readings into the recording flag and
 * the signal icon. Code 1 returns to the start screen after a disconnect, and code 2 starts the
 * algorithm after a headset connects. Codes 5 and 6 share the effectStep counter.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.core.AppFlags;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.PomoInfo;

class StudyHandler extends Handler {
    final StudyTrainerActivity activity;

    StudyHandler(StudyTrainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4: // analyzing animation
                Log.d(StudyTrainerActivity.TAG, "MSG_ANALYZING");
                activity.animateAnalyzing();
                if (activity.analyzing) {
                    // The analyzing animation repeats every second only while analyzing stays
                    // true. EffectivenessUpdater clears the flag and removes any pending 4.
                    activity.stateHandler.sendEmptyMessageDelayed(4, 1000);
                }
                break;
            case 7: // check setup
                activity.checkSetup();
                break;
            case 5: // flicker the relax controls
                // Even steps give full opacity and odd steps give 0.3, so with a 500 ms delay each
                // state lasts half a second. The step still advances while the views are hidden.
                if (activity.effectStep % 2 == 0) {
                    if (activity.tvRelax.isShown()) {
                        activity.tvRelax.setAlpha(1);
                        activity.tvMute.setAlpha(1);
                        activity.tvPauseLabel.setAlpha(1);
                    }
                } else {
                    if (activity.tvRelax.isShown()) {
                        activity.tvRelax.setAlpha(0.3f);
                        activity.tvMute.setAlpha(0.3f);
                        activity.tvPauseLabel.setAlpha(0.3f);
                    }
                }

                activity.effectStep++;

                // This case re-posts itself unconditionally, so it keeps flickering until message
                // 5 is removed from the handler.
                activity.stateHandler.sendEmptyMessageDelayed(5, 500);
                break;
            case 6: // flicker the effectiveness display
                if (activity.effectStep % 2 == 0) {
                    if (activity.tvEffectiveness.isShown()) {
                        activity.tvEffectiveness.setAlpha(1);
                        activity.tvSprintIndex.setAlpha(1);
                    }
                } else {
                    if (activity.tvEffectiveness.isShown()) {
                        activity.tvEffectiveness.setAlpha(0.3f);
                        activity.tvSprintIndex.setAlpha(0.3f);
                    }
                }

                activity.effectStep++;

                // Like case 5, this re-posts every 500 ms and advances the same effectStep, so
                // running both at once makes each skip phases.
                activity.stateHandler.sendEmptyMessageDelayed(6, 500);
                break;
            case 3: // signal quality update

                // msg.obj must be a boxed Short. Any other type fails the cast, and null fails the
                // unboxing.
                short quality = (Short) msg.obj;

                // Readings from 0 to 50 raise the counter, and readings from 51 to 200 reset it.
                // For example, 30 raises the counter, so recording is turned on with icon 2. A
                // reading of 120 resets it and shows icon 1. A reading of 250 or a negative one
                // leaves the counter, and so the icon, as before.
                if (quality == 0) {
                    activity.counter++;
                } else if (quality > 0 && quality <= 50) {
                    activity.counter++;
                } else if (quality > 50 && quality <= 200) {
                    activity.counter = 0;
                    AppFlags.recording = false;

                    if (activity.signalView != null) {
                        activity.signalView.setBackground(activity.getResources().getDrawable(UiResources.signalIcons[1]));
                    }
                }

                // Any nonzero counter turns recording on with icon 2, whether it was raised by
                // this reading or left over from earlier ones.
                if (activity.counter > 0) {
                    AppFlags.recording = true;

                    if (activity.signalView != null) {
                        activity.signalView.setBackground(activity.getResources().getDrawable(UiResources.signalIcons[2]));
                    }
                }

                break;

            case 1: // dismiss the device dialog
                // After a disconnect the activity returns to the start screen, the session goes
                // back to INIT, readiness is checked again and the music stops.
                activity.dismissPreDeviceDialog();
                activity.showStartScreen();
                activity.sessionManager.setSession(SessionEnum.INIT);
                activity.checkReady();
                activity.stopMusic();
                break;

            case 2: // headset connected
                // The dialog is dismissed even if deviceManager is null or startAlgo fails, and in
                // that case no mode change follows.
                activity.dismissPreDeviceDialog();

                if (ServiceHolder.deviceManager != null) {
                    ServiceHolder.deviceManager.onConnected();

                    // Only when the algorithm starts are PomoInfo and the device level reset
                    // before sprint mode is shown. A failure is just logged.
                    if (ServiceHolder.deviceManager.startAlgo()) {
                        PomoInfo.reset();
                        DeviceState.getInstance().setLevel(1);
                        activity.showSprintMode();
                    } else {
                        AppLogger.log(StudyTrainerActivity.TAG, "Connect success, but start Algo failed");
                    }
                }
                break;

            default:
                break;
        }
    }
}
