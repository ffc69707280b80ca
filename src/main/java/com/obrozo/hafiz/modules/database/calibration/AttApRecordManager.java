/*
 * Reads and writes study-session rows through the content provider's RECORD_URI, mapping between
 * ContentValues or Cursor columns and JournalData for local use and the RecordDataBody or
 * RecordDataRes beans for upload and download. Every selection includes a uuid clause, taken from
 * UserSession.getUserId() in the local methods and from an explicit uuid argument in the sync
 * methods. Within one user, timestamp acts as the row key: updates, deletes and single lookups all
 * match on timestamp plus uuid. Two integer flags drive syncing: local inserts start with
 * sync_dirty and data_dirty at 0, getRecordsToUpload selects rows where either is still 0 and sets
 * data_dirty to 1 through markDataDirty, and markSyncDirty sets sync_dirty to 1. A row leaves the
 * upload query only when neither flag is 0.
 */
package com.obrozo.hafiz.modules.database.calibration;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.body.request.RecordDataBody;
import com.obrozo.hafiz.modules.cloud.body.response.RecordDataRes;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.stats.SessionState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * All methods are static and keep no state; each call reads the user id again, so a change of
 * session user takes effect on the next call.
 */
public class AttApRecordManager {

    /**
     * Writes one new row for the session user, copying every JournalData field; the uuid comes
     * from UserSession, not from the record. When resolver is null nothing is written and nothing
     * tells the caller.
     */
    public static void insertRecord(ContentResolver resolver, JournalData tblAttApRecord) {
        if (resolver != null) {
            String UUID = UserSession.getUserId();

            ContentValues values = new ContentValues();
            values.put("uuid", UUID);
            values.put("timestamp", tblAttApRecord.getTimestamp());
            values.put("start_time", tblAttApRecord.getStart_time());
            values.put("end_time", tblAttApRecord.getEnd_time());
            values.put("time_type", tblAttApRecord.getTime_type());
            values.put("efficiency", tblAttApRecord.getEfficiency());
            values.put("duration_time", tblAttApRecord.getDuration_time());
            values.put("name", tblAttApRecord.getName());
            // Both flags start at 0, which makes the new row match the selection in
            // getRecordsToUpload.
            values.put("sync_dirty", 0);
            values.put("data_dirty", 0);
            values.put("version", tblAttApRecord.getVersion());
            values.put("time_zone", tblAttApRecord.getTime_zone());
            values.put("study_mod", tblAttApRecord.getStudy_mod());
            values.put("group_id", tblAttApRecord.getGroup_id());
            values.put("completed_percent", tblAttApRecord.getCompleted_percent());
            values.put("studied_minutes", tblAttApRecord.getStudied_minutes());
            values.put("goal_minutes", tblAttApRecord.getGoal_minutes());

            Log.d("AttApRecordManager", "record insert: " + new Gson().toJson(values));

            resolver.insert(MindWaveContentProvider.RECORD_URI, values);
        }
    }

    // receive timestamp, return deleted rows count
    public static int deleteRecord(ContentResolver resolver, long timestamp) {
        if (resolver != null) {
            String UUID = UserSession.getUserId();
            // The timestamp is passed as a bound argument and the uuid is part of the selection
            // text; a row must match both, so another user's row with the same timestamp is left
            // alone.
            return resolver.delete(MindWaveContentProvider.RECORD_URI,
                    "timestamp== ? and uuid = '" + UUID + "'",
                    new String[] { String.valueOf(timestamp) });
        }

        // -1 tells a null resolver apart from a delete that matched no rows, which returns 0.
        return -1;
    }

    /**
     * Overwrites the changeable fields of the row keyed by timestamp and session user. timestamp,
     * start_time, uuid and both dirty flags are not in the values, so they keep what is stored.
     * The row count from update is dropped, so a call that matches no row is not reported.
     */
    public static void updateRecord(ContentResolver resolver, long timestamp, JournalData tblAttApRecord) {

        Log.d("AttApRecordManager", "updateRecord begin");

        if (resolver != null) {
            ContentValues values = new ContentValues();
            values.put("end_time", tblAttApRecord.getEnd_time());
            values.put("time_type", tblAttApRecord.getTime_type());
            values.put("efficiency", tblAttApRecord.getEfficiency());
            values.put("duration_time", tblAttApRecord.getDuration_time());
            values.put("name", tblAttApRecord.getName());
            values.put("version", tblAttApRecord.getVersion());
            values.put("time_zone", tblAttApRecord.getTime_zone());
            values.put("study_mod", tblAttApRecord.getStudy_mod());
            values.put("group_id", tblAttApRecord.getGroup_id());
            values.put("completed_percent", tblAttApRecord.getCompleted_percent());
            values.put("studied_minutes", tblAttApRecord.getStudied_minutes());
            values.put("goal_minutes", tblAttApRecord.getGoal_minutes());
            String UUID = UserSession.getUserId();
            resolver.update(MindWaveContentProvider.RECORD_URI, values,
                    "timestamp== ? and uuid = '" + UUID + "'",
                    new String[] { String.valueOf(timestamp) });

        }

        Log.d("AttApRecordManager", "updateRecord end");
    }

    /**
     * Changes only the name column; like updateRecord it drops the update count.
     */
    public static void updateRecordName(ContentResolver resolver, long timestamp, String name) {
        if (resolver != null) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            String UUID = UserSession.getUserId();

            resolver.update(MindWaveContentProvider.RECORD_URI, values,
                    "timestamp== ? and uuid = '" + UUID + "'",
                    new String[] { String.valueOf(timestamp) });

        }
    }

    /**
     * Renames the row and writes the same three stats columns as updateRecordStats. The stats are
     * read from SessionState at call time, so they describe whatever session SessionState holds at
     * that moment, not necessarily the record named by timestamp.
     */
    public static void updateRecordNameAndStats(ContentResolver resolver, long timestamp, String name) {
        if (resolver != null) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("completed_percent", SessionState.getCompletedPercent());
            // The completed count is divided by 60 to store minutes; with integer arithmetic a
            // count of 150 stores 2 and the remaining 30 are dropped.
            values.put("studied_minutes", SessionState.getCompletedCount() / 60);
            values.put("goal_minutes", SessionState.getDurationMinutes());

            String UUID = UserSession.getUserId();

            resolver.update(MindWaveContentProvider.RECORD_URI, values,
                    "timestamp== ? and uuid = '" + UUID + "'",
                    new String[] { String.valueOf(timestamp) });

        }
    }

    /**
     * Same stats refresh as updateRecordNameAndStats without touching the name.
     */
    public static void updateRecordStats(ContentResolver resolver, long timestamp){
        if (resolver != null) {
            ContentValues values = new ContentValues();
            values.put("completed_percent", SessionState.getCompletedPercent());
            values.put("studied_minutes", SessionState.getCompletedCount() / 60);
            values.put("goal_minutes", SessionState.getDurationMinutes());

            String UUID = UserSession.getUserId();

            resolver.update(MindWaveContentProvider.RECORD_URI, values,
                    "timestamp== ? and uuid = '" + UUID + "'",
                    new String[] { String.valueOf(timestamp) });

        }
    }

    /**
     * Returns the session user's finished records whose timestamp falls on localDate in the
     * device's local time, newest first. The list is empty, never null, when resolver or cursor is
     * null or nothing matches.
     */
    public static ArrayList<JournalData> getRecordsByDate(ContentResolver resolver, LocalDate localDate) {
        ArrayList<JournalData> records = new ArrayList<>();

        if (resolver != null) {
            Cursor cursor = resolver.query(
                    MindWaveContentProvider.RECORD_URI,
                    null,
                    "date(timestamp/1000, 'unixepoch', 'localtime') = '" + localDate.toString("yyyy-MM-dd") + "'"
                            + " and uuid = '" + UserSession.getUserId() + "'",
                    null
                    , "timestamp DESC");

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    // getAllRecords and searchRecords do not apply this filter and can return
                    // records whose end_time is 0 or below.
                    if (cursor.getLong(cursor.getColumnIndex("end_time")) <= 0) {
                        continue; // skip records that have not ended
                    }
                    // Column indices are looked up by name for each row. The projection is null,
                    // meaning all columns, and a column missing from the result would give index
                    // -1 and make the following get call throw.
                    JournalData tblAttApRecord = new JournalData();
                    tblAttApRecord.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    tblAttApRecord.setStart_time(cursor.getLong(cursor.getColumnIndex("start_time")));
                    tblAttApRecord.setEnd_time(cursor.getLong(cursor.getColumnIndex("end_time")));
                    tblAttApRecord.setTime_type(cursor.getInt(cursor.getColumnIndex("time_type")));
                    tblAttApRecord.setEfficiency(cursor.getFloat(cursor.getColumnIndex("efficiency")));
                    tblAttApRecord.setDuration_time(cursor.getInt(cursor.getColumnIndex("duration_time")));
                    tblAttApRecord.setName(cursor.getString(cursor.getColumnIndex("name")));
                    tblAttApRecord.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                    tblAttApRecord.setTime_zone(cursor.getInt(cursor.getColumnIndex("time_zone")));
                    tblAttApRecord.setStudy_mod(cursor.getInt(cursor.getColumnIndex("study_mod")));
                    // group_id is read as text while the other numeric columns use getInt, getLong
                    // or getFloat.
                    tblAttApRecord.setGroup_id(cursor.getString(cursor.getColumnIndex("group_id"))); // String
                    tblAttApRecord.setCompleted_percent(cursor.getInt(cursor.getColumnIndex("completed_percent")));
                    tblAttApRecord.setStudied_minutes(cursor.getInt(cursor.getColumnIndex("studied_minutes")));
                    tblAttApRecord.setGoal_minutes(cursor.getInt(cursor.getColumnIndex("goal_minutes")));

                    records.add(tblAttApRecord);
                }

                cursor.close();
            }

        }
        return records;
    }

    /**
     * Returns the first row that matches timestamp and session user, or null when resolver or
     * cursor is null or no row matches, so callers must check for null. The query has no sort
     * order, so if several rows share a timestamp the one returned is whichever comes first.
     */
    public static JournalData getRecord(ContentResolver resolver, long timestamp) {

        JournalData tblAttApRecord = null;

        if (resolver != null) {
            Cursor cursor = resolver.query(MindWaveContentProvider.RECORD_URI, null, "timestamp== ? and "
                    + "uuid = '" + UserSession.getUserId() + "'",
                    new String[] { String.valueOf(timestamp) }, null);

            if (cursor != null) {

                if (cursor.moveToNext()) {
                    tblAttApRecord = new JournalData();
                    tblAttApRecord.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    tblAttApRecord.setStart_time(cursor.getLong(cursor.getColumnIndex("start_time")));
                    tblAttApRecord.setEnd_time(cursor.getLong(cursor.getColumnIndex("end_time")));
                    tblAttApRecord.setTime_type(cursor.getInt(cursor.getColumnIndex("time_type")));
                    tblAttApRecord.setEfficiency(cursor.getFloat(cursor.getColumnIndex("efficiency")));
                    tblAttApRecord.setDuration_time(cursor.getInt(cursor.getColumnIndex("duration_time")));
                    tblAttApRecord.setName(cursor.getString(cursor.getColumnIndex("name")));
                    tblAttApRecord.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                    tblAttApRecord.setTime_zone(cursor.getInt(cursor.getColumnIndex("time_zone")));
                    tblAttApRecord.setStudy_mod(cursor.getInt(cursor.getColumnIndex("study_mod")));
                    tblAttApRecord.setGroup_id(cursor.getString(cursor.getColumnIndex("group_id")));
                    tblAttApRecord.setCompleted_percent(cursor.getInt(cursor.getColumnIndex("completed_percent")));
                    tblAttApRecord.setStudied_minutes(cursor.getInt(cursor.getColumnIndex("studied_minutes")));
                    tblAttApRecord.setGoal_minutes(cursor.getInt(cursor.getColumnIndex("goal_minutes")));
                }
                cursor.close();
            }
        }

        return tblAttApRecord;
    }

    /**
     * Loads every record of the session user, newest first, with no limit and no end_time filter;
     * the whole result is built in memory at once.
     */
    public static ArrayList<JournalData> getAllRecords(ContentResolver resolver) {

        ArrayList<JournalData> records = new ArrayList<>();

        if (resolver != null) {
            Cursor cursor = resolver.query(MindWaveContentProvider.RECORD_URI, null, "uuid = '" + UserSession.getUserId() + "'",
                    null, "timestamp DESC");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JournalData tblAttApRecord = new JournalData();
                    tblAttApRecord.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    tblAttApRecord.setStart_time(cursor.getLong(cursor.getColumnIndex("start_time")));
                    tblAttApRecord.setEnd_time(cursor.getLong(cursor.getColumnIndex("end_time")));
                    tblAttApRecord.setTime_type(cursor.getInt(cursor.getColumnIndex("time_type")));
                    tblAttApRecord.setEfficiency(cursor.getFloat(cursor.getColumnIndex("efficiency")));
                    tblAttApRecord.setDuration_time(cursor.getInt(cursor.getColumnIndex("duration_time")));
                    tblAttApRecord.setName(cursor.getString(cursor.getColumnIndex("name")));
                    tblAttApRecord.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                    tblAttApRecord.setTime_zone(cursor.getInt(cursor.getColumnIndex("time_zone")));
                    tblAttApRecord.setStudy_mod(cursor.getInt(cursor.getColumnIndex("study_mod")));
                    tblAttApRecord.setGroup_id(cursor.getString(cursor.getColumnIndex("group_id"))); // String
                    tblAttApRecord.setCompleted_percent(cursor.getInt(cursor.getColumnIndex("completed_percent")));
                    tblAttApRecord.setStudied_minutes(cursor.getInt(cursor.getColumnIndex("studied_minutes")));
                    tblAttApRecord.setGoal_minutes(cursor.getInt(cursor.getColumnIndex("goal_minutes")));

                    records.add(tblAttApRecord);
                }

                cursor.close();
            }
        }

        return records;
    }

    /**
     * Collects the distinct days in the closed range from startDate to endDate on which the
     * session user has at least one record. A null start or end returns null, while no matches
     * return an empty set, so callers must handle both results.
     */
    public static  HashSet<LocalDate> getRecordDatesInRange(ContentResolver resolver, LocalDate startDate, LocalDate endDate) {
        if (startDate == null || endDate == null)
            return null;

        Log.d("AttApRecordManager", "Milo hasRecordDTD begin");
        HashSet<LocalDate> hasRecordDatesSet = new HashSet<>();

        // query the dates
        Cursor cursor = resolver.query(MindWaveContentProvider.RECORD_URI, new String[] { "timestamp" }, "date(timestamp"
                + "/1000, 'unixepoch', 'localtime') >= '" + startDate.toString("yyyy-MM-dd") + "'" + " AND date(timestamp"
                + "/1000, 'unixepoch', 'localtime') <= '" + endDate.toString("yyyy-MM-dd") + "'" + " AND uuid = '"
                + UserSession.getUserId() + "'", null, null);

        Log.d("AttApRecordManager", "Milo hasRecordDTD get cursor");
        // evaluate the dates
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Joda's LocalDate(long) turns the milliseconds into a date in its default time
                // zone. HashSet keeps each day once, so three records on the same day add one
                // entry.
                hasRecordDatesSet.add(new LocalDate(cursor.getLong(cursor.getColumnIndex("timestamp"))));
            }

            cursor.close();
        }
        // returns the result
        Log.d("AttApRecordManager", "hasRecordDTD end");
        return hasRecordDatesSet;
    }

    /**
     * Finds up to 20 of the session user's records whose name contains keyword and whose timestamp
     * is below the given one, newest first. Passing the timestamp of the last record on one page
     * returns the next older page. keyword is wrapped in % on both sides, so an empty keyword
     * matches every non-null name.
     */
    public static ArrayList<JournalData> searchRecords(ContentResolver resolver, String keyword, String timestamp) {

        ArrayList<JournalData> records = new ArrayList<>();

        if (resolver != null) {
            Cursor cursor = resolver.query(MindWaveContentProvider.RECORD_URI, null,
                    "name like ? and "
                            + "timestamp < ? and "
                            + "uuid = '" + UserSession.getUserId() + "'",

                    new String[] { "%" + keyword + "%", timestamp }, "timestamp DESC limit 20");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    JournalData tblAttApRecord = new JournalData();
                    tblAttApRecord.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                    tblAttApRecord.setStart_time(cursor.getLong(cursor.getColumnIndex("start_time")));
                    tblAttApRecord.setEnd_time(cursor.getLong(cursor.getColumnIndex("end_time")));
                    tblAttApRecord.setTime_type(cursor.getInt(cursor.getColumnIndex("time_type")));
                    tblAttApRecord.setEfficiency(cursor.getFloat(cursor.getColumnIndex("efficiency")));
                    tblAttApRecord.setDuration_time(cursor.getInt(cursor.getColumnIndex("duration_time")));
                    tblAttApRecord.setName(cursor.getString(cursor.getColumnIndex("name")));
                    tblAttApRecord.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                    tblAttApRecord.setTime_zone(cursor.getInt(cursor.getColumnIndex("time_zone")));
                    tblAttApRecord.setStudy_mod(cursor.getInt(cursor.getColumnIndex("study_mod")));
                    tblAttApRecord.setGroup_id(cursor.getString(cursor.getColumnIndex("group_id"))); // String
                    tblAttApRecord.setCompleted_percent(cursor.getInt(cursor.getColumnIndex("completed_percent")));
                    tblAttApRecord.setStudied_minutes(cursor.getInt(cursor.getColumnIndex("studied_minutes")));
                    tblAttApRecord.setGoal_minutes(cursor.getInt(cursor.getColumnIndex("goal_minutes")));

                    records.add(tblAttApRecord);
                }

                cursor.close();
            }
        }

        return records;
    }

    /**
     * Entry for uploading records to server
     */
    public static List<RecordDataBody.TblAttApRecordBean> getRecordsToUpload(ContentResolver resolver, String uuid) {
        List<RecordDataBody.TblAttApRecordBean> records = new ArrayList<>();
        Gson gson = new Gson();

        if (resolver != null) {
            // Selects up to 500 of uuid's rows where data_dirty or sync_dirty is still 0, oldest
            // first, so a large backlog is drained in chronological batches over repeated calls.
            Cursor cursor = resolver.query(MindWaveContentProvider.RECORD_URI, null,
                    "(data_dirty == 0 OR "
                            + "sync_dirty == 0) AND uuid"
                            + " = '" + uuid + "'",
                    null, "timestamp ASC limit 500");

            if (cursor != null) {
                Log.d("AttApRecordManager", "record upload data:");
                while (cursor.moveToNext()) {
                    RecordDataBody.TblAttApRecordBean tblAttApRecordBean = new RecordDataBody.TblAttApRecordBean();

                    // The bean carries the uuid argument rather than UserSession.getUserId(),
                    // matching the selection.
                    tblAttApRecordBean.setUuid(uuid);
                    // Numeric columns are converted to strings for the bean, so efficiency is
                    // written as String.valueOf of a float, for example 0.75 becomes "0.75".
                    tblAttApRecordBean.setTimestamp(
                            String.valueOf(cursor.getLong(cursor.getColumnIndex("timestamp"))));
                    tblAttApRecordBean
                            .setStart_time(String.valueOf(cursor.getLong(cursor.getColumnIndex("start_time"))));
                    tblAttApRecordBean
                            .setEnd_time(String.valueOf(cursor.getLong(cursor.getColumnIndex("end_time"))));
                    tblAttApRecordBean.setTime_type(
                            String.valueOf(cursor.getInt(cursor.getColumnIndex("time_type"))));
                    tblAttApRecordBean.setEfficiency(
                            String.valueOf(cursor.getFloat(cursor.getColumnIndex("efficiency"))));
                    tblAttApRecordBean.setDuration_time(
                            String.valueOf(cursor.getInt(cursor.getColumnIndex("duration_time"))));
                    tblAttApRecordBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    tblAttApRecordBean
                            .setVersion(String.valueOf(cursor.getInt(cursor.getColumnIndex("version"))));
                    tblAttApRecordBean.setTime_zone(
                            String.valueOf(cursor.getInt(cursor.getColumnIndex("time_zone"))));
                    tblAttApRecordBean.setStudy_mod(
                            String.valueOf(cursor.getInt(cursor.getColumnIndex("study_mod"))));
                    // completed_percent, studied_minutes and goal_minutes are not copied into the
                    // bean, so uploads carry none of the stats columns.
                    tblAttApRecordBean
                            .setGroup_id(cursor.getString(cursor.getColumnIndex("group_id")));
                    // The os string is built from NetworkUtils for every row, not read from the
                    // table, so each bean in one batch gets the same value.
                    tblAttApRecordBean.setOs("Android_" + NetworkUtils.getOsVersion() + "_" + NetworkUtils.getOsDetail());

                    AppLogger.info("AttApRecordManager", "Record data: " + gson.toJson(tblAttApRecordBean));
                    records.add(tblAttApRecordBean);
                }

                cursor.close();
            }

        }

        // mark sent records to data dirty
        if (!records.isEmpty())
            markDataDirty(uuid, records);

        // Marking happens inside this method, before the caller has sent anything, so the returned
        // rows already have data_dirty at 1. Later calls still select them while sync_dirty is 0;
        // once markSyncDirty sets it to 1 they stop matching.
        return records;
    }

    /**
     * Insert records from server, with both dirty flags set to 1
     */
    public static void insertServerRecordsDirty(ContentResolver resolver, String uuid,
                                                List<RecordDataRes.ContentBean.TblAttApRecordBean> tblAttApRecordBeans) {

        // A null or empty list returns early with a log line, so bulkInsert never receives a
        // zero-length array.
        if (tblAttApRecordBeans == null) {
            AppLogger.info("AttApRecordManager", "insert Record list is Null");
            return;
        }
        if (tblAttApRecordBeans.isEmpty()) {
            AppLogger.info("AttApRecordManager", "insert Record list is Empty");
            return;
        }

        if (resolver != null) {
            // One ContentValues per bean, in list order; the three stats columns are not written
            // for downloaded rows.
            ContentValues[] contentValues = new ContentValues[tblAttApRecordBeans.size()];

            for (int i = 0; i < tblAttApRecordBeans.size(); i++) {

                contentValues[i] = new ContentValues();
                contentValues[i].put("uuid", uuid);
                contentValues[i].put("timestamp", tblAttApRecordBeans.get(i).getTimestamp());
                contentValues[i].put("start_time", tblAttApRecordBeans.get(i).getStart_time());
                contentValues[i].put("end_time", tblAttApRecordBeans.get(i).getEnd_time());
                contentValues[i].put("time_type", tblAttApRecordBeans.get(i).getTime_type());
                contentValues[i].put("efficiency", tblAttApRecordBeans.get(i).getEfficiency());
                contentValues[i].put("duration_time", tblAttApRecordBeans.get(i).getDuration_time());
                contentValues[i].put("name", tblAttApRecordBeans.get(i).getName());
                // With both flags at 1 these rows do not match getRecordsToUpload's selection, so
                // downloaded records are not sent back.
                contentValues[i].put("sync_dirty", 1);
                contentValues[i].put("data_dirty", 1);
                contentValues[i].put("version", tblAttApRecordBeans.get(i).getVersion());
                contentValues[i].put("time_zone", tblAttApRecordBeans.get(i).getTime_zone());
                contentValues[i].put("study_mod", tblAttApRecordBeans.get(i).getStudy_mod());
                contentValues[i].put("group_id", tblAttApRecordBeans.get(i).getGroup_id());
            }

            // The count returned by bulkInsert is only logged; callers get no result from this
            // method.
            int insertCount = resolver.bulkInsert(MindWaveContentProvider.RECORD_URI, contentValues);

            AppLogger.info("AttApRecordManager", "insert Record = " + insertCount);
        }
    }

    /**
     * Same as insertServerRecordsDirty except that both flags are written as 0, so these rows
     * match the next getRecordsToUpload call for the same uuid.
     */
    public static void insertServerRecordsSynced(ContentResolver resolver, String uuid,
                                                 List<RecordDataRes.ContentBean.TblAttApRecordBean> tblAttApRecordBeans) {

        if (tblAttApRecordBeans == null) {
            AppLogger.info("AttApRecordManager", "insert Record list is Null");
            return;
        }
        if (tblAttApRecordBeans.isEmpty()) {
            AppLogger.info("AttApRecordManager", "insert Record list is Empty");
            return;
        }

        if (resolver != null) {
            ContentValues[] contentValues = new ContentValues[tblAttApRecordBeans.size()];

            for (int i = 0; i < tblAttApRecordBeans.size(); i++) {

                contentValues[i] = new ContentValues();
                contentValues[i].put("uuid", uuid);
                contentValues[i].put("timestamp", tblAttApRecordBeans.get(i).getTimestamp());
                contentValues[i].put("start_time", tblAttApRecordBeans.get(i).getStart_time());
                contentValues[i].put("end_time", tblAttApRecordBeans.get(i).getEnd_time());
                contentValues[i].put("time_type", tblAttApRecordBeans.get(i).getTime_type());
                contentValues[i].put("efficiency", tblAttApRecordBeans.get(i).getEfficiency());
                contentValues[i].put("duration_time", tblAttApRecordBeans.get(i).getDuration_time());
                contentValues[i].put("name", tblAttApRecordBeans.get(i).getName());
                contentValues[i].put("sync_dirty", 0);
                contentValues[i].put("data_dirty", 0);
                contentValues[i].put("version", tblAttApRecordBeans.get(i).getVersion());
                contentValues[i].put("time_zone", tblAttApRecordBeans.get(i).getTime_zone());
                contentValues[i].put("study_mod", tblAttApRecordBeans.get(i).getStudy_mod());
                contentValues[i].put("group_id", tblAttApRecordBeans.get(i).getGroup_id());
            }

            int insertCount = resolver.bulkInsert(MindWaveContentProvider.RECORD_URI, contentValues);

            AppLogger.info("AttApRecordManager", "insert Record = " + insertCount);
        }
    }

    /**
     * mark the uploaded records to data dirty
     */
    public static void markDataDirty(String uuid, List<RecordDataBody.TblAttApRecordBean> tblAttApRecordBeans) {

        // Builds two arrays of the same length, where index i in both refers to the same bean: a
        // values object that sets data_dirty to 1 and a selection for that bean's timestamp and
        // uuid. They go to the provider's static bulkUpdate, not through a ContentResolver. An
        // empty list gives two empty arrays.
        ContentValues[] contentValues = new ContentValues[tblAttApRecordBeans.size()];
        String[] selections = new String[tblAttApRecordBeans.size()];

        for (int i = 0; i < tblAttApRecordBeans.size(); i++) {
            contentValues[i] = new ContentValues();
            contentValues[i].put("data_dirty", 1);
            // The bean's timestamp string is placed directly into the selection text, so it has to
            // be numeric text for the comparison to be valid SQL; the beans built by
            // getRecordsToUpload hold String.valueOf of a long, which is.
            selections[i] = "timestamp== " + tblAttApRecordBeans.get(i).getTimestamp() + " and "
                    + "uuid = '" + uuid + "'";
        }

        MindWaveContentProvider.bulkUpdate(MindWaveContentProvider.RECORD_URI, contentValues, selections);
    }

    /**
     * mark the toUploadRecords to sync dirty
     */
    public static void markSyncDirty(String uuid, List<RecordDataBody.TblAttApRecordBean> tblAttApRecordBeans) {

        // Same pattern as markDataDirty but for sync_dirty. After both methods have run for a
        // record, neither flag is 0 and getRecordsToUpload no longer returns it.
        ContentValues[] contentValues = new ContentValues[tblAttApRecordBeans.size()];
        String[] selections = new String[tblAttApRecordBeans.size()];

        for (int i = 0; i < tblAttApRecordBeans.size(); i++) {
            contentValues[i] = new ContentValues();
            contentValues[i].put("sync_dirty", 1);
            selections[i] = "timestamp== " + tblAttApRecordBeans.get(i).getTimestamp() + " and "
                    + "uuid = '" + uuid + "'";
        }

        MindWaveContentProvider.bulkUpdate(MindWaveContentProvider.RECORD_URI, contentValues, selections);
    }

    /**
     * Returns the largest timestamp stored for uuid by sorting in descending order with limit 1;
     * every column is fetched although only timestamp is read.
     */
    public static long getLatestTimestamp(ContentResolver resolver, String uuid) {

        if (resolver != null) {
            Cursor cursor = resolver.query(MindWaveContentProvider.RECORD_URI, null,
                    "uuid = '" + uuid + "'",
                    null, "timestamp DESC limit 1");

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    long latestTimestamp = cursor
                            .getLong(cursor.getColumnIndex("timestamp"));
                    // The cursor is closed before returning on the found path; the path with no
                    // rows closes it below.
                    cursor.close();

                    return latestTimestamp;
                }
                cursor.close();
            }
        }

        // 0 is returned alike for a null resolver, a null cursor and a user with no rows, so
        // callers cannot tell these cases apart; it is also lower than any positive millisecond
        // timestamp.
        return 0;
    }
}
