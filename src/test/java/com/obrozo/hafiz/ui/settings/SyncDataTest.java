/*
 * Checks a manual upload from start to finish: a session record and a log file for the signed-up
 * user are stored, the sync screen is opened, and the SyncService intent the app starts is run by
 * hand. The screen's progress log is then polled until it ends with the completion text, and the
 * record is looked up on the server. Robolectric does not run started services by itself, so the
 * test takes the intent from the application's queue and builds the service with it.
 */
package com.obrozo.hafiz.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.sync.SyncService;
import com.obrozo.hafiz.ui.activity.SyncDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/**
 * The sync screen: a manual upload to the cloud replacement with its progress log.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDataTest {
    /**
     * Used for the sign-up and again to read the uploaded rows from the server.
     */
    private static final String EMAIL = "manual-sync@example.com";
    private CloudServer server;
    /**
     * The user id from the sign-up; the log folder the sync zips is named after it.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = CloudServer.start();
        uid = CloudUsers.signUp(EMAIL, "abc123").getContent().getUuid();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void manualSyncReportsProgressAndFinishes() throws Exception {
        JournalData record = new JournalData();
        // A one-minute session: it starts at 1000 ms and ends at 61000 ms.
        record.setTimestamp(1000L);
        record.setStart_time(1000L);
        record.setEnd_time(61000L);
        record.setName("algebra");
        AttApRecordManager.insertRecord(RuntimeEnvironment.getApplication().getContentResolver(), record);
        // A session log of the user's; the sync zips the user's log folder and stops without one.
        File logFile = new File(NetworkUtils.getRootPath() + "/.Log/" + uid + "/2020_01_01_08_00_00Z_data.txt");
        logFile.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(logFile);
        writer.write("2020-01-01 08:00:00: data 55\n");
        writer.close();

        SyncDataActivity screen = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        // The application started CommService first.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips the other services started earlier until SyncService's intent comes up; if none is
        // queued, getNextStartedService returns null and the loop throws.
        while (!started.getComponent().getClassName().equals(SyncService.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The screen's upload must say it is not a background upload; the default of true makes a
        // missing extra fail the check.
        assertEquals(false, started.getBooleanExtra("UPLOAD_BACKGROUND", true));
        // Builds the service from the captured intent and calls onStartCommand with flags 0 and
        // start id 1, which begins the upload.
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);

        TextView log = (TextView) screen.findViewById(R.id.tv_info);
        String done = screen.getString(R.string.upload_complete);
        // The upload runs on its own thread and Retrofit answers on the main looper.
        for (long end = System.currentTimeMillis() + 30000;
             !log.getText().toString().endsWith(done) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String text = log.getText().toString();
        assertTrue(text, text.endsWith(done));
        assertTrue(text, text.contains(screen.getString(R.string.upload_session_data) + "\n"));
        // The record's name must be in the server's tbl_att_ap_record table under this user.
        assertEquals("algebra", server.rows(EMAIL, "tbl_att_ap_record").get(0).get("name").getAsString());
    }
}
