/*
 * Stores per-user environment samples (location, sound, people and energy values keyed by
 * timestamp) through the content provider and runs their two-flag upload cycle. Rows recorded
 * locally start with sync_dirty and data_dirty both 0, so the upload query in getUploadEnvData
 * finds them. That call sets data_dirty to 1 on the rows it returns, and markEnvSyncDirty later
 * sets sync_dirty to 1. Rows that arrive through insertEnvRecords are written with both flags
 * already 1, so they are never offered for upload.
 */
package com.obrozo.hafiz.modules.database.calibration;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.body.request.EnvDataBody;
import com.obrozo.hafiz.modules.cloud.body.response.EnvDataRes;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.EnvData;

import java.util.ArrayList;
import java.util.List;

public class EnvDataManager {

  /**
   * Writes one locally captured sample for the user held in UserSession, not for any user carried
   * by the sample itself. Both flags start at 0 so the next upload batch picks the row up. A null
   * resolver only logs an error, and nothing is stored.
   */
  public static void insertEnvData(ContentResolver contentResolver , EnvData envData){
    Log.d("EnvDataManager", "insert env obj:"+new Gson().toJson(envData));
    if(contentResolver != null){
      String uuid = UserSession.getUserId();
      ContentValues values = new ContentValues();
      values.put("uuid", uuid);
      values.put("timestamp" , envData.getTimestamp());
      values.put("sync_dirty" , 0);
      values.put("data_dirty" , 0);
      values.put("location" , envData.getLocation());
      values.put("sound" , envData.getSound());
      values.put("people" , envData.getPeople());
      values.put("energy" , envData.getEnergy());
      Uri uri = contentResolver.insert(MindWaveContentProvider.ENVIRONMENT_URI, values);
      Log.d("EnvDataManager", "insert env uri:" + uri);
    }else {
      Log.e("EnvDataManager", "error: content resolve is null!");
    }
  }

  /**
   * Collects up to 500 of the user's oldest rows that still have either flag at 0 and converts
   * them to request beans. Any rows returned get data_dirty set to 1 before the list is handed
   * back. A null resolver or a null cursor gives an empty list, and then no update runs.
   */
  public static List<EnvDataBody.TblAttApEnvironmentBean> getUploadEnvData(ContentResolver contentResolver , final String uuid) {
    final List<EnvDataBody.TblAttApEnvironmentBean> tblAttApEnvironmentBeanList = new ArrayList<>();
    if (contentResolver != null) {

      // The test uses OR, so a row with data_dirty 1 but sync_dirty still 0 still matches. Calling
      // this again before markEnvSyncDirty therefore returns the same rows.
      String selection = "(data_dirty == 0 OR sync_dirty == 0) AND uuid = ?";

      // The row cap is passed inside the sort order string, so a backlog larger than 500 rows
      // drains in several calls, oldest first.
      Cursor cursor = contentResolver.query(MindWaveContentProvider.ENVIRONMENT_URI, null, selection, new String[]{uuid}, "timestamp ASC limit 500");
      Gson gson = new Gson();
      if (cursor != null) {
        Log.d("EnvDataManager", "getUploadData cursor count: " + cursor.getCount());
        while (cursor.moveToNext()) {
          EnvDataBody.TblAttApEnvironmentBean RuntimeClass = new EnvDataBody.TblAttApEnvironmentBean();

          RuntimeClass.setUuid(uuid);
          RuntimeClass.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
          RuntimeClass.setLocation(cursor.getInt(cursor.getColumnIndex("location")));
          RuntimeClass.setSound(cursor.getInt(cursor.getColumnIndex("sound")));
          RuntimeClass.setPeople(cursor.getInt(cursor.getColumnIndex("people")));
          RuntimeClass.setEnergy(cursor.getInt(cursor.getColumnIndex("energy")));
          Log.d("EnvDataManager", "env obj:" + gson.toJson(RuntimeClass));

          tblAttApEnvironmentBeanList.add(RuntimeClass);
        }
        cursor.close();
      } else {
        Log.d("EnvDataManager", "getUploadData cursor is null");
      }
    }

    if(!tblAttApEnvironmentBeanList.isEmpty())
      markEnvDataDirty(uuid , tblAttApEnvironmentBeanList);

    return tblAttApEnvironmentBeanList;
  }

  /**
   * Sets data_dirty to 1 on each listed row, matching rows by timestamp and uuid only. Entry i of
   * selectionArgs is a whole where clause paired with contentValues[i]. For timestamp 1000 and
   * uuid u1 it reads timestamp== 1000 and uuid = 'u1', so any rows that share that timestamp for
   * the user are all updated.
   */
  public static void markEnvDataDirty(String uuid, List<EnvDataBody.TblAttApEnvironmentBean> list){
    ContentValues[] contentValues = new ContentValues[list.size()];
    String[] selectionArgs = new String[list.size()];
    for (int i = 0 ; i < list.size() ; i++){
      contentValues[i] = new ContentValues();
      contentValues[i].put("data_dirty" , 1);
      selectionArgs[i] = "timestamp== " + list.get(i).getTimestamp() + " and uuid = '"+uuid+"'";
    }
    MindWaveContentProvider.bulkUpdate(MindWaveContentProvider.ENVIRONMENT_URI, contentValues , selectionArgs);
  }

  /**
   * Uses the same per-row matching as markEnvDataDirty but sets sync_dirty to 1. Once both flags
   * are 1, the row no longer matches the upload selection.
   */
  public static void markEnvSyncDirty(String uuid, List<EnvDataBody.TblAttApEnvironmentBean> list){
    ContentValues[] contentValues = new ContentValues[list.size()];
    String[] selectionArgs = new String[list.size()];
    for (int i = 0 ; i < list.size() ; i++){
      contentValues[i] = new ContentValues();
      contentValues[i].put("sync_dirty" , 1);
      selectionArgs[i] = "timestamp== " + list.get(i).getTimestamp() + " and uuid = '"+uuid+"'";
    }
    MindWaveContentProvider.bulkUpdate(MindWaveContentProvider.ENVIRONMENT_URI, contentValues , selectionArgs);
  }

  /**
   * Returns the largest stored timestamp for the user, or 0 when the resolver is null or the user
   * has no rows. The cursor is closed on both the found and the empty branch.
   */
  public static long getLatestEnvTimestamp(ContentResolver contentResolver , final String uuid){
    long startTime = 0;
    if(contentResolver != null){
      String str = "timestamp DESC limit 1";
      String selection = "uuid = ?";
      Cursor cursor = contentResolver.query(MindWaveContentProvider.ENVIRONMENT_URI, null,selection, new String[]{uuid}, str);
      if(cursor != null && cursor.moveToFirst()){
        startTime = cursor.getLong(cursor.getColumnIndex("timestamp"));
        cursor.close();
      } else if (cursor != null) {
        cursor.close();
      }
    }
    return startTime;
  }

  /**
   * Bulk-inserts records from a response for the given user with both flags set to 1, which keeps
   * them out of getUploadEnvData. A null or empty list returns before the resolver is checked. A
   * null resolver skips the insert after the items have been logged.
   */
  public static void insertEnvRecords(ContentResolver contentResolver , final String uuid,List<EnvDataRes.ContentBean.TblAttApEnvironmentBean> tblAttApEnvironmentBeans){
    if(tblAttApEnvironmentBeans == null){
      AppLogger.info("EnvDataManager","insert Record list is Null");
      return;
    }
    if(tblAttApEnvironmentBeans.isEmpty()){
      AppLogger.info("EnvDataManager","insert Record list is Empty");
      return;
    }

    Gson gson = new Gson();
    for (EnvDataRes.ContentBean.TblAttApEnvironmentBean item: tblAttApEnvironmentBeans) {
      Log.d("EnvDataManager", "env insertDatas: "+gson.toJson(item));
    }

    if(contentResolver != null){
      ContentValues[] values = new ContentValues[tblAttApEnvironmentBeans.size()];
      for (int i = 0; i < tblAttApEnvironmentBeans.size(); i++) {
        values[i] = new ContentValues();
        values[i].put("uuid", uuid);
        values[i].put("timestamp" , tblAttApEnvironmentBeans.get(i).getTimestamp());
        values[i].put("sync_dirty" , 1);
        values[i].put("data_dirty" , 1);
        values[i].put("location" , tblAttApEnvironmentBeans.get(i).getLocation());
        values[i].put("sound" , tblAttApEnvironmentBeans.get(i).getSound());
        values[i].put("people" , tblAttApEnvironmentBeans.get(i).getPeople());
        values[i].put("energy" , tblAttApEnvironmentBeans.get(i).getEnergy());
      }
      int result = contentResolver.bulkInsert(MindWaveContentProvider.ENVIRONMENT_URI, values);
      AppLogger.info("EnvDataManager", " Env insert Record = "+result);
    }
  }

}
