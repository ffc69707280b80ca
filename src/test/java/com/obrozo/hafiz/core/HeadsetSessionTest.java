/*
 * Feeds a simulated headset's frames through the app's connection and CommService, and checks the
 * events posted on EventBus and the records saved. The test subscribes itself to every event and
 * collects them in a list that is safe to write from reader threads while the main thread polls it
 * with waitFor. Each test resets shared state, saves a user session, creates the service and
 * registers; tearDown undoes these steps in reverse. startMeasuring must run before any frame
 * whose effect is checked: it connects, waits for the connection and sends ten baseline seconds.
 */
package com.obrozo.hafiz.core;

import static com.obrozo.hafiz.TestSupport.raw;
import static com.obrozo.hafiz.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.core.event.CountdownTask;
import com.obrozo.hafiz.core.event.DataTickEvent;
import com.obrozo.hafiz.core.event.RestEvent;
import com.obrozo.hafiz.core.event.SessionEndEvent;
import com.obrozo.hafiz.core.event.SignalQualityEvent;
import com.obrozo.hafiz.core.event.TimerStartEvent;
import com.obrozo.hafiz.core.event.algo.ATTEvent;
import com.obrozo.hafiz.core.event.algo.AlgoSQEvent;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.model.SprintData;
import com.obrozo.hafiz.modules.stats.SessionState;
import com.obrozo.connection.TgStreamReader;
import com.obrozo.headset.Headset;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The headset's bytes go through the app's Bluetooth path, DeviceCommunicationImpl, the algorithm
 * stand-in and CommService's listeners, as HomeFragment drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetSessionTest {
    /**
     * The same power array goes into every frame and second these tests send.
     */
    private static final int[] POWER = {900000, 400000, 120000, 90000, 60000, 40000, 20000, 10000};

    /**
     * Copy-on-write lets the main thread iterate while reader threads add events.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private ServiceController<CommService> service;
    private Headset headset;

    /**
     * With EventBus's default event inheritance, a parameter of type Object receives every posted
     * event.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // A saved session, so code that reads USER finds a logged-in user.
        PreferenceStore.putString("USER", "{\"content\":{\"uuid\":\"u1\",\"token\":\"t1\"}}");
        service = Robolectric.buildService(CommService.class).create();
        // Registering after the service is created means events posted during creation are not
        // collected.
        EventBus.getDefault().register(this);
        headset = new Headset("00:11:22:33:44:55");
    }

    @After
    public void tearDown() {
        ServiceHolder.deviceManager.disconnect();
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    /** Connects, starts the algorithm and sends the baseline seconds. */
    private void startMeasuring() throws Exception {
        // waitFor idles the main looper until the connection is up, and fails with "timed out"
        // after 10 s.
        ServiceHolder.deviceManager.connectDevice(headset.getDevice());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ServiceHolder.deviceManager.isConnected();
            }
        });
        // The reader drops a headset that sends nothing for 5 s; the checks after the last frame
        // must not race that on a loaded machine.
        ((TgStreamReader) ReflectionHelpers.getField(ServiceHolder.deviceManager, "streamReader"))
                .setGetDataTimeOutTime(60);
        assertTrue(ServiceHolder.deviceManager.canStart());
        // Ten baseline seconds. Going by the assertions below, sendSecond's first argument comes
        // back as the headset's signal quality and its second as attention.
        for (int i = 0; i < 10; i++) {
            headset.sendSecond(0, 50, 50, POWER, raw(100));
        }
    }

    @Test
    public void framesGiveAttentionAndSignalQualityAndBadChecksumIsDropped() throws Exception {
        DeviceState.getInstance().setLevel(0);
        startMeasuring();
        byte[] damaged = Headset.eSenseFrame(0, 90, 90, POWER);
        // XOR with a nonzero value always changes the last byte, the checksum, so the frame is
        // rejected.
        damaged[damaged.length - 1] ^= 0x5A;
        headset.send(damaged);
        headset.sendSecond(0, 40, 60, POWER, raw(80));
        headset.sendSecond(30, 45, 60, POWER, raw(80));
        final List<Integer> attention = new ArrayList<>();
        // The list is rebuilt on each poll because events keep arriving; the wait ends at exactly
        // two attention values.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                attention.clear();
                for (Object e : events) {
                    if (e instanceof ATTEvent) attention.add(((ATTEvent) e).value);
                }
                return attention.size() == 2;
            }
        });
        // The damaged frame's attention 90 is not averaged into the second it came in.
        assertEquals("[40, 45]", attention.toString());
        List<Integer> algoQuality = new ArrayList<>();
        List<Integer> headsetQuality = new ArrayList<>();
        for (Object e : events) {
            if (e instanceof AlgoSQEvent) algoQuality.add(((AlgoSQEvent) e).value);
            if (e instanceof SignalQualityEvent) headsetQuality.add((int) ((SignalQualityEvent) e).quality);
        }
        // Both qualities are taken from the last event of each kind, which follows the last second
        // sent (headset quality 30).
        assertEquals(Integer.valueOf(1), algoQuality.get(algoQuality.size() - 1));
        assertEquals(Integer.valueOf(30), headsetQuality.get(headsetQuality.size() - 1));
    }

    @Test
    public void timedSprintTicksRestsAndEndsWithSavedRecord() throws Exception {
        // What HomeFragment does: level 1, a timed session of two seconds, a sprint.
        DeviceState.getInstance().setLevel(1);
        SessionState.reset();
        // A timed session of 2 seconds, started before any frame arrives.
        SessionState.durationSeconds = 2;
        EventBus.getDefault().post(new TimerStartEvent());
        PomoInfo.reset();
        startMeasuring();
        // Mode 0 is the sprint that is later saved (see the check that the saved sprint's mode is
        // 0).
        PomoInfo.setTraining_mode(0);
        // Low attention: four windows of 30 samples under 50 percent make it time to rest.
        for (int i = 0; i < 120; i++) {
            headset.sendSecond(0, 10, 40, POWER, raw(100));
        }
        // Waits for the rest and the session end, and for the dialog shown at the end.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return has(RestEvent.class) && has(SessionEndEvent.class) && ShadowDialog.getLatestDialog() != null;
            }
        });
        assertEquals(3, PomoInfo.training_mode);
        // The 2-second timer should give at least two ticks.
        assertTrue(count(DataTickEvent.class) >= 2);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog is what posts the CountdownTask checked below.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return has(CountdownTask.class);
            }
        });
        CountdownTask task = null;
        // Keeps the last CountdownTask posted.
        for (Object e : events) {
            if (e instanceof CountdownTask) task = (CountdownTask) e;
        }
        // 120 matches the 120 low-attention seconds sent.
        assertEquals(120, task.duration);
        // The record is found by the task's start time; its end time and duration must agree with
        // the task.
        JournalData record = AttApRecordManager.getRecord(service.get().getContentResolver(), task.startTimestamp);
        assertEquals(task.endTimestamp, record.getEnd_time());
        assertEquals(120, record.getDuration_time());
        List<SprintData> sprints = SprintDataManager.getSprintDataBetween(service.get().getContentResolver(),
                task.startTimestamp, task.endTimestamp);
        // Exactly one sprint is saved in the task's time span, in mode 0 and lasting 120.
        assertEquals(1, sprints.size());
        assertEquals(0, sprints.get(0).getTraining_mode());
        assertEquals(120, sprints.get(0).getDuration_time());
    }

    private boolean has(Class<?> type) {
        return count(type) > 0;
    }

    private int count(Class<?> type) {
        int n = 0;
        for (Object e : events) {
            // isInstance also counts subclasses of the type.
            if (type.isInstance(e)) n++;
        }
        return n;
    }
}
