/*
 * Drives one SyncService round per test against the CloudServer started in setUp, for a user made
 * by CloudUsers.signUp whose uuid names the local log folder. unsyncedData writes one pending row
 * into each of four tables plus a data log file. sync starts the service and pumps the main looper
 * until a finished StatusEvent arrives over EventBus. pendingRows and serverRows then compare what
 * is still waiting locally with what the server stored. A successful round leaves nothing pending
 * and four rows on the server; a refused one leaves all four pending and none stored.
 */
package com.obrozo.hafiz.modules.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;

import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.core.event.StatusEvent;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.model.CalData;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.model.SprintData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A sync round started as the app starts SyncService, against the cloud replacement on a local
 * port: one row of each table and an earlier session's log wait for upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HafizApplication.class)
public class SyncServiceTest {
    private static final String EMAIL = "sync@example.com";
    /**
     * Started in setUp and stopped in tearDown; it holds, per account, the rows and log files the
     * app uploaded.
     */
    private CloudServer server;
    private ContentResolver resolver;
    private String uid;
    /**
     * Counted down once, by onEvent, when the round reports it has finished. JUnit builds a new
     * instance for each test, so each test gets a fresh latch.
     */
    private final CountDownLatch finished = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = CloudServer.start();
        Robolectric.setupContentProvider(MindWaveContentProvider.class, "hafiz.database.MindWaveContentProvider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        uid = CloudUsers.signUp(EMAIL, "abc123").getContent().getUuid();
        // EventBus keeps registered subscribers, so tearDown must unregister this instance or
        // later events would still reach it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(StatusEvent event) {
        // Only the finished event releases sync; other status events are ignored.
        if (event.finished) {
            finished.countDown();
        }
    }

    /**
     * Creates one pending row in each table that pendingRows and serverRows count, four in all,
     * and a data log file from an earlier session.
     */
    private void unsyncedData() throws Exception {
        JournalData record = new JournalData();
        record.setTimestamp(1000L);
        record.setStart_time(1000L);
        record.setEnd_time(61000L);
        record.setName("math");
        AttApRecordManager.insertRecord(resolver, record);
        SprintData sprint = new SprintData();
        sprint.setStart_time(5000L);
        sprint.setEnd_time(65000L);
        sprint.setDuration_time(60);
        SprintDataManager.insertSprintData(resolver, sprint);
        EnvDataManager.insertEnvData(resolver, new EnvData(7000L, 1, 2, 3, 1));
        CalData cal = new CalData();
        cal.setTimeStamp(9000L);
        cal.setAttention(70);
        AttApCalDataManager.insertCalData(resolver, cal);
        // The server-side check in the successful test looks for this same stem with a .zip
        // extension.
        File log = new File(NetworkUtils.getRootPath() + "/.Log/" + uid + "/2020_01_01_08_00_00Z_data.txt");
        // The user's log folder does not exist yet after the reset, so it is created before
        // writing.
        log.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(log);
        writer.write("2020-01-01 08:00:00: data 55\n");
        writer.close();
    }

    private void sync() throws InterruptedException {
        // create followed by startCommand starts the round the way the app would, with flags 0 and
        // start id 1.
        ServiceController<SyncService> service =
                Robolectric.buildService(SyncService.class, new Intent()).create().startCommand(0, 1);
        // Retrofit hands its answers to the main looper
        long end = System.currentTimeMillis() + 30000;
        // Each pass waits 10 ms on the latch, then idles the main looper so queued callbacks can
        // run. The loop stops at the finished event or after 30 seconds.
        while (!finished.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted along with the finished event before the checks read
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still 1 only if the 30-second limit ran out without a finished event.
        assertEquals(0, finished.getCount());
        service.destroy();
    }

    /**
     * Counts rows still returned by the upload getters, that is, rows not yet confirmed: 4 when
     * nothing was confirmed, 0 when everything was.
     */
    private int pendingRows() {
        return AttApRecordManager.getRecordsToUpload(resolver, uid).size()
                + SprintDataManager.getUploadSprintData(resolver, uid).size()
                + EnvDataManager.getUploadEnvData(resolver, uid).size()
                + AttApCalDataManager.getUploadData(resolver, uid).size();
    }

    /**
     * Counts the rows the server stored for this account across the same four tables, by table
     * name.
     */
    private int serverRows() {
        int count = 0;
        for (String table : new String[]{"tbl_att_ap_record", "tbl_att_ap_sprint",
                "tbl_att_ap_environment", "tbl_att_ap_cal_data"}) {
            count += server.rows(EMAIL, table).size();
        }
        return count;
    }

    @Test
    public void syncUploadsProfileLogAndRowsAndMarksThemSynced() throws Exception {
        // Sets the profile-changed flag so the round has a profile change to send; the assertion
        // below expects the round to clear it.
        PreferenceStore.putBoolean("PROFILE_CHANGE", true);
        PreferenceStore.putString("KEY_WORD", "[\"math\"]");
        unsyncedData();

        sync();

        assertEquals(0, SyncState.getFailCount());
        assertEquals(0, pendingRows());
        assertEquals(4, serverRows());
        assertEquals("math", server.rows(EMAIL, "tbl_att_ap_record").get(0).get("name").getAsString());
        // The earlier session's log arrives zipped under the same stem, in the folder where the
        // server keeps this user's log files.
        assertTrue(new File(server.logFiles(uid)[0].getParentFile(), "2020_01_01_08_00_00Z_data.zip").exists());
        // Because the default here is true, this passes only if the round stored false, not merely
        // removed the key.
        assertFalse(PreferenceStore.getPrefs(RuntimeEnvironment.getApplication())
                .getBoolean("PROFILE_CHANGE", true));
    }

    @Test
    public void refusedUploadLeavesRowsUnsynced() throws Exception {
        // The account is logged in elsewhere before the round, and this test expects that round's
        // uploads to be refused.
        CloudUsers.logInElsewhere(EMAIL, "abc123");
        unsyncedData();

        sync();

        // A refused round counts as a failure, confirms no local row and leaves nothing on the
        // server.
        assertTrue(SyncState.getFailCount() > 0);
        assertEquals(4, pendingRows());
        assertEquals(0, serverRows());
    }
}
