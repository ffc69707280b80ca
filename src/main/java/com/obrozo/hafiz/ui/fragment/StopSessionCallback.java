/*
 * Stop button callback for the home fragment. At state level 1 it logs two AppFlags values and
 * stops the device manager if one exists. It then stops media, cancels messages 5 and 6, resets
 * the session to INIT and switches back to the trainer view. When AppFlags.lastValue is -1 it also
 * cancels the SessionState timer. At any other level it only asks the home listener to pause.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.obrozo.hafiz.core.AppFlags;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.stats.SessionState;

class StopSessionCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final HomeFragment fragment;

  StopSessionCallback(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
    if (fragment.stateHandler.getLevel() == 1) {
      Log.d("HomeFragment", "MeasureVariableHandler.SDK_RUNNING: " + AppFlags.loggingEnabled);
      Log.d("HomeFragment", "MeasureVariableHandler.type: " + AppFlags.lastValue);

      if (ServiceHolder.deviceManager != null) {
        ServiceHolder.deviceManager.stop();
      }
      fragment.stopMedia();
      // Removing 5 and 6 ends the blink loops that HomeHandler would otherwise keep reposting
      // every 500 ms.
      fragment.uiHandler.removeMessages(5);
      fragment.uiHandler.removeMessages(6);
      fragment.stateHandler.setSession(SessionEnum.INIT);
      fragment.switchViewToTrainer();
      if (AppFlags.lastValue == -1) {
        SessionState.cancelTimer();
      }
    } else {
      AppLogger.info("HomeFragment", "pause");
      fragment.homeListener.pause();
    }
  }
}
