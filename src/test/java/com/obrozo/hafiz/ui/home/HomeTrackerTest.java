/*
 * Runs HomeActivity in tracker mode under Robolectric, with a Headset object on a fixed address
 * and the stub CloudServer, and checks what the screen, the stored preferences and
 * AttApRecordManager show after each step. setUp resets shared state, signs up a user, sets
 * preferences and runs CommService, and only after that builds HomeActivity. tearDown drops the
 * connection, then destroys the service, then stops the server. The helpers run in a fixed order:
 * connect returns the note dialog once frames flow, save starts the session, baseline sends ten
 * good seconds, and seconds feeds the seconds that count.
 */
package com.obrozo.hafiz.ui.home;

import static com.obrozo.hafiz.TestSupport.raw;
import static com.obrozo.hafiz.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.core.CommService;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.model.BTRSSI;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.ui.activity.HomeActivity;
import com.obrozo.hafiz.ui.activity.ReportActivity;
import com.obrozo.headset.Headset;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The home screen in tracker mode with the headset stand-in, as HomeActivity shows it: find, pair
 * and connect the headset, name the session, the live values, stop, and the saved record's report.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTrackerTest {
    /**
     * Eight band-power values that seconds sends unchanged in every frame; the tests vary only
     * poor signal and attention.
     */
    private static final int[] POWER = {900000, 400000, 120000, 90000, 60000, 40000, 20000, 10000};

    /**
     * All five fields are rebuilt in setUp for each test, so no test sees another test's activity,
     * service or server.
     */
    private Application app;
    private CloudServer cloud;
    private ServiceController<CommService> service;
    private HomeActivity home;
    private Headset headset;

    @Before
    public void setUp() throws Exception {
        // Runs first, before this setup writes its own account and preferences.
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start();
        // Android ties coarse location to Bluetooth discovery results, which the scan test relies
        // on; overlay drawing is allowed along with it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        CloudUsers.signUp("tracker@example.com", "secret1");
        PreferenceStore.putBoolean("FIRST_TIME_USE", false);
        PreferenceStore.putBoolean("SHOW_RAW_DATA_DEBUG", true);
        // connect saves this fixed address under ADDR; the scan test's other device differs only
        // in its last byte.
        headset = new Headset("00:11:22:33:44:55");
        // The application starts CommService; the test runs it.
        service = Robolectric.buildService(CommService.class, shadowOf(app).getNextStartedService()).create();
        // setup takes the activity through create, start and resume; idle then runs what those
        // steps posted to the main looper.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // ServiceHolder is reached statically, so its device manager is shared across tests; the
        // connection is dropped before CommService is destroyed.
        ServiceHolder.deviceManager.disconnect();
        service.destroy();
        cloud.stop();
    }

    /**
     * Follows the path from an empty bond list through discovery, picking a device and a bond
     * broadcast, to the connected note dialog.
     */
    @Test
    public void scanListsByStrengthPairsPickedHeadsetAndConnects() throws Exception {
        // A headset the phone has not paired yet.
        BluetoothDevice device = headset.getDevice();
        // With nothing bonded, tapping start is expected to open the device list dialog rather
        // than connect.
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.<BluetoothDevice>emptySet());
        click(R.id.rl_start);
        found(device, (short) -60);
        // The list is expected to put the strongest signal first: -40 beats -60, so position 0 is
        // this device and position 1 is the headset.
        found(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"), (short) -40);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_select);
        assertEquals(2, list.getCount());
        assertEquals(device, ((BTRSSI) list.getItemAtPosition(1)).bluetoothDevice);
        // Position 1 with id 1 picks the headset, and its address is expected under ADDR before
        // any bond exists.
        list.performItemClick(null, 1, 1);
        assertEquals(device.getAddress(), PreferenceStore.getPrefs(app).getString("ADDR", ""));

        // The system pairs the headset and tells the app.
        new Headset(device.getAddress());
        Intent bonded = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Only the device extra is attached; after this broadcast waitForNoteDialog streams frames
        // until the connected note dialog appears.
        app.sendBroadcast(bonded.putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        waitForNoteDialog();
        assertEquals(app.getString(R.string.connected), ShadowToast.getTextOfLatestToast());
        // The device list and the "connecting" progress are gone.
        int showing = 0;
        // Counts the dialogs still showing among all that were ever shown; a leftover list or
        // progress dialog would push the count to 2 or more.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            showing += d.isShowing() ? 1 : 0;
        }
        assertEquals(1, showing);
    }

    @Test
    public void goodFramesShowEffectivenessAndStopSavesOneRecordAndOpensItsReport() throws Exception {
        // Keywords from the keyword manager, the subject list and the study group.
        PreferenceStore.putString("KEY_WORD", "[\"Reading\",\"Notes\"]");
        PreferenceStore.putString(app.getString(R.string.subject_keywords), "[\"Math\",\"Art\"]");
        PreferenceStore.putString("GROUP_TAG", "[\"Physics\"]");
        // Before connecting, the start label sits inside the circle; once the session runs, the
        // tracker value takes that place.
        assertShownInCircle(R.id.tv_start_session);
        MaterialDialog note = connect();
        TagFlowLayout actions = (TagFlowLayout) note.findViewById(R.id.action_flowlayout);
        // Taps Notes first; the later second tap on chip 1 removes it again.
        actions.getChildAt(1).performClick();
        ((TagFlowLayout) note.findViewById(R.id.subject_flowlayout)).getChildAt(0).performClick();
        ((TagFlowLayout) note.findViewById(R.id.group_flowlayout)).getChildAt(0).performClick();
        actions.getChildAt(0).performClick();
        actions.getChildAt(1).performClick();
        // The name joins the chips still selected, in the order they were tapped: Math, Physics,
        // Reading, with Notes gone after its second tap.
        assertEquals("Math Physics Reading", ((EditText) note.findViewById(R.id.note_name_et)).getText().toString());
        save(note);
        // Until the baseline is complete, the tracker text shows the analyzing label instead of a
        // number.
        assertTrue(text(R.id.tv_tracker).startsWith(app.getString(R.string.analyzing)));

        baseline();
        // Thirty seconds at attention 70 all count as effective, so the tracker reads 100 once
        // they are processed.
        seconds(30, 0, 70);
        waitForText(R.id.tv_tracker, "100");
        assertShownInCircle(R.id.tv_tracker);
        // Five more seconds at attention 40 pull the shown value down to 83, and att_tv shows the
        // latest attention, 40.
        seconds(5, 0, 40);
        waitForText(R.id.tv_tracker, "83");
        assertEquals("40", text(R.id.att_tv));

        // A long press previews the report of the session so far.
        home.findViewById(R.id.rl_tracker).performLongClick();
        // A preview carries VIEW_REPORT_EXTRA and a false FROM_MEASURE_FLAG, unlike the report
        // that stop opens.
        Intent preview = nextReport();
        assertTrue(preview.getBooleanExtra("VIEW_REPORT_EXTRA", false));
        assertFalse(preview.getBooleanExtra("FROM_MEASURE_FLAG", true));

        Intent report = stop();
        assertEquals("Math Physics Reading", report.getStringExtra("RECORD_NAME_EXTRA"));
        List<JournalData> records = AttApRecordManager.getAllRecords(app.getContentResolver());
        // Exactly one record exists, so the preview did not save a record of its own.
        assertEquals(1, records.size());
        JournalData record = records.get(0);
        assertEquals(report.getLongExtra("START_TIMESTAMP_EXTRA", 0), record.getStart_time());
        assertEquals("Math Physics Reading", record.getName());
        // Duration counts only the 35 seconds after the baseline, 30 at attention 70 and 5 at 40;
        // the baseline and the frames sent before the note was saved are left out. Efficiency is
        // 30 effective seconds of 35: 30 * 100 / 35 ≈ 85.71.
        assertEquals(35, record.getDuration_time());
        assertEquals(30 * 100f / 35, record.getEfficiency(), 0.01);

        // Opening the report from the very intent stop produced checks that the record name
        // reaches the first line of the title.
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        String title = ((TextView) activity.findViewById(R.id.title_tv)).getText().toString();
        assertTrue(title, title.startsWith("Math Physics Reading\n"));
    }

    /**
     * The second session gets no baseline call: 25 seconds at 70 and 10 at 40 give duration 35 and
     * efficiency 25 * 100 / 35 ≈ 71.43, while the first session keeps its own 30 seconds at 100.
     */
    @Test
    public void secondSessionOnOneConnectionSavesItsOwnRecord() throws Exception {
        save(connect());
        baseline();
        seconds(30, 0, 70);
        waitForText(R.id.tv_tracker, "100");
        long first = stop().getLongExtra("START_TIMESTAMP_EXTRA", 0);

        // Without disconnecting, a second session keeps the algorithm's baseline.
        click(R.id.rl_start);
        save(waitForNoteDialog());
        seconds(25, 0, 70);
        seconds(10, 0, 40);
        waitForText(R.id.tv_tracker, "66");
        long second = stop().getLongExtra("START_TIMESTAMP_EXTRA", 0);

        // Each record is looked up by the start timestamp its report carried, so the two sessions
        // must have distinct starts.
        JournalData one = AttApRecordManager.getRecord(app.getContentResolver(), first);
        JournalData two = AttApRecordManager.getRecord(app.getContentResolver(), second);
        assertEquals(30, one.getDuration_time());
        assertEquals(100, one.getEfficiency(), 0.01);
        assertEquals(35, two.getDuration_time());
        assertEquals(25 * 100f / 35, two.getEfficiency(), 0.01);
    }

    /**
     * One good second, then three at poor signal 200: the screen shows the poor-signal value and
     * the connecting icon, and only the good second is saved, so the duration is 1.
     */
    @Test
    public void poorSignalShowsPoorStateAndOnlyGoodSecondsAreSaved() throws Exception {
        save(connect());
        baseline();
        seconds(1, 0, 70);
        seconds(3, 200, 70);
        waitForText(R.id.sq_tv, "200");
        assertEquals(R.mipmap.signal_connecting, signalIcon());
        assertEquals("3", text(R.id.sq_algo_tv));

        Intent report = stop();
        JournalData record = AttApRecordManager.getRecord(app.getContentResolver(),
                report.getLongExtra("START_TIMESTAMP_EXTRA", 0));
        assertEquals(1, record.getDuration_time());
    }

    @Test
    public void failedConnectionWithoutPairingOffersBluetoothSettings() throws Exception {
        // ADDR is saved so that start connects directly instead of scanning.
        PreferenceStore.putString("ADDR", headset.getDevice().getAddress());
        BluetoothSocket socket = headset.getDevice().createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).blockConnect();
        home.findViewById(R.id.rl_start).performClick();
        // Bluetooth goes off while the app connects: the connection fails and nothing is paired.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Both changes happen before close, so when the connection fails the app sees Bluetooth
        // off and no bond.
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setBondedDevices(Collections.<BluetoothDevice>emptySet());
        socket.close();
        // The connecting progress or any other dialog fails the check; only a MaterialDialog whose
        // content text is exactly connect_fail_unpair ends the wait.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView content = d instanceof MaterialDialog ? ((MaterialDialog) d).getContentView() : null;
                return content != null && app.getString(R.string.connect_fail_unpair).equals(content.getText().toString());
            }
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button is expected to open the system Bluetooth settings screen.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void forgettingConnectedHeadsetDisconnectsUnpairsAndStartScansAgain() throws Exception {
        BluetoothDevice device = headset.getDevice();
        // setCreatedBond makes createBond on the shadow device report success; the negative button
        // then dismisses the note without starting a session, and one frame at attention 50 brings
        // the connected icon.
        shadowOf(device).setCreatedBond(true);
        connect().getActionButton(DialogAction.NEGATIVE).performClick();
        seconds(1, 0, 50);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return signalIcon() == R.mipmap.signal_connected;
            }
        });
        click(R.id.tab_user);
        click(R.id.forget_layout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Forgetting is expected to clear ADDR and remove the bond; after that, the home tab shows
        // the disconnected icon and start scans again.
        assertEquals("", PreferenceStore.getPrefs(app).getString("ADDR", ""));
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());

        click(R.id.tab_home);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return signalIcon() == R.mipmap.signal_disconnect;
            }
        });
        click(R.id.rl_start);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.list_select) != null);
    }

    /** Taps start with the saved headset; returns the note dialog shown once it is connected. */
    private MaterialDialog connect() throws Exception {
        // Saving ADDR first makes start connect to the headset instead of opening the device list,
        // as it does in the scan test.
        PreferenceStore.putString("ADDR", headset.getDevice().getAddress());
        click(R.id.rl_start);
        return waitForNoteDialog();
    }

    /** The headset streams from the moment it is connected (the reader drops a silent one). */
    private MaterialDialog waitForNoteDialog() throws Exception {
        BluetoothSocket socket = headset.getDevice().createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The loop polls for up to ten seconds and fails with timed out after that. Once the
        // socket reports connected, each pass sends one frame; every pass then idles the looper
        // and sleeps 10 ms so background threads can advance.
        long end = System.currentTimeMillis() + 10000;
        Dialog d;
        while ((d = ShadowDialog.getLatestDialog()) == null || d.findViewById(R.id.note_name_et) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (socket.isConnected()) {
                seconds(1, 0, 50);
            }
            idle();
            Thread.sleep(10);
        }
        return (MaterialDialog) d;
    }

    /** Saves the note, which starts the session; the headset streams up to that moment. */
    private void save(MaterialDialog note) throws IOException {
        // This frame is the last one sent before the session starts, so it never counts toward the
        // record.
        seconds(1, 0, 50);
        note.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The algorithm's baseline: ten seconds of good signal. */
    private void baseline() throws IOException {
        seconds(10, 0, 50);
    }

    private void seconds(int count, int poorSignal, int attention) throws IOException {
        for (int i = 0; i < count; i++) {
            // One frame stands for one second: the given poor-signal and attention values, a fixed
            // 50, the POWER bands and raw(100).
            headset.sendSecond(poorSignal, attention, 50, POWER, raw(100));
        }
    }

    /** Stops the session with the confirmation; returns the report the home screen opens. */
    private Intent stop() throws Exception {
        click(R.id.tv_stop);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent report = nextReport();
        // A true FROM_MEASURE_FLAG separates the report that stop opens from the preview a long
        // press opens.
        assertTrue(report.getBooleanExtra("FROM_MEASURE_FLAG", false));
        return report;
    }

    private Intent nextReport() throws Exception {
        // Waits for a started activity and takes it, then asserts that it is a ReportActivity and
        // that nothing else was started after it, so one action opens exactly one report.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(home).peekNextStartedActivity());
        return intent;
    }

    private void found(BluetoothDevice device, short rssi) {
        // Sends the system's device-found broadcast, with the signal strength as a short, the type
        // Android uses for EXTRA_RSSI.
        Intent intent = new Intent(BluetoothDevice.ACTION_FOUND);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_RSSI, rssi);
        app.sendBroadcast(intent);
        idle();
    }

    private void click(int id) {
        // Idles after the click so the handlers and dialogs it posts are in place before the next
        // lookup.
        home.findViewById(id).performClick();
        idle();
    }

    private int signalIcon() {
        // Reads the resource id that the signal view's background drawable was created from, for
        // comparing with the signal mipmaps.
        return shadowOf(home.findViewById(R.id.signal_view).getBackground()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The view shows on the screen, inside the home tab's circle. */
    private void assertShownInCircle(int id) {
        Rect shown = new Rect();
        Rect circle = new Rect();
        View view = home.findViewById(id);
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown));
        home.findViewById(R.id.rl_circle).getGlobalVisibleRect(circle);
        // Both rects are global visible rects; the message prints them when the view falls outside
        // the circle.
        assertTrue(shown + " in " + circle, circle.contains(shown));
    }

    private void waitForText(final int id, final String value) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Needs an exact match, so a value with a suffix or decimals would never end the
                // wait.
                return value.equals(text(id));
            }
        });
    }

    private static void idle() {
        // Runs everything queued on the main looper, where clicks and broadcasts post the work the
        // asserts depend on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
