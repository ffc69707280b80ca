/*
 * Applies the same storage and two-flag upload cycle as the environment samples to sprint
 * sessions. Each sprint is keyed by start_time and carries end time, duration and training mode
 * next to the environment values. Local inserts start with both flags at 0, getUploadSprintData
 * returns up to 500 pending rows and sets their data_dirty to 1, and markSprintSyncDirty then sets
 * sync_dirty to 1. Downloaded rows arrive with both flags at 1. getSprintDataBetween and
 * getAverageDuration read the table back, the latter with raw SQL on the database rather than
 * through the resolver.
 */
package com.obrozo.hafiz.modules.database.calibration;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.body.request.SprintDataBody;
import com.obrozo.hafiz.modules.cloud.body.response.SprintDataRes;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.SprintData;

import java.util.ArrayList;
import java.util.List;

public class SprintDataManager {

  /**
   * Writes one session for the UserSession user with both flags at 0, so it is queued for upload.
   * A null resolver skips the insert without logging.
   */
  public static void insertSprintData(ContentResolver contentResolver , SprintData sprintData){
    if(contentResolver != null){
      String uuid = UserSession.getUserId();
      ContentValues values = new ContentValues();
      values.put("uuid", uuid);
      values.put("start_time" , sprintData.getStart_time());
      values.put("end_time" , sprintData.getEnd_time());
      values.put("duration_time" , sprintData.getDuration_time());
      values.put("sync_dirty" , 0);
      values.put("data_dirty" , 0);
      values.put("training_mode" , sprintData.getTraining_mode());
      values.put("location" , sprintData.getLocation());
      values.put("sound" , sprintData.getSound());
      values.put("people" , sprintData.getPeople());
      values.put("energy" , sprintData.getEnergy());
      contentResolver.insert(MindWaveContentProvider.SPRINT_URI, values);
    }
  }

  /**
   * Returns the session user's sprints whose start_time lies in [startTime, endTime], with both
   * ends inclusive and oldest first. For the range 100 to 200, a sprint starting at 200 is
   * included and one starting at 201 is not. Flags and uuid are not copied into the results, and a
   * null resolver or cursor gives an empty list.
   */
  public static ArrayList<SprintData> getSprintDataBetween(ContentResolver contentResolver , long startTime, long endTime){
    ArrayList<SprintData> sprintDataList = new ArrayList<>();
    if(contentResolver != null){
      String str = "start_time ASC";
      String selection = "start_time >= ? AND start_time <= ?  and uuid = ?";
      String timeStart = String.valueOf(startTime);
      String timeEnd = String.valueOf(endTime);

      // timeRangeSelectionArgs过滤特定时间戳
      String[] timeRangeSelectionArgs = new String[] {timeStart , timeEnd , UserSession.getUserId()};
      Cursor cursor = contentResolver.query(MindWaveContentProvider.SPRINT_URI, null,selection, timeRangeSelectionArgs, str);
      Gson gson = new Gson();
      if(cursor != null){
        while (cursor.moveToNext()){
          SprintData sprintData = new SprintData();
          sprintData.setStart_time(cursor.getLong(cursor.getColumnIndex("start_time")));
          sprintData.setEnd_time(cursor.getLong(cursor.getColumnIndex("end_time")));
          sprintData.setDuration_time(cursor.getInt(cursor.getColumnIndex("duration_time")));
          sprintData.setTraining_mode(cursor.getInt(cursor.getColumnIndex("training_mode")));
          sprintData.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
          sprintData.setSound(cursor.getInt(cursor.getColumnIndex("sound")));
          sprintData.setPeople(cursor.getInt(cursor.getColumnIndex("people")));
          sprintData.setEnergy(cursor.getInt(cursor.getColumnIndex("energy")));
          Log.d("SprintDataManager", "SprintData: "+gson.toJson(sprintData));
          sprintDataList.add(sprintData);
        }
        cursor.close();
      }

    }
    return sprintDataList;
  }

  /**
   * Averages duration_time over the user's training_mode 0 sprints whose locationFilter column
   * equals locationValue. SQLite avg yields NULL when no row matches, and getInt reads that as 0;
   * a missing database also returns 0. getInt truncates a fractional average, so durations 10 and
   * 15 give 12.
   */
  public static int getAverageDuration(String uuid, String locationFilter, int locationValue) {
    int avgDurationTime = 0;
    SQLiteDatabase db = MindWaveContentProvider.getWritableDatabase();
    if (db == null) {
      AppLogger.info("SprintDataManager", "Error !!getAllHomeTime get database failed");
    } else {
      // locationFilter is a column name and cannot be bound as an argument
      String sqlStr = "select avg(duration_time) from tbl_att_ap_sprint where uuid = ? and "+locationFilter+" = "+locationValue+" and training_mode = 0";
      Cursor cursor = db.rawQuery(sqlStr, new String[]{uuid});
      if (cursor != null) {
        // The aggregate query yields a single row, so this loop reads one value.
        while (cursor.moveToNext()) {
          avgDurationTime = cursor.getInt(0);
        }
        cursor.close();
      }
    }
    return avgDurationTime;
  }

  /**
   * Builds the upload batch the same way getUploadEnvData does, ordering by start_time with a cap
   * of 500 rows. It sets data_dirty to 1 on the returned rows before returning them. A null
   * resolver or cursor gives an empty list, and then no update runs.
   */
  public static List<SprintDataBody.TblAttApCalSprintBean> getUploadSprintData(ContentResolver contentResolver , final String uuid) {
    final List<SprintDataBody.TblAttApCalSprintBean> tblAttApCalSprintBeanList = new ArrayList<>();
    if (contentResolver != null) {

      // The OR test keeps a row with data_dirty 1 and sync_dirty 0 in the result, so a repeat call
      // before markSprintSyncDirty returns the same sprints again.
      String selection = "(data_dirty == 0 OR sync_dirty == 0) AND uuid = ?";
      // The limit travels inside the sort order string, so only the 500 earliest pending start
      // times are taken per call.
      Cursor cursor = contentResolver.query(MindWaveContentProvider.SPRINT_URI, null, selection, new String[]{uuid}, "start_time ASC limit 500");
      Gson gson = new Gson();
      if (cursor != null) {
        while (cursor.moveToNext()) {
          SprintDataBody.TblAttApCalSprintBean RuntimeClass = new SprintDataBody.TblAttApCalSprintBean();

          RuntimeClass.setUuid(uuid);
          RuntimeClass.setStart_time(cursor.getLong(cursor.getColumnIndex("start_time")));
          RuntimeClass.setEnd_time(cursor.getLong(cursor.getColumnIndex("end_time")));
          RuntimeClass.setDuration_time(cursor.getInt(cursor.getColumnIndex("duration_time")));
          RuntimeClass.setTraining_mode(cursor.getInt(cursor.getColumnIndex("training_mode")));
          RuntimeClass.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
          RuntimeClass.setSound(cursor.getInt(cursor.getColumnIndex("sound")));
          RuntimeClass.setPeople(cursor.getInt(cursor.getColumnIndex("people")));
          RuntimeClass.setEnergy(cursor.getInt(cursor.getColumnIndex("energy")));
          Log.d("SprintDataManager", "sprint obj:" +gson.toJson(RuntimeClass));

          tblAttApCalSprintBeanList.add(RuntimeClass);
        }
        cursor.close();
      }
    }

    if(!tblAttApCalSprintBeanList.isEmpty())
      markSprintDataDirty(uuid , tblAttApCalSprintBeanList);

    return tblAttApCalSprintBeanList;
  }

  /**
   * Sets data_dirty to 1 for each listed sprint. Entry i of selectionArgs is the whole where
   * clause for contentValues[i], matching on start_time and uuid, for example start_time== 5000
   * and uuid = 'u1'.
   */
  public static void markSprintDataDirty(String uuid, List<SprintDataBody.TblAttApCalSprintBean> list){
    ContentValues[] contentValues = new ContentValues[list.size()];
    String[] selectionArgs = new String[list.size()];
    for (int i = 0 ; i < list.size() ; i++){
      contentValues[i] = new ContentValues();
      contentValues[i].put("data_dirty" , 1);
      selectionArgs[i] = "start_time== " + list.get(i).getStart_time() + " and uuid = '"+uuid+"'";
    }
    MindWaveContentProvider.bulkUpdate(MindWaveContentProvider.SPRINT_URI, contentValues , selectionArgs);
  }

  /**
   * Uses the same per-row matching as markSprintDataDirty but sets sync_dirty to 1. After this, a
   * row that also has data_dirty 1 drops out of the upload selection.
   */
  public static void markSprintSyncDirty(String uuid, List<SprintDataBody.TblAttApCalSprintBean> list){
    ContentValues[] contentValues = new ContentValues[list.size()];
    String[] selectionArgs = new String[list.size()];
    for (int i = 0 ; i < list.size() ; i++){
      contentValues[i] = new ContentValues();
      contentValues[i].put("sync_dirty" , 1);
      selectionArgs[i] = "start_time== " + list.get(i).getStart_time() + " and uuid = '"+uuid+"'";
    }
    MindWaveContentProvider.bulkUpdate(MindWaveContentProvider.SPRINT_URI, contentValues , selectionArgs);
  }

  /**
   * Returns the newest start_time stored for the user, or 0 when there is none or the resolver is
   * null. The cursor is closed on either branch.
   */
  public static long getLatestSprintStartTime(ContentResolver contentResolver , final String uuid){
    long startTIme = 0;
    if(contentResolver != null){
      String str = "start_time DESC limit 1";
      String selection = "uuid = ?";
      Cursor cursor = contentResolver.query(MindWaveContentProvider.SPRINT_URI, null,selection, new String[]{uuid}, str);
      if(cursor != null && cursor.moveToFirst()){
        startTIme = cursor.getLong(cursor.getColumnIndex("start_time"));
        cursor.close();
      } else if (cursor != null) {
        cursor.close();
      }
    }
    return startTIme;
  }

  /**
   * Bulk-inserts downloaded sprints for the given user with both flags at 1, keeping them out of
   * the upload batch. A null or empty list returns early, and a null resolver skips the insert
   * after each item has been logged.
   */
  public static void insertSprintRecords(ContentResolver contentResolver , final String uuid,List<SprintDataRes.ContentBean.TblAttApSprintBean> sprintDataRecords){
    if(sprintDataRecords == null){
      AppLogger.info("SprintDataManager","insert Record list is Null");
      return;
    }
    if(sprintDataRecords.isEmpty()){
      AppLogger.info("SprintDataManager","insert Record list is Empty");
      return;
    }

    Gson gson = new Gson();
    for (SprintDataRes.ContentBean.TblAttApSprintBean item: sprintDataRecords) {
      Log.d("SprintDataManager", "sprint insertDatas: "+gson.toJson(item));
    }

    if(contentResolver != null){
      ContentValues[] values = new ContentValues[sprintDataRecords.size()];
      for (int i = 0; i < sprintDataRecords.size(); i++) {
        values[i] = new ContentValues();
        values[i].put("uuid", uuid);
        values[i].put("start_time" , sprintDataRecords.get(i).getStart_time());
        values[i].put("end_time" , sprintDataRecords.get(i).getEnd_time());
        values[i].put("training_mode" , sprintDataRecords.get(i).getTraining_mode());
        values[i].put("duration_time" , sprintDataRecords.get(i).getDuration_time());
        values[i].put("sync_dirty" , 1);
        values[i].put("data_dirty" , 1);
        values[i].put("location" , sprintDataRecords.get(i).getLocation());
        values[i].put("sound" , sprintDataRecords.get(i).getSound());
        values[i].put("people" , sprintDataRecords.get(i).getPeople());
        values[i].put("energy" , sprintDataRecords.get(i).getEnergy());
      }
      int result = contentResolver.bulkInsert(MindWaveContentProvider.SPRINT_URI, values);
      AppLogger.info("SprintDataManager", "insert Record = "+result);
    }
  }
}
