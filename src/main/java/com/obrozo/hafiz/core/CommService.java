/*
 * Runs as a started Android service that turns per-sample output of the NskAlgoSdk algorithm into
 * graded learning-state values, stored calibration rows, session and sprint records, and spoken or
 * notified prompts. onCreate registers it on the default EventBus and builds a HandlerThread, the
 * SDK and its listeners. A successful START_ALGO result resets the counters and trackers and
 * schedules a signal check. Each sample then goes through handleAlgoData. saveMeasureValue closes
 * the session. State is shared through the PomoInfo statics, the JournalDataManager singleton
 * counters and the DeviceState level, which selects between the timed-training path (level 1) and
 * the plain measurement path.
 */
package com.obrozo.hafiz.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.CountdownTask;
import com.obrozo.hafiz.core.event.DevStatesEvent;
import com.obrozo.hafiz.core.event.LearnStateEvent;
import com.obrozo.hafiz.core.event.MeditationEvent;
import com.obrozo.hafiz.core.event.RestEvent;
import com.obrozo.hafiz.core.event.SessionEndEvent;
import com.obrozo.hafiz.core.event.SignalQualityEvent;
import com.obrozo.hafiz.core.event.TimerEvent;
import com.obrozo.hafiz.core.event.TimerStartEvent;
import com.obrozo.hafiz.core.event.ViewLongPressEvent;
import com.obrozo.hafiz.core.event.AlgoCommandEvent;
import com.obrozo.hafiz.core.event.AppForegroundEvent;
import com.obrozo.hafiz.core.event.algo.ATTAverageEvent;
import com.obrozo.hafiz.core.model.CommandEnum;
import com.obrozo.hafiz.core.model.StatesEnum;
import com.obrozo.hafiz.modules.common.Counters;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.log.DataLogger;
import com.obrozo.hafiz.modules.model.CalData;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.model.JournalDataManager;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.model.SprintData;
import com.obrozo.hafiz.modules.stats.DayPeriod;
import com.obrozo.hafiz.modules.stats.SessionState;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Instance fields are read and written from several threads: EventBus POSTING handlers, MAIN
 * handlers, the "commService" HandlerThread and the Timer thread. Only media playback is guarded
 * by a lock.
 */
public class CommService extends Service {
    /**
     * Holds the one-second tick Timer. It is replaced on every TimerStartEvent and is also handed
     * to SessionState, so it can be cancelled from there.
     */
    private Timer timer;
    /**
     * Holds the most recently created prompt player. It is released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    PomoInfo pomoInfo = PomoInfo.getInstance();
    JournalDataManager journalManager;
    /**
     * Handler bound to the "commService" HandlerThread looper. Device-state messages, pause
     * messages and the delayed signal check run on that thread, not on the main thread.
     */
    CommHandler serviceHandler;
    ContentResolver contentResolver;

    private NskAlgoSdk algoSdk;
    /**
     * All thresholds stay 0 until initAlgo loads them from preferences. handleAlgoData compares
     * raw attention and AP percentages against them.
     */
    private int bgThreshold = 0;
    private int bgAttThreshold = 0;
    private int bgApThreshold = 0;
    private int greenThreshold = 0;
    private int greenAttThreshold = 0;
    private int greenApThreshold = 0;
    private int ygThreshold = 0;
    private int yellowThreshold = 0;
    private int orangeThreshold = 0;


    /**
     * Public per-run counters. START_ALGO success resets them, so cycleCount and algoState start
     * at 1 only until the first start.
     */
    public int cycleCount = 1;
    public int sampleCount = 0;
    public int signalLevel = 0;
    public int algoState = 1;
    public int lastLevel = 0;
    public int resetCount = 0;
    public int meditationValue = 0;
    public int signalQuality = 200;
    public int maxLevel = 3;
    int apMidCount, apHighCount, attCount, attTotal, attAverage, sprintCount, sprintTotal, medAlgoIndex;


    /**
     * Stays null until the first successful START_ALGO. Until then, handleAlgoData skips every
     * rest-tracking step.
     */
    PercentBucketTracker restTimer = null;
    MeditationTracker workTimer = new MeditationTracker();
    /**
     * Sprint record being built for the current training mode. It is set to null after a rest or
     * work switch is written, and handleAlgoData recreates it when the mode changes.
     */
    SprintData sprintData = new SprintData();

    private int startCount = 0;
    /**
     * Journal calibration count at the last written sprint boundary. Each sprint's duration is the
     * current count minus this value. For example, a count of 300 with lastCalCount 120 stores 180
     * samples.
     */
    private int lastCalCount = 0;
    /**
     * -1 means no level-1 sample has been seen since start or since the last save. Mode-change
     * handling is skipped while it is -1, so the first sample never closes a sprint.
     */
    private int lastTrainingMode = -1;

    /**
     * Samples counted in the current mode-0 and mode-1 stretches. Each counter is reset when the
     * mode switches into the other one, and both are reported through TimerEvent.
     */
    int relaxCounter = 0;
    int sprintCounter = 0;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: a bind request throws, so the service is only usable through
        // startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.info(CommService.class.getSimpleName(), "onCreate");
        // Registration must come before any event can reach the @Subscribe handlers below. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // initAlgo must run first, because setupAlgoListeners dereferences the algoSdk it creates.
        initAlgo();
        setupAlgoListeners();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.info(CommService.class.getSimpleName(), "onStartCommand");
        // No intent extras are read here. Startup work is done once in onCreate, not per start
        // command.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.info(CommService.class.getSimpleName(), "onDestroy");
        EventBus.getDefault().unregister(this);

        // Only the current player is released. The null check covers a service that never played a
        // prompt.
        if(mediaPlayer != null )
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initAlgo() {
        // The HandlerThread is started before its looper is read, because getLooper waits for a
        // running thread.
        HandlerThread thread = new HandlerThread("commService");
        thread.start();
        serviceHandler = new CommHandler(this, thread.getLooper());
        algoSdk = new NskAlgoSdk();
        contentResolver = getContentResolver();
        journalManager = JournalDataManager.getInstance();

        final SharedPreferences prefs = PreferenceStore.getPrefs(this);

        // Each threshold falls back to its default when the key is absent. The defaults are 80,
        // 50, 50 for background, 60, 50, 50 for green, and 50, 40, 30 for yg, yellow and orange.
        bgThreshold = prefs.getInt("BG_THRESHOLDS", 80);
        bgAttThreshold = prefs.getInt("BG_ATT_THRESHOLDS", 50);
        bgApThreshold = prefs.getInt("BG_AP_THRESHOLDS", 50);
        greenThreshold = prefs.getInt("GREEN_THRESHOLDS", 60);
        greenAttThreshold = prefs.getInt("GREEN_ATT_THRESHOLDS", 50);
        greenApThreshold = prefs.getInt("GREEN_AP_THRESHOLDS", 50);

        ygThreshold = prefs.getInt("YG_THRESHOLDS", 50);
        yellowThreshold = prefs.getInt("YELLOW_THRESHOLDS", 40);
        orangeThreshold = prefs.getInt("ORANGE_THRESHOLDS", 30);

        AppLogger.info(CommService.class.getSimpleName(), "bgThre = " + bgThreshold  + ", bgAttThre = " + bgAttThreshold
                + ", bgApThre = " + bgApThreshold);
        AppLogger.info(CommService.class.getSimpleName(), "greenThre = " + greenThreshold + ", greenAttThre = " + greenAttThreshold
                + ", greenApThre = " + greenApThreshold );
        AppLogger.info(CommService.class.getSimpleName(), "ygThre = " + ygThreshold + ", yellowThre = " + yellowThreshold
                + ", orangeThre = " + orangeThreshold );
    }

    private void setupAlgoListeners() {
        // Each listener gets this service, so SDK callbacks can reach its package-level methods
        // and fields.
        algoSdk.setOnSignalQualityListener(new SignalQualityListener(this));
        algoSdk.setOnMedAlgoIndexListener(new MedAlgoIndexListener(this));
        algoSdk.setOnAPAlgoIndexListener(new ApAlgoIndexListener(this));
        algoSdk.setOnAttAlgoIndexListener(new AttAlgoIndexListener(this));
        algoSdk.setOnStateChangeListener(new StateChangeListener(this));
    }


    /**
     * Grades one algorithm sample, persists it, drives the rest/work switching of timed training,
     * and posts the grade. The ATTAverageEvent is posted before grading, so subscribers see raw
     * values even for samples that are not stored.
     */
    void handleAlgoData(AlgoData data) {
        int att = data.attention;
        int apHigh = data.highPercent;
        int apHighMid = data.midPercent;

        // Worked example with the default thresholds: att 55, highPercent 40, midPercent 30 passes
        // the outer test (55 < 80 and 40 <= 50). It fails green (55 < 60, and 30 is not > 50) and
        // lands on grade 2. With att 85 the outer test fails and value stays 0.
        int value = 0;
        Gson gson = new Gson();
        EventBus.getDefault().post(new ATTAverageEvent(att, apHigh, apHighMid));
        // below the background level: grade the attention from 1 (green) to 5
        if (att < bgThreshold && (att < bgAttThreshold || apHigh <= bgApThreshold)) {
            // Grade 0 is kept when no inner band matches, and also when the outer test fails. It
            // counts as effective below, since 0 < 3.
            value = 0;
            // Grade 1 also applies when attention is at least the green attention threshold and
            // the AP 3-or-more percent is above the green AP threshold, even if attention is under
            // the green threshold.
            // Because this test runs first, it takes priority over grades 2 to 5.
            if ((att >= greenThreshold && att < bgThreshold) || (att >= greenAttThreshold && apHighMid > greenApThreshold)) {
                value = 1;
            } else if (att >= ygThreshold && att < greenThreshold) {
                value = 2;
            } else if (att >= yellowThreshold && att < ygThreshold) {
                value = 3;
            } else if (att >= orangeThreshold && att < yellowThreshold) {
                value = 4;
            } else if (att < orangeThreshold) {
                value = 5;
            }
        }
        // Builds a calibration row for every sample. Whether it is stored depends on the device
        // level and training mode below.
        CalData calData = new CalData();
        calData.setType(value);
        calData.setTimeStamp(data.timestamp);
        calData.setSignal(data.signalLevel);
        calData.setAttention(data.attention);
        calData.setMeditation(data.meditation);
        calData.setImpression(data.apIndex);
        calData.setVersion(1);
        calData.setTime_zone(NetworkUtils.getTimeZone());
        calData.setSignal_algo(data.signalQuality);


        // In level-1 training, modes 3 and 4 do not store calibration rows or advance journal
        // counts, so sprint durations only count samples taken in other modes.
        if (DeviceState.getInstance().getLevel() == 1) {
            // Every mode-3 sample re-posts RestEvent.
            if(PomoInfo.training_mode == 3) {
                EventBus.getDefault().post(new RestEvent());
            }else if(PomoInfo.training_mode == 4) {
                if (workTimer != null) {
                    workTimer.addMeditationSample(data.meditation);
                }
            }else {
                // Insertion, count, end time and the effective count move together.
                // saveMeasureValue later divides effective by total to get efficiency.
                AttApCalDataManager.insertCalData(contentResolver, calData);
                journalManager.addCalDataCount();
                journalManager.setEndTimeStamp(data.timestamp);
                if (value < 3) // green
                {
                    journalManager.addEffCalDataCount();
                }
            }
        } else {
            AttApCalDataManager.insertCalData(contentResolver, calData);
            journalManager.addCalDataCount();
            journalManager.setEndTimeStamp(data.timestamp);
            if (value < 3) // green
            {
                journalManager.addEffCalDataCount();
            }
        }

        // Level-1 rest/work switching. Mode 0 feeds grades to restTimer, mode 1 feeds meditation
        // to workTimer, and a tracker result of 1 switches to mode 3 or 4 and writes the sprint
        // record that just ended.
        if (DeviceState.getInstance().getLevel() == 1) {
            if(PomoInfo.training_mode == 0) {
                PomoInfo.effTotal++;
                // Grades 0, 1 and 2 count as effective for the level-1 efficiency in
                // saveMeasureValue.
                if(calData.getType() < 3) PomoInfo.effCount++;

                // Runs only on the first mode-0 sample after a switch from another mode. A switch
                // from mode 1 closes that mode-1 sprint; any other previous mode just starts a
                // fresh record.
                if(lastTrainingMode != PomoInfo.training_mode && lastTrainingMode != -1) {
                    sprintCounter = 0;
                    if(lastTrainingMode == 1) {
                        sprintData.setEnd_time(data.timestamp);
                        sprintData.setTraining_mode(1);
                        sprintData.setLocation(PomoInfo.location);
                        sprintData.setSound(PomoInfo.sound);
                        sprintData.setPeople(PomoInfo.people);
                        sprintData.setEnergy(PomoInfo.energy);
                        // Duration is measured in stored samples, not in time. lastCalCount moves
                        // to the current count, so the next sprint starts counting from here.
                        int size = journalManager.getCalDataCount();
                        sprintData.setDuration_time(size - lastCalCount);
                        SprintDataManager.insertSprintData(contentResolver, sprintData);
                        lastCalCount = size;


                        Log.d(CommService.class.getSimpleName(),
                                "MODE_RELAX Sprint data: " + gson.toJson(sprintData));

                        // After the record is written, a new sprint record starts at this sample's
                        // timestamp.
                        sprintData = null;
                        sprintData = new SprintData();
                        sprintData.setStart_time(data.timestamp);
                        Log.d(CommService.class.getSimpleName(),
                                "Sprint data: PomoInfo.restCount "
                                        + PomoInfo.restCount + "  PomoInfo.restTime: " + PomoInfo.restTime);
                        Log.d(CommService.class.getSimpleName(),
                                "Sprint data: size "
                                        + size  + "  lastCount: " + lastCalCount);

                    }else {
                        sprintData = new SprintData();
                        sprintData.setStart_time(data.timestamp);
                    }

                    // Clears meditation history from the previous mode-1 stretch, so it cannot
                    // trigger an early "time to work".
                    workTimer.reset();
                }else {
                    // On the first mode-0 sample after start, lastTrainingMode is -1, so the
                    // counter is bumped instead of running switch handling.
                    relaxCounter++;
                }

                // A result of 1 from restTimer.addSample means rest is due. Any other value leaves
                // the mode unchanged.
                int result = 0;
                if(restTimer != null)
                {
                    result = restTimer.addSample(value);
                    if(result == 1){ // it is time to rest
                        Log.d("wakeUpAndUnlock", "It is time to rest");

                        NetworkUtils.wakeUpAndUnlock(this);
                        String notiInfo = getString(R.string.time_to_rest);
                        showNotification(notiInfo);

                        playVoicePrompt("st_time_to_rest");

                        // Switching to mode 3 stops grade tracking. Later samples only post
                        // RestEvent until the mode changes again.
                        PomoInfo.setTraining_mode(3);
                        EventBus.getDefault().post(new RestEvent());


                        // The mode-0 sprint is written as ending at this sample.
                        sprintCounter = 0;
                        sprintData.setEnd_time(data.timestamp);
                        sprintData.setTraining_mode(0);
                        sprintData.setLocation(PomoInfo.location);
                        sprintData.setSound(PomoInfo.sound);
                        sprintData.setPeople(PomoInfo.people);
                        sprintData.setEnergy(PomoInfo.energy);
                        int size = journalManager.getCalDataCount();
                        sprintData.setDuration_time(size - lastCalCount);

                        SprintDataManager.insertSprintData(contentResolver, sprintData);
                        lastCalCount = size;

                        Log.d(CommService.class.getSimpleName(),
                                "MODE_SPRINT_PAUSE Sprint data: " + gson.toJson(sprintData));


                        // sprintData stays null through mode 3. The next switch into mode 0 or 1
                        // creates a new one, and saveMeasureValue skips the final write while it
                        // is null.
                        sprintData = null;
                        workTimer.reset();
                    }
                }
            }else if(PomoInfo.training_mode == 1) {
                // Mirror of the mode-0 switch: entering mode 1 from mode 0 closes the mode-0
                // sprint. restTimer is cleared so the previous grades do not carry over.
                if(lastTrainingMode != PomoInfo.training_mode && lastTrainingMode != -1) {
                    relaxCounter = 0;
                    if(lastTrainingMode == 0) {
                        sprintData.setEnd_time(data.timestamp);
                        sprintData.setTraining_mode(0);
                        sprintData.setLocation(PomoInfo.location);
                        sprintData.setSound(PomoInfo.sound);
                        sprintData.setPeople(PomoInfo.people);
                        sprintData.setEnergy(PomoInfo.energy);
                        int size = journalManager.getCalDataCount();
                        sprintData.setDuration_time(size - lastCalCount);
                        SprintDataManager.insertSprintData(contentResolver, sprintData);

                        Log.d(CommService.class.getSimpleName(),
                                "MODE_SPRINT Sprint data: " + gson.toJson(sprintData));
                        Log.d(CommService.class.getSimpleName(),
                                "Sprint data: PomoInfo.sprintCount "
                                        + PomoInfo.sprintCount + "  PomoInfo.sprintTime: " + PomoInfo.sprintTime);
                        Log.d(CommService.class.getSimpleName(),
                                "Sprint data: size "
                                        + size  + "  lastCount: " + lastCalCount);
                        // lastCalCount is updated after the logs, so the logged "lastCount" is the
                        // previous boundary.
                        lastCalCount = size;

                        sprintData = null;
                        sprintData = new SprintData();
                        sprintData.setStart_time(data.timestamp);

                    }else {
                        sprintData = new SprintData();
                        sprintData.setStart_time(data.timestamp);
                    }

                    if(restTimer != null) {
                        restTimer.reset();
                    }
                }else {
                    // Consecutive mode-1 samples add to sprintCounter, which notifyTrainingState
                    // reports for modes 1 and 4.
                    sprintCounter++;
                }

                int result = 0;
                // workTimer is assigned at construction and on START_ALGO, so result stays 0 only
                // if it were null.
                if(workTimer != null)
                {
                    result = workTimer.addMeditationSample(data.meditation);
                }
                if(result == 1){ // it is time to work
                    Log.d("wakeUpAndUnlock", "It is time to work");

                    NetworkUtils.wakeUpAndUnlock(this);
                    String notiInfo = getString(R.string.time_to_work);
                    showNotification(notiInfo);

                    playVoicePrompt("st_work_again");

                    // Switching to mode 4 stops this branch. Later mode-4 samples feed workTimer
                    // through the earlier block without acting on its result.
                    PomoInfo.setTraining_mode(4);

                    // set sprint data
                    sprintData.setEnd_time(data.timestamp);
                    sprintData.setTraining_mode(1);
                    sprintData.setLocation(PomoInfo.location);
                    sprintData.setSound(PomoInfo.sound);
                    sprintData.setPeople(PomoInfo.people);
                    sprintData.setEnergy(PomoInfo.energy);
                    int size = journalManager.getCalDataCount();
                    sprintData.setDuration_time(size - lastCalCount);

                    Log.d(CommService.class.getSimpleName(),
                            "MODE_RELAX_PAUSE Sprint data: " + gson.toJson(sprintData));
                    SprintDataManager.insertSprintData(contentResolver, sprintData);
                    Log.d(CommService.class.getSimpleName(),
                            "Sprint data: PomoInfo.sprintCount "
                                    + PomoInfo.sprintCount + "  PomoInfo.sprintTime: " + PomoInfo.sprintTime);
                    Log.d(CommService.class.getSimpleName(),
                            "Sprint data: size "
                                    + size  + "  lastCount: " + lastCalCount);
                    lastCalCount = size;
                    // As in the rest switch, a null sprintData marks that no sprint is open during
                    // mode 4.
                    sprintData = null;
                    if(restTimer != null) {
                        restTimer.reset();
                    }
                }
            }

            // Recorded after the mode branches, so the next sample can detect a mode change,
            // including changes made by other code between samples.
            lastTrainingMode = PomoInfo.training_mode;

            // Posted after every level-1 sample, including modes 3 and 4, so timer displays update
            // once per sample.
            notifyTrainingState();
        } else {
            // Outside level-1 training, restTimer is only used to play a voice warning. The mode
            // is not changed and no sprint data is written.
            if (restTimer != null) {
                if (restTimer.addSample(value) == 1)
                {
                    playVoicePrompt("lack_of_concentration");
                }
            }
        }
        // The grade is published to AppFlags and to subscribers for every sample, including ones
        // that were not stored.
        AppFlags.lastValue = value;
        EventBus.getDefault().post(new LearnStateEvent(value));
    }

    /**
     * Selects which counter goes with the mode. Modes 0 and 3 report relaxCounter, modes 1 and 4
     * report sprintCounter, and any other mode (such as -1) posts nothing.
     */
    private void notifyTrainingState() {
        if (PomoInfo.training_mode == 0 ||
                PomoInfo.training_mode == 3) {
            EventBus.getDefault().post(new TimerEvent(PomoInfo.training_mode, relaxCounter));
        } else if (PomoInfo.training_mode == 1 ||
                PomoInfo.training_mode == 4) {
            EventBus.getDefault().post(new TimerEvent(PomoInfo.training_mode, sprintCounter));
        }
    }

    /**
     * Closes the current measurement. It computes efficiency, writes the journal record, writes
     * the final sprint in level-1 training, resets session state, and posts a CountdownTask.
     */
    final void saveMeasureValue() {
        AppLogger.info(CommService.class.getSimpleName(), "saveMeasureValue begin");

        long starttime = journalManager.getStartTimeStamp();
        long endtime = journalManager.getEndTimeStamp();
        float efficiency = 0;
        // Efficiency is a percentage. For example, 45 effective out of 60 gives 75.0. A zero
        // denominator leaves it at 0 and avoids division by zero.
        if (DeviceState.getInstance().getLevel() == 1) {
            if (PomoInfo.effTotal > 0) {
                efficiency = PomoInfo.effCount * 100.0f / PomoInfo.effTotal;
            }
        } else {
            if (journalManager.getCalDataCount() > 0) {
                efficiency = journalManager.getEffCalDataCount() * 100.0f / journalManager.getCalDataCount();
            }
        }
        // The size is read before journalManager.reset() below, so the final sprint duration and
        // the CountdownTask still use this session's count.
        int size = journalManager.getCalDataCount();
        // Integer division: 150 samples give a total of 2.
        Counters.getInstance().setTotal(size / 60);
        // The cast truncates, so 74.9 is stored as 74.
        Counters.getInstance().setRemaining((int) efficiency);

        // For level 1 the name is set twice. The resource hint is replaced by PomoInfo.name before
        // saving, while the CountdownTask below still gets this local name.
        String name;
        if (DeviceState.getInstance().getLevel() == 1) {
            name = getString(R.string.record_name_hint);
        } else {
            final SharedPreferences prefs = PreferenceStore.getPrefs(this);
            name = prefs.getString("Note_temp", "");
        }

        JournalData journalData = new JournalData();
        journalData.setTimestamp(starttime);
        journalData.setStart_time(starttime);
        journalData.setEnd_time(endtime);
        journalData.setTime_type(DayPeriod.getTimeSlot(starttime));
        journalData.setEfficiency(efficiency);
        journalData.setName(name);
        journalData.setDuration_time(size);
        journalData.setVersion(1);
        journalData.setTime_zone(NetworkUtils.getTimeZone());
        String idStr = UserSession.getGroupId();
        Log.d("CommService", "idStr: " + idStr);
        Log.d("CommService", "AccountUtils.getGroupId(): " + UserSession.getGroupId());
        journalData.setGroup_id(idStr);
        if (DeviceState.getInstance().getLevel() == 1) {
            journalData.setStudy_mod(1);
            journalData.setName(PomoInfo.name);
        }
        // if user not login, return
        if ("".equals(UserSession.getUserId())) {
            // Returning here skips the record update, journal reset, sprint write, state reset,
            // CountdownTask and log close for sessions without a user id.
            return;
        }

        AppLogger.info(CommService.class.getSimpleName(), "journalData: "
                + new Gson().toJson(journalData));
        // The record is updated by its start timestamp, so the start time read above identifies
        // which stored session is overwritten.
        AttApRecordManager.updateRecord(contentResolver, starttime, journalData);
        journalManager.reset();

        // The final sprint is only written when a sprint is open in mode 0 or 1. After a switch
        // into mode 3 or 4, sprintData is null and nothing extra is stored.
        if (DeviceState.getInstance().getLevel() == 1) {
            if (sprintData != null && (PomoInfo.training_mode == 1
                    || PomoInfo.training_mode == 0)) {
                sprintData.setEnd_time(endtime);
                sprintData.setTraining_mode(PomoInfo.training_mode);
                sprintData.setDuration_time(size - lastCalCount);
                sprintData.setLocation(PomoInfo.location);
                sprintData.setSound(PomoInfo.sound);
                sprintData.setPeople(PomoInfo.people);
                sprintData.setEnergy(PomoInfo.energy);
                SprintDataManager.insertSprintData(contentResolver, sprintData);
                Gson gson = new Gson();
                Log.d("CommService", "save measure Sprint data: " + gson.toJson(sprintData));
            }
            // Resets the level-1 mode tracking to the same start state START_ALGO expects, with -1
            // meaning no sample seen yet.
            PomoInfo.setTraining_mode(-1);
            lastTrainingMode = -1;
            sprintData = null;
            lastCalCount = 0;

            relaxCounter = 0;
            sprintCounter = 0;
            // Also stops the tick timer that onEvent(TimerStartEvent) registered with
            // SessionState.
            SessionState.cancelTimer();
        }


        final CountdownTask task = new CountdownTask(starttime, endtime, true,
                name, false, efficiency, size);

        // Level-1 sessions keep the task in SessionState as well as posting it.
        if (DeviceState.getInstance().getLevel() == 1) {
            SessionState.task = task;
        }
        EventBus.getDefault().post(task);

        // The DataLogger is closed last, after all records for this session are written.
        PomoInfo.resetName();
        DataLogger.close();
        AppLogger.info(CommService.class.getSimpleName(), "DataLogUtil close log");
    }

    /**
     * Posts a report task for the measurement still running, using the journal's current start and
     * end times. The journal is not reset, so recording continues.
     */
    private void sendReportEvent() {
        long starttime = journalManager.getStartTimeStamp();
        long endtime = journalManager.getEndTimeStamp();
        String name = getString(R.string.record_name_hint);

        EventBus.getDefault().post(new CountdownTask(starttime, endtime, false, name, true));
    }


    //define callback for application events

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDevStatesEvent(DevStatesEvent event) {
        StatesEnum state = event.state;

        AppLogger.info(CommService.class.getSimpleName(), "onDevStatesEvent");

        // DISCONNECTED, ERROR and FAILED all queue the same empty message on the handler thread.
        // Any other state is only logged.
        if (state == StatesEnum.DISCONNECTED) {
            serviceHandler.sendEmptyMessage(43969);
        } else if (state == StatesEnum.ERROR) {
            serviceHandler.sendEmptyMessage(43969);
        } else if (state == StatesEnum.FAILED) {
            serviceHandler.sendEmptyMessage(43969);
        }
    }

    /**
     * Runs on the main thread. A failed command result is ignored for both command types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandResultEvent(AlgoCommandEvent event) {
        CommandEnum commandEnum = event.command;
        if (commandEnum == CommandEnum.START_ALGO) {
            if (event.success) { // if result is success
                AppFlags.loggingEnabled = true; //start log
                Log.d(CommService.class.getSimpleName(), "commandEnum == CommandEnum.START_ALGO MeasureVariableHandler.SDK_RUNNING = true");
                AppFlags.ready = true;//set ready status
                AppFlags.connectionEnabled = true;
                AppFlags.paused = false;
                // -1 marks that no grade has been produced yet in this run.
                AppFlags.lastValue = -1;
                cycleCount = 0;
                sampleCount = 0;
                signalLevel = 0;
                algoState = 0;
                lastLevel = 0;
                resetCount = 0;
                startCount = 0;
                signalQuality = 200;
                meditationValue = 0;

                // Fresh trackers and a fresh sprint record start each run, so history from a
                // previous run cannot trigger a switch.
                restTimer = new PercentBucketTracker();
                workTimer = new MeditationTracker();
                sprintData = new SprintData();

                // The first signal check runs one second after start, on the handler thread.
                serviceHandler.postDelayed(new SignalCheckTask(this), 1000L);
            }
        } else if (commandEnum == CommandEnum.PAUSE_ALGO) {
            if (event.success) { // if result is success
                // Queues one message, then removes any pending messages with a different code, so
                // those do not run after the pause.
                serviceHandler.sendEmptyMessage(43971);
                serviceHandler.removeMessages(43970);
                AppFlags.loggingEnabled = false;// pause log
                AppLogger.info(CommService.class.getSimpleName(), "PAUSE_ALGO send save record msg");
                Log.d(CommService.class.getSimpleName(), "commandEnum == CommandEnum.PAUSE_ALGO MeasureVariableHandler.SDK_RUNNING = false");

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRequestViewReportEvent(ViewLongPressEvent event) {
        // A report is only posted when at least one calibration sample exists.
        if (journalManager.getCalDataCount() > 0) {
            sendReportEvent();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSQEvent(SignalQualityEvent event) {
        // Only the latest quality value is kept in the public field; no history is stored.
        int result = event.quality;
        signalLevel = result;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MeditationEvent event) {
        // Stores the latest meditation value pushed through the bus. It is separate from the
        // meditation carried by each AlgoData sample.
        int result = event.value;
        meditationValue = result;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppForegroundEvent event) {
        AppLogger.info(CommService.class.getSimpleName(), "AppBackgroundEvent: " + event.background);

        // The service goes to the foreground only when the app moves to the background and
        // HafizApplication.isStarted is false. Every other case calls stopForeground(true), which
        // also removes the notification.
        if(event.background && !HafizApplication.isStarted) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            final Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.app_name) + getString(R.string.run_background))
                    .build();

            // A fixed id, so repeated background events reuse one foreground notification.
            final int notificationId = 273;
            startForeground(notificationId, notification);
        } else {
            stopForeground(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimerStartEvent event) {
        // Any running timer is cancelled first, so two tick timers never run at once.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick runs immediately, then once per second.
        timer.schedule(new DataTickTask(this), 0L, 1000L);

        SessionState.setTimer(timer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionEndEvent event) {
        Log.d(CommService.class.getSimpleName(), " pop dialog now");

        // Integer division of pausedSeconds by elapsedSeconds is compared with 50. When
        // elapsedSeconds is 0, the division is skipped and the low-efficiency text is used.
        int total = SessionState.elapsedSeconds;
        int remaining = SessionState.pausedSeconds;
        String content;
        if(total > 0){
            if((remaining / total) >= 50) {
                content = getString(R.string.eff_high_end);
            }else {
                content = getString(R.string.eff_low_end);
            }
        }else {
            content = getString(R.string.eff_low_end);
        }
        // Built on the application context, because a service has no activity window. The overlay
        // window type set below lets it appear anyway.
        MaterialDialog.Builder builder = new MaterialDialog
                .Builder(getApplicationContext())
                .title(R.string.max_time_pass)
                .content(Html.fromHtml(content))
                .positiveText(getString(R.string.y_e)).onPositive(new SessionResetCallback(this))
                .negativeText(R.string.no).onNegative(new DialogCancelListener(this));

        MaterialDialog dialog = builder.build();

        try {
            // Android O and later need TYPE_APPLICATION_OVERLAY for overlay windows; older
            // versions use TYPE_SYSTEM_ALERT.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            dialog.show();
        } catch (Exception e) {
            // the overlay dialog could not be shown; ignore
        }
    }

    /**
     * Plays a localized prompt for a known type key. An unknown key resolves to 0, and nothing is
     * played.
     */
    void playVoicePrompt(String type) {
        String lang = NetworkUtils.getLocale(this);
        Log.d(CommService.class.getSimpleName(), "playMedia locale:" + lang);

        int resId = getVoiceResId(type, lang);

        if(resId > 0) {
            playRawResource(resId);
        }
    }

    /**
     * Maps a prompt key and locale string to a raw resource. ko_KR gets the Korean file, zh_TW and
     * zh_CN share one file, and any other locale uses the default file. Unmatched keys leave resId
     * at 0. A null type or lang would throw NullPointerException from the string switch.
     */
    private int getVoiceResId(String type, String lang) {
        int resId = 0;
        switch (type) {
            case "collect_baseline":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.collect_baseline_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.collect_baseline_zhcn;
                        break;
                    default:
                        resId = R.raw.collect_baseline;
                }

                break;
            case "lack_of_concentration":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.lack_of_concentration_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.lack_of_concentration_zhcn;
                        break;
                    default:
                        resId = R.raw.lack_of_concentration;
                }

                break;
            case "signal_poor":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.signal_poor_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.signal_poor_zhcn;
                        break;
                    default:
                        resId = R.raw.signal_poor;
                }

                break;
            case "analyzing":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.analyzing_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.analyzing_zhcn;
                        break;
                    default:
                        resId = R.raw.analyzing;
                }

                break;
            case "st_time_to_rest":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.st_time_to_rest_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.st_time_to_rest_zhcn;
                        break;
                    default:
                        resId = R.raw.st_time_to_rest;
                }

                break;
            case "st_work_again":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.st_work_again_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.st_work_again_zhcn;
                        break;
                    default:
                        resId = R.raw.st_work_again;
                }
                break;
            case "start_work":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.start_work_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.start_work_zhcn;
                        break;
                    default:
                        resId = R.raw.start_work;
                }
                break;
            case "start_work2":
                switch (lang) {
                    case "ko_KR":
                        resId = R.raw.start_work2_kokr;
                        break;
                    case "zh_TW":
                    case "zh_CN":
                        resId = R.raw.start_work2_zhcn;
                        break;
                    default:
                        resId = R.raw.start_work2;
                }
                break;
        }

        return resId;
    }

    /**
     * Guards creation and start of the prompt player, since prompts can be requested from several
     * threads.
     */
    private final Object lock = new Object();

    private void playRawResource(int resId) {
        // The field is replaced by a new player on each call while the lock is held.
        synchronized (lock) {
            mediaPlayer = MediaPlayer.create(this, resId);
            // MediaPlayer.create returns null when the resource cannot be prepared, so that prompt
            // is skipped.
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.start();

            Log.d(CommService.class.getSimpleName(), "playMedia start: " + resId);

            // The completion listener gets this service, so it can act on the player after
            // playback ends.
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        }
    }


    /**
     * Posts a status notification with the given text. The fixed id 1 means each call replaces the
     * previous rest or work notification.
     */
    private void showNotification(String info) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Set the info for the views that show in the notification panel.
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon)// the status icon
                .setContentTitle(getString(R.string.app_name))  // the label of the entry
                .setContentText(info)  // the contents of the entry
                .build();

        // Send the notification.
        notificationManager.notify(1, notification);
    }
}
