/*
 * Handles the home fragment's UI messages by their what code. Codes 1 and 2 close the progress
 * dialog. Code 2 then either starts the device and asks for a plan time (state level 1) or reports
 * SDK readiness and shows the note dialog. Code 3 turns a short signal reading into the indicator
 * icon and the shared AppFlags.recording flag. Codes 4, 5 and 6 repost themselves through the
 * fragment's uiHandler to drive a one-second text refresh and two blink loops, and 7 refreshes
 * environment hints. It touches views directly, so the handler must be bound to the main looper.
 */
package com.obrozo.hafiz.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.obrozo.hafiz.core.AppFlags;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.modules.common.UiResources;

class HomeHandler extends Handler {
  final HomeFragment fragment;

  HomeHandler(HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what) {

      case 1:
        fragment.dismissProgressDialog();
        fragment.resetSignalBackground();
        break;

      case 2:
        fragment.dismissProgressDialog();
        fragment.noOpUpdate();

        if (fragment.stateHandler.getLevel() == 1) {

          // With no device manager, level 1 does nothing more: nothing starts, the level stays as
          // it was and no dialog opens.
          if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.start();
            DeviceState.getInstance().setLevel(1);
            fragment.showPlanTimeDialog();
          }
        } else {
          fragment.homeListener.onSdkReady();
          fragment.showNoteDialog();
        }
        break;

      case 3:
        // Signal quality: values up to 50 count as poor signal.
        short val = (Short) msg.obj;
        // msg.obj must box a Short, or the cast above fails.
        fragment.showDebugValue(fragment.sqTv, val);
        // Zero counts as poor, like 1 to 50. Values above 200 or below zero leave the count alone,
        // so the previous indicator state carries over.
        if (val == 0) {
          ++fragment.poorSignalCount;
        } else if (0 < val && val <= 50) {
          ++fragment.poorSignalCount;
        } else if (50 < val && val <= 200) {
          fragment.poorSignalCount = 0;
          AppFlags.recording = false;
          if (fragment.signalView != null) {
            fragment.signalView.setBackground(fragment.getResources().getDrawable(UiResources.signalIcons[1]));
          }
        }
        // Example: a reading of 30 after a good one moves the count from 0 to 1, so icon 2
        // replaces icon 1 and recording turns on. A later 250 keeps the count at 1 and applies
        // both again.
        if (fragment.poorSignalCount > 0) {
          if (fragment.signalView != null) {
            fragment.signalView.setBackground(fragment.getResources().getDrawable(UiResources.signalIcons[2]));
          }
          AppFlags.recording = true;
        }
        break;

      case 4:
        // Removing any queued 4 first keeps a single ticking chain, even if 4 is posted again
        // while one is pending.
        fragment.uiHandler.removeMessages(4);
        fragment.updateAnalyzingText();
        // Reposting only while analyzing is true ends the one-second loop once analysis stops.
        if (fragment.analyzing) {
          fragment.uiHandler.sendEmptyMessageDelayed(4, 1000);
        }
        break;

      case 5:
        // Even ticks set full opacity and odd ticks 0.3, so with a 500 ms repost the labels blink
        // once a second. While tvRelax is hidden nothing changes, but the tick still advances.
        if (fragment.countdownTick % 2 == 0) {
          if (fragment.tvRelax.isShown()) {
            fragment.tvRelax.setAlpha(1.0f);
            fragment.tvMute.setAlpha(1.0f);
            fragment.tvPauseLabel.setAlpha(1.0f);
          }
        } else {
          if (fragment.tvRelax.isShown()) {
            fragment.tvRelax.setAlpha(0.3f);
            fragment.tvMute.setAlpha(0.3f);
            fragment.tvPauseLabel.setAlpha(0.3f);
          }
        }
        ++fragment.countdownTick;
        // Message 5 never stops itself. It keeps reposting until pending 5 messages are removed,
        // as the stop-session callback does.
        fragment.uiHandler.sendEmptyMessageDelayed(5, 500L);
        break;

      case 6:
        // Uses the same countdownTick as message 5, so if both loops run, every tick of either one
        // flips the parity.
        if (fragment.countdownTick % 2 == 0) {
          if (fragment.tvEffectiveness.isShown()) {
            fragment.tvEffectiveness.setAlpha(1.0f);
            fragment.tvSprintIndex.setAlpha(1.0f);
          }
        } else {
          if (fragment.tvEffectiveness.isShown()) {
            fragment.tvEffectiveness.setAlpha(0.3f);
            fragment.tvSprintIndex.setAlpha(0.3f);
          }
        }
        ++fragment.countdownTick;
        fragment.uiHandler.sendEmptyMessageDelayed(6, 500L);
        break;

      case 7:
        fragment.updateEnvironmentHints();
        break;
    }
  }
}
