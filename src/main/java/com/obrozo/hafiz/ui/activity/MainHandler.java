/*
 * Applies the messages that listeners and MainActivity post about connection, algorithm state,
 * signal quality and results, on the looper of the thread that created this handler. Messages are
 * told apart by their what code. Several carry a payload in obj: an AttentionResult for 3, a Short
 * signal quality for 4, and a Boolean outcome for 8, 9 and 10. The handler shares MainActivity's
 * flags with StateChangeListener and AttAlgoIndexListener. isPaused, which this handler sets from
 * signal quality, decides whether message 5 restarts the algorithm or replays a warning;
 * isConnecting decides which tips are shown.
 */
package com.obrozo.hafiz.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.modules.common.UiResources;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                activity.dismissProgress();
                // Cancels any pending message-5 retry, which would otherwise keep firing, and
                // saves the session only when calDataList holds data.
                activity.handler.removeMessages(5);
                if (!activity.calDataList.isEmpty()) {
                    activity.saveSession();
                }
                activity.showConnectedState();
                break;
            case 2:
                activity.dismissProgress();
                activity.showReadyState();
                // deviceManager may be null, so the algorithm is initialised only when it exists.
                if (ServiceHolder.deviceManager != null) {
                    ServiceHolder.deviceManager.initAlgo();
                }
                break;
            case 3:
                AttentionResult result = (AttentionResult)message.obj;
                activity.updateAlgoResult(result);
                break;
            case 4:
                // Unboxing requires obj to be a Short; any other type throws ClassCastException.
                short signalQuality = (Short)message.obj;
                activity.showDebugValue(activity.sqTv, signalQuality);
                // Values from 0 to 100 add to debugCounter. Values from 101 to 199, and exactly
                // 200, reset it, clear isPaused and set the second or first signal icon. Values
                // below 0 or above 200 change nothing.
                if (signalQuality == 0) {
                    ++activity.debugCounter;
                } else if (signalQuality > 0 && signalQuality <= 100) {
                    ++activity.debugCounter;
                } else if (signalQuality > 100 && signalQuality <= 199) {
                    activity.isPaused = false;
                    activity.debugCounter = 0;
                    activity.signalView.setBackground(activity.getResources().getDrawable(UiResources.signalIcons[1]));
                    activity.tipsTv.setText(activity.getResources().getString(R.string.signal_poor_tips));
                } else if (signalQuality == 200) {
                    activity.debugCounter = 0;
                    activity.isPaused = false;
                    activity.signalView.setBackground(activity.getResources().getDrawable(UiResources.signalIcons[0]));
                    activity.tipsTv.setText(activity.getResources().getString(R.string.signal_poor_tips));
                }
                // Triggers once more than three readings of 0 to 100 have arrived since the last
                // reading from 101 to 200. Example: readings 50, 30, 0, 80 give counts 1 to 4, and
                // only the fourth switches to the third icon. Because the counter is not reset
                // here, each further low reading repeats this.
                if (activity.debugCounter > 3) {
                    activity.signalView.setBackground(activity.getResources().getDrawable(UiResources.signalIcons[2]));
                    // Connecting and not measuring shows monitor_tips, connecting and measuring
                    // shows collect_baseline_tips, and not connecting shows signal_well_tips.
                    if ( activity.isConnecting ) {
                        if ( !activity.isMeasuring ) {
                            activity.tipsTv.setText(activity.getResources().getString(R.string.monitor_tips));
                        } else {
                            activity.tipsTv.setText(activity.getResources().getString(R.string.collect_baseline_tips));
                        }
                    } else {
                        activity.tipsTv.setText(activity.getResources().getString(R.string.signal_well_tips));
                    }

                    activity.isPaused = true;
                }
                break;
            case 5:
                // Hides the float layout. A paused algorithm is restarted. Otherwise, while
                // connecting, the signal_poor sound plays and this message is rescheduled 8000 ms
                // later, repeating until isPaused turns true, isConnecting turns false, or message
                // 1 removes it.
                activity.floatLayout.setVisibility(View.GONE);
                if (activity.isPaused) {
                    if (ServiceHolder.deviceManager != null) {
                        ServiceHolder.deviceManager.restartAlgo();
                    }
                } else if (activity.isConnecting) {
                    activity.playRawSound(R.raw.signal_poor);
                    Message retryMessage = activity.handler.obtainMessage(5);
                    activity.handler.sendMessageDelayed(retryMessage, 8000L);
                }
                break;
            case 6:
                activity.floatLayout.setVisibility(View.VISIBLE);
                break;
            case 7:
                activity.playRawSound(R.raw.start_work);
                break;
            case 8:
                // Reports whether starting succeeded. Success marks the activity as connecting and
                // swaps the start button for stop; failure only clears isConnecting.
                boolean success = (boolean) message.obj;
                if (success) {
                    activity.isConnecting = true;
                    activity.start.setVisibility(View.GONE);
                    activity.stop.setVisibility(View.VISIBLE);
                } else {
                    activity.isConnecting = false;
                }
                break;
            case 9:
                // Messages 9 and 10 share the success path: leave connecting, show the stopped
                // state and save the session if calDataList is not empty. On failure, 9 shows
                // stop_failed while 10 pauses the algorithm.
                success = (boolean) message.obj;
                if (success) {
                    activity.isConnecting = false;
                    activity.showStoppedState();
                    if ( !activity.calDataList.isEmpty() ) {
                        activity.saveSession();
                    }
                } else {
                    String stopFailed = activity.getString(R.string.stop_failed);
                    activity.showStateMessage(stopFailed, 0, 2);
                }
                break;
            case 10:
                success = (boolean) message.obj;
                if (success) {
                    activity.isConnecting = false;
                    activity.showStoppedState();
                    if ( !activity.calDataList.isEmpty() ) {
                        activity.saveSession();
                    }
                } else {
                    activity.pauseAlgo();
                }
                break;

            default:
                break;
        }
    }
}
