/*
 * Receives each AP index from the algorithm SDK and turns the values into AlgoData samples for
 * CommService. Every value is posted as an APEvent and counted into the service's tallies;
 * attention, meditation and signal quality arrive from the other listeners through shared service
 * fields. Once attention is present, it builds a sample, opens the log and journal on the first
 * sample after AppFlags.ready is set, computes percentages, resets the tallies and sends the
 * sample as message 43968.
 */
package com.obrozo.hafiz.core;

import android.os.Message;

import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.hafiz.core.event.algo.APEvent;
import com.obrozo.hafiz.modules.common.Counters;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.log.DataLogger;
import com.obrozo.hafiz.modules.log.TagType;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.stats.TagsStore;

import org.greenrobot.eventbus.EventBus;

class ApAlgoIndexListener implements NskAlgoSdk.OnAPAlgoIndexListener {
    final CommService service;

    ApAlgoIndexListener(CommService commService){
        service = commService;
    }

    @Override
    public void onAPAlgoIndex(float value) {
        // Logging happens before the connectionEnabled check, so AP values are logged even while
        // the algorithm is not running.
        if (AppFlags.loggingEnabled) {
            DataLogger.log(TagType.AP.toString(), String.valueOf((int) value));
        }

        // StateChangeListener sets connectionEnabled while the algorithm is stopped, paused or
        // collecting baseline, so only values from the running state are counted.
        if (AppFlags.connectionEnabled) {
            return;
        }

        int apIndex = (int)value;
        EventBus.getDefault().post(new APEvent(apIndex));
        service.sampleCount++;

        // An index of 4 or more counts in both the mid and the high tallies, so the mid percentage
        // includes the high one.
        if(apIndex >= 3) {
            service.apMidCount++;
        }

        if(apIndex >= 4) {
            service.apHighCount++;
        }

        // AttAlgoIndexListener sets attCount to 1, so the average is the last attention value; for
        // example, 62 / 1 gives 62.
        if (service.attCount > 0) {
            service.attAverage = service.attTotal / service.attCount;
            final AlgoData data = new AlgoData(service);
            data.timestamp = System.currentTimeMillis();
            data.attention = service.attAverage;
            data.signalLevel = service.signalLevel;
            data.apIndex = apIndex;
            data.signalQuality = service.signalQuality;

            if (AppFlags.ready) {
                service.serviceHandler.sendEmptyMessage(43972);
                // First sample of a measurement: start a new data log and journal entry
                DataLogger.switchFile(data.timestamp);
                AppLogger.info("CommService", "DataLogUtil init with: " + data.timestamp);
                DataLogger.logAt(TagType.EEG.toString(), data.timestamp, DeviceState.eegJson);
                DataLogger.logAt(TagType.AP.toString(), data.timestamp, String.valueOf(data.apIndex));
                DataLogger.logAt(TagType.SQ.toString(), data.timestamp, String.valueOf(data.signalLevel));
                DataLogger.logAt(TagType.ATT.toString(), data.timestamp, String.valueOf(data.attention));
                // Cleared here so that the set-up block runs only on the first sample after ready
                // is set.
                AppFlags.ready = false;

                if (DeviceState.getInstance().getLevel() == 1) {
                    service.sprintCount = 0;
                    service.sprintTotal = 0;
                    service.sprintData.reset();
                    service.sprintData.setStart_time(data.timestamp);
                }

                service.journalManager.reset();
                service.journalManager.setStartTimeStamp(data.timestamp);

                Counters.getInstance().setTotal(0);
                Counters.getInstance().setProgress(0);

                final EnvData env = new EnvData(data.timestamp, PomoInfo.location, PomoInfo.sound, PomoInfo.people, PomoInfo.energy);
                EnvDataManager.insertEnvData(service.contentResolver, env);

                TagsStore.applyEnvData(env);

                JournalData journalData = new JournalData();
                journalData.setTimestamp(data.timestamp);
                journalData.setStart_time(data.timestamp);
                journalData.setEnd_time(0L);
                journalData.setVersion(1);
                journalData.setTime_zone(NetworkUtils.getTimeZone());

                if (DeviceState.getInstance().getLevel() == 1) {
                    journalData.setStudy_mod(1);
                }

                // With an empty user id the method returns here, so this sample also skips the
                // percentages, the tally reset and message 43968.
                if ("".equals(UserSession.getUserId())) {
                    return;
                }
                AttApRecordManager.insertRecord(service.contentResolver, journalData);
            }

            if (service.sampleCount == 0) {
                data.highPercent = 0;
                data.midPercent = 0;
            } else {
                // Integer percentages for this batch. For example, 2 high and 3 mid out of 5
                // samples give 40 and 60, and 1 out of 3 gives 33.
                data.highPercent = service.apHighCount * 100 / service.sampleCount;
                data.midPercent = service.apMidCount * 100 / service.sampleCount;
            }

            data.meditation = service.medAlgoIndex;

            // Reset after each emitted sample so the next one covers only new values; 200 and 3
            // are the starting signal level and quality.
            service.apMidCount = 0;
            service.apHighCount = 0;
            service.sampleCount = 0;
            service.attCount = 0;
            service.attTotal = 0;
            service.signalLevel = 200;
            service.signalQuality = 3;
            service.medAlgoIndex = 0;

            Message msg = service.serviceHandler.obtainMessage(43968, data);
            service.serviceHandler.sendMessage(msg);
        }
    }
}
