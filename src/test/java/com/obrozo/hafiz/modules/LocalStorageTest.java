/*
 * Checks the upload cycle of records, sprints and environment tags stored through
 * MindWaveContentProvider for user u7. Each test inserts through a manager and reads the row back
 * with flags. It then asks the manager's upload getter for pending rows, confirms them with the
 * matching mark call and expects the getter to return nothing. setUp must run first: it stores the
 * user and registers the provider that every manager call here goes through.
 */
package com.obrozo.hafiz.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.modules.cloud.body.request.EnvDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.RecordDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.SprintDataBody;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.model.SprintData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Rows written through the managers are read back through the provider; the upload getters hand
 * out only rows not yet confirmed, and a confirmed row leaves the upload set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HafizApplication.class)
public class LocalStorageTest {
    /**
     * Assigned in setUp; every manager call here goes through it, so it reaches the provider
     * registered there.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The inserts take no user id, yet flags finds their rows under uuid u7, so the rows get
        // their uuid from this stored user.
        PreferenceStore.putString("USER", "{\"state\":200,\"content\":{\"uuid\":\"u7\",\"token\":\"t7\"}}");
        // Registers the provider under this authority so the provider URIs resolve inside
        // Robolectric; without it the resolver has nothing to send queries to.
        Robolectric.setupContentProvider(MindWaveContentProvider.class, "hafiz.database.MindWaveContentProvider");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Returns {data_dirty, sync_dirty} of the only row of the user, checking its key column. */
    private int[] flags(Uri uri, String keyColumn, long key) {
        // Each test inserts one row per table under u7, so exactly one row is expected here; a
        // second row for the same user fails the count check.
        Cursor c = resolver.query(uri, null, "uuid = ?", new String[]{"u7"}, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(key, c.getLong(c.getColumnIndex(keyColumn)));
        // As the tests below move them, data_dirty turns 1 when the upload getter hands a row out,
        // and sync_dirty turns 1 when the mark call confirms it.
        int[] result = {c.getInt(c.getColumnIndex("data_dirty")), c.getInt(c.getColumnIndex("sync_dirty"))};
        c.close();
        return result;
    }

    @Test
    public void recordIsUploadedUntilConfirmed() {
        JournalData record = new JournalData();
        record.setTimestamp(1000L);
        record.setStart_time(1000L);
        record.setEnd_time(61000L);
        record.setName("math");
        AttApRecordManager.insertRecord(resolver, record);
        // A freshly inserted record starts with data_dirty 0.
        assertEquals(0, flags(MindWaveContentProvider.RECORD_URI, "timestamp", 1000L)[0]);

        List<RecordDataBody.TblAttApRecordBean> upload = AttApRecordManager.getRecordsToUpload(resolver, "u7");
        assertEquals(1, upload.size());
        assertEquals("math", upload.get(0).getName());
        // handed out, not yet confirmed: still selected
        assertEquals(1, flags(MindWaveContentProvider.RECORD_URI, "timestamp", 1000L)[0]);
        // A second call still returns the row, so a row that was handed out but not confirmed is
        // offered again on the next round.
        assertEquals(1, AttApRecordManager.getRecordsToUpload(resolver, "u7").size());

        // Confirmation takes the same bean list the getter returned. Afterwards sync_dirty is 1
        // and the row is out of the upload set.
        AttApRecordManager.markSyncDirty("u7", upload);
        assertEquals(1, flags(MindWaveContentProvider.RECORD_URI, "timestamp", 1000L)[1]);
        assertTrue(AttApRecordManager.getRecordsToUpload(resolver, "u7").isEmpty());
    }

    @Test
    public void sprintAndEnvironmentTagAreUploadedUntilConfirmed() {
        SprintData sprint = new SprintData();
        sprint.setStart_time(5000L);
        sprint.setEnd_time(65000L);
        sprint.setDuration_time(60);
        sprint.setLocation(2);
        SprintDataManager.insertSprintData(resolver, sprint);
        // The fourth constructor argument, 3, is what getPeople returns below. The first, 7000, is
        // the timestamp that flags looks up.
        EnvDataManager.insertEnvData(resolver, new EnvData(7000L, 1, 2, 3, 1));

        List<SprintDataBody.TblAttApCalSprintBean> sprints = SprintDataManager.getUploadSprintData(resolver, "u7");
        assertEquals(1, sprints.size());
        assertEquals(60, sprints.get(0).getDuration_time());
        // With a single sprint of 60 at location 2, the average duration for location 2 is that
        // same 60.
        assertEquals(60, SprintDataManager.getAverageDuration("u7", "location", 2));
        List<EnvDataBody.TblAttApEnvironmentBean> envs = EnvDataManager.getUploadEnvData(resolver, "u7");
        assertEquals(1, envs.size());
        assertEquals(3, envs.get(0).getPeople());

        SprintDataManager.markSprintSyncDirty("u7", sprints);
        EnvDataManager.markEnvSyncDirty("u7", envs);
        int[] sprintFlags = flags(MindWaveContentProvider.SPRINT_URI, "start_time", 5000L);
        int[] envFlags = flags(MindWaveContentProvider.ENVIRONMENT_URI, "timestamp", 7000L);
        // For 0/1 flags the bitwise AND is 1 only when all four are 1, so both rows must be both
        // handed out and confirmed.
        assertEquals(1, sprintFlags[0] & sprintFlags[1] & envFlags[0] & envFlags[1]);
        assertTrue(SprintDataManager.getUploadSprintData(resolver, "u7").isEmpty());
        assertTrue(EnvDataManager.getUploadEnvData(resolver, "u7").isEmpty());
    }
}
