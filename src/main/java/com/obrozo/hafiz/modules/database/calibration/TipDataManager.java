/*
 * Keeps each user's tips (id, title, description, icon, url and a read flag) and tracks which ones
 * have been read. Tip lists and read marking go through the content provider for the session user.
 * The unread count and the id lookup query tbl_tip directly for a given uuid. Both insert methods
 * first fetch the stored ids with getTipIds and drop incoming tips already present, so receiving
 * the same tips again does not duplicate them; they differ only in the read value written.
 */
package com.obrozo.hafiz.modules.database.calibration;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.body.response.TipResponseBody;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.TipData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TipDataManager {

  /**
   * Maps every stored tip of the session user into TipData, in whatever order the provider returns
   * them. A null resolver or cursor gives an empty list.
   */
  public static ArrayList<TipData> getTipData(ContentResolver contentResolver){
    ArrayList<TipData> tipDataList = new ArrayList<>();
    if(contentResolver != null){
      String selection = "uuid = ?";
      Cursor cursor = contentResolver.query(MindWaveContentProvider.TIP_URI,
              null,
              selection,
              new String[]{UserSession.getUserId()},
              null);
      if(cursor != null){
        while (cursor.moveToNext()){
          TipData tipData = new TipData();
          tipData.setId(cursor.getInt(cursor.getColumnIndex("id")));
          tipData.setTitle(cursor.getString(cursor.getColumnIndex("title")));
          tipData.setDescription(cursor.getString(cursor.getColumnIndex("description")));
          tipData.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
          tipData.setUrl(cursor.getString(cursor.getColumnIndex("url")));
          tipData.setRead(cursor.getInt(cursor.getColumnIndex("read")));
          tipDataList.add(tipData);
        }
        cursor.close();
      }

    }
    return tipDataList;
  }

  /**
   * Sets read to 1 on the tip with this id, only for the session user. A null resolver does
   * nothing.
   */
  public static void markTipRead(final ContentResolver contentResolver, final int id){
    if(contentResolver == null){
      return;
    }
    ContentValues contentValues = new ContentValues();
    contentValues.put("read" ,1);
    contentResolver.update(MindWaveContentProvider.TIP_URI,contentValues,"id== ? and uuid = ?", new String[]{String.valueOf(id), UserSession.getUserId()});
  }

  /**
   * Counts the user's tips whose read is 0. The count query returns exactly one row, so the loop
   * reads one value. A missing database gives 0.
   */
  public static int getUnreadTipCount(String uuid) {
    int unreadTipNum = 0;
    SQLiteDatabase db = MindWaveContentProvider.getWritableDatabase();
    if (db == null) {
      AppLogger.info("TipDataManager", "Error !!getUnreadTipNum get database failed");
    } else {
      String sqlStr = "select count(read) from tbl_tip where uuid = ? and read = 0";
      Cursor cursor = db.rawQuery(sqlStr, new String[]{uuid});
      if (cursor != null) {
        while (cursor.moveToNext()) {
          unreadTipNum = cursor.getInt(0);
        }
        cursor.close();
      }
    }
    return unreadTipNum;
  }

  /**
   * Lists every stored tip id for the user; the insert methods use this list to skip tips already
   * present. A missing database gives an empty list.
   */
  public static ArrayList<Integer> getTipIds(String uuid) {
    ArrayList<Integer> ids = new ArrayList<>();
    SQLiteDatabase db = MindWaveContentProvider.getWritableDatabase();
    if (db == null) {
      AppLogger.info("TipDataManager", "Error !!getUnreadTipNum get database failed");
    } else {
      String sqlStr = "select id from tbl_tip where uuid = ? ";
      Cursor cursor = db.rawQuery(sqlStr, new String[]{uuid});
      if (cursor != null) {
        while (cursor.moveToNext()) {
          ids.add(cursor.getInt(0));
        }
        cursor.close();
      }
    }
    return ids;
  }

  /**
   * Inserts the given tips as unread for this user, skipping any whose ids are already stored. A
   * null or empty input returns before any database access. If filtering leaves nothing, no insert
   * runs.
   */
  public static void insertTipRecords(ContentResolver contentResolver , final String uuid,List<TipResponseBody.ContentBean.TipBean> tipBeans){
    if(tipBeans == null){
      AppLogger.info("TipDataManager","insert Record list is Null");
      return;
    }
    if(tipBeans.isEmpty()){
      AppLogger.info("TipDataManager","insert Record list is Empty");
      return;
    }

    Gson gson = new Gson();
    Log.d("TipDataManager", "insertDatas before list.size:"+tipBeans.size());

    // check if there are any records we already have
    ArrayList<Integer> tips = getTipIds(uuid);
    for(Integer item: tips){
      Log.d("TipDataManager", " we have records: "+item);
    }
    // Filtering works on a copy, so removing items through the iterator leaves the caller's list
    // unchanged.
    List<TipResponseBody.ContentBean.TipBean> beans = new ArrayList<>();
    beans.addAll(tipBeans);
    for (Iterator<TipResponseBody.ContentBean.TipBean> it = beans.iterator();it.hasNext();) {
      TipResponseBody.ContentBean.TipBean bean = it.next();

      int id;
      // Ids arrive as strings. One that does not parse as an integer is never compared with the
      // stored ids, so that bean stays in the list and is inserted. For example, "7" is dropped
      // when 7 is stored.
      try {
        id = Integer.parseInt(bean.getId());
      } catch (Exception e) {
        continue;
      }

      // The int id is boxed for contains, so it is compared by value with the stored Integers.
      // Only matches against stored ids are removed, so two incoming beans with the same new id
      // both remain.
      if (tips.contains(id)) {
        it.remove();
        continue;
      }
      Log.d("TipDataManager", " find new id: "+id);
    }

    if(contentResolver != null){
      Log.d("TipDataManager", "insertDatas after list.size:"+beans.size());

      int listSize = beans.size();
      // This is reached when every incoming tip was already stored.
      if(listSize <= 0){
        return;
      }

      ContentValues[] values = new ContentValues[listSize];
      for (int i = 0; i < beans.size(); i++) {
        values[i] = new ContentValues();
        values[i].put("uuid", uuid);
        values[i].put("id" , beans.get(i).getId());
        values[i].put("title" , beans.get(i).getTitle());
        values[i].put("description" , beans.get(i).getDescription());
        values[i].put("url" , beans.get(i).getUrl());
        values[i].put("icon" , beans.get(i).getIcon());
        values[i].put("read" , 0);
      }
      int result = contentResolver.bulkInsert(MindWaveContentProvider.TIP_URI, values);
      AppLogger.info("TipDataManager", " Tip insert Record = "+result);
    }
  }

  /**
   * Runs the same filtering and insert as insertTipRecords, except that every new row gets read
   * set to isRead. Callers can therefore store tips as already read (1) or as unread (0).
   */
  public static void insertTipRecordsWithRead(ContentResolver contentResolver , final String uuid,List<TipResponseBody.ContentBean.TipBean> tipBeans, int isRead){
    if(tipBeans == null){
      AppLogger.info("TipDataManager","insert Record list is Null");
      return;
    }
    if(tipBeans.isEmpty()){
      AppLogger.info("TipDataManager","insert Record list is Empty");
      return;
    }

    Gson gson = new Gson();
    Log.d("TipDataManager", "insertDatas before list.size:"+tipBeans.size());

    // check if there are any records we already have
    ArrayList<Integer> tips = getTipIds(uuid);
    for(Integer item: tips){
      Log.d("TipDataManager", " we have records: "+item);
    }
    List<TipResponseBody.ContentBean.TipBean> beans = new ArrayList<>();
    beans.addAll(tipBeans);
    for (Iterator<TipResponseBody.ContentBean.TipBean> it = beans.iterator();it.hasNext();) {
      TipResponseBody.ContentBean.TipBean bean = it.next();

      int id;
      try {
        id = Integer.parseInt(bean.getId());
      } catch (Exception e) {
        continue;
      }

      if (tips.contains(id)) {
        it.remove();
        continue;
      }
      Log.d("TipDataManager", " find new id: "+id);
    }

    if(contentResolver != null){
      Log.d("TipDataManager", "insertDatas after list.size:"+beans.size());

      int listSize = beans.size();
      if(listSize <= 0){
        return;
      }

      ContentValues[] values = new ContentValues[listSize];
      for (int i = 0; i < beans.size(); i++) {
        values[i] = new ContentValues();
        values[i].put("uuid", uuid);
        values[i].put("id" , beans.get(i).getId());
        values[i].put("title" , beans.get(i).getTitle());
        values[i].put("description" , beans.get(i).getDescription());
        values[i].put("url" , beans.get(i).getUrl());
        values[i].put("icon" , beans.get(i).getIcon());
        values[i].put("read" , isRead);
      }
      int result = contentResolver.bulkInsert(MindWaveContentProvider.TIP_URI, values);
      AppLogger.info("TipDataManager", " Tip insert Record = "+result);
    }
  }
}
