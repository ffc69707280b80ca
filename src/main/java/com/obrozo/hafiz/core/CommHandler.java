/*
 * Handler that runs the service's message codes on the given looper. It saves pending measurement
 * data, drives the automatic restart of the algorithm, passes AlgoData to the service and plays
 * voice prompts. The codes are sent by ApAlgoIndexListener, StateChangeListener, SignalCheckTask
 * and this handler itself.
 */
package com.obrozo.hafiz.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.core.event.SignalPoorEvent;
import com.obrozo.hafiz.modules.log.AppLogger;

import org.greenrobot.eventbus.EventBus;

class CommHandler extends Handler {
    final CommService service;

    CommHandler(CommService commService, Looper looper) {
        super(looper);
        service = commService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 43969: // disconnected
                AppLogger.info("CommService", "receive MSG_DISCONNECTED");
                // Cancels any pending auto restart, so the 12 s retry loop stops once the device
                // has disconnected.
                service.serviceHandler.removeMessages(43970);
                if (service.journalManager.getCalDataCount() > 0) {
                    service.saveMeasureValue();
                }
                AppFlags.loggingEnabled =  false;
                Log.d("CommService", "MSG_DISCONNECTED MeasureVariableHandler.SDK_RUNNING = false");
                break;
            case 43970: // auto restart of the algorithm
                // While recording, the algorithm is restarted once. Otherwise, while logging, the
                // signal_poor prompt plays and the same code is re-posted 12 s later, repeating
                // until logging stops or recording resumes. If neither flag is set, nothing
                // happens and the loop ends.
                if (AppFlags.recording) {
                    if (null != ServiceHolder.deviceManager) {
                        ServiceHolder.deviceManager.restartAlgo();
                        AppLogger.info("CommService", "MSG_AUTO_RESTART_ALGO restartAlgo");
                    }
                } else {
                    if (AppFlags.loggingEnabled) {
                        service.playVoicePrompt("signal_poor");
                        Message newMsg = service.serviceHandler.obtainMessage(43970);
                        service.serviceHandler.sendMessageDelayed(newMsg, 12000L);
                        AppLogger.info("CommService", "MSG_AUTO_RESTART_ALGO signal is not good waiting 12s");
                        EventBus.getDefault().post(new SignalPoorEvent());
                    }
                }
                break;
            case 43968: // algorithm data for the UI
                service.handleAlgoData((AlgoData) msg.obj);
                break;
            case 43972: // signal good
                // SignalCheckTask sets paused when the algorithm was already running; in that case
                // the start_work2 prompt plays 2.5 s later through code 43975 instead of
                // start_work playing now.
                if (AppFlags.paused) {
                    service.serviceHandler.sendEmptyMessageDelayed(43975, 2500);
                } else {
                    service.playVoicePrompt("start_work");
                }
                break;
            case 43975:
                service.playVoicePrompt("start_work2");
                break;
            case 43973: // collecting baseline
                service.playVoicePrompt("collect_baseline");
                break;
            case 43971: // save measure data
                if (service.journalManager.getCalDataCount() > 0) {
                    service.saveMeasureValue();
                }
                break;
            case 43974: // analysing
                Log.d("CommService", "MSG_PLAY_ANALISE_AUDIO");
                service.playVoicePrompt("analyzing");
                break;
            default:
                break;
        }
    }
}
