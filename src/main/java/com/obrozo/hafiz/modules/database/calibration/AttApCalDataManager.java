/*
 * Stores and reads calibration samples (signal, attention, meditation, impression and related
 * fields) in the tbl_att_ap_cal_data table, and drives their upload bookkeeping. Two flags track
 * each row: data_dirty and sync_dirty. Rows with either flag at 0 are offered for upload.
 * getUploadData picks up to 500 such rows, keeps their _id values in SyncState and sets data_dirty
 * to 1. A later updateSyncValues call uses those same stored ids to set sync_dirty to 1. Every
 * read and delete except getLatestTimestamp limits rows to the user id held by UserSession.
 */
package com.obrozo.hafiz.modules.database.calibration;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.body.request.CalDataBody;
import com.obrozo.hafiz.modules.cloud.body.response.CalDataRes;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.CalData;
import com.obrozo.hafiz.modules.sync.SyncState;
import com.obrozo.hafiz.modules.common.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper with only static methods; the shared state between the upload steps lives in
 * SyncState, not here.
 */
public class AttApCalDataManager {
	/**
	 * The row owner comes from UserSession rather than from calData. Both flags start at 0, so the
	 * new sample qualifies for the next getUploadData. With a null resolver nothing is written and
	 * no error is raised.
	 */
	public static void insertCalData(ContentResolver contentResolver,
			CalData calData) {
		if (contentResolver != null) {
			ContentValues values = new ContentValues();
			values.put("uuid", UserSession.getUserId());
			values.put("timestamp", calData.getTimeStamp());
			values.put("data_type", calData.getType());
			values.put("sync_dirty", 0);
			values.put("data_dirty", 0);
			values.put("signal", calData.getSignal());
			values.put("attention", calData.getAttention());
			values.put("meditation", calData.getMeditation());
			values.put("impression", calData.getImpression());
			values.put("version", calData.getVersion());
			values.put("time_zone", calData.getTime_zone());
			values.put("signal_algo", calData.getSignal_algo());
			contentResolver.insert(MindWaveContentProvider.CAL_DATA_URI, values);
		}
	}

	/**
	 * Returns samples whose timestamp lies in the inclusive range, oldest first; for example, 1000
	 * to 2000 includes rows stamped exactly 1000 and 2000.
	 */
	public static ArrayList<CalData> queryCalData(
			ContentResolver contentResolver, long startTime, long endTime) {
		// Starts as an empty list so callers get an empty result, not null, when the resolver or
		// cursor is null.
		ArrayList<CalData> arrayList = new ArrayList<>();
		Log.d("AttApCalDataManager", "CalData: called ");
		if (contentResolver != null) {
			Cursor c = contentResolver.query(MindWaveContentProvider.CAL_DATA_URI, null,
					"timestamp >= ? AND timestamp <= ? " + " and uuid = '" + UserSession.getUserId() + "'", new String[] {
						String.valueOf(startTime), String.valueOf(endTime)
					}, "timestamp ASC");
			MindWaveContentProvider.getReadableDatabase();
			Log.d("AttApCalDataManager", "CalData: query end ");
			new Gson();
			if (c != null) {
				// Pre-sizing to the row count avoids regrowth while the loop adds one entry per
				// row.
				arrayList = new ArrayList<>(c.getCount());
				// Column indexes are looked up once before the loop instead of once per row.
				int timestamp = c.getColumnIndex("timestamp");
				int data_type = c.getColumnIndex("data_type");
				int signal = c.getColumnIndex("signal");
				int attention = c.getColumnIndex("attention");
				int meditation = c.getColumnIndex("meditation");
				int impression = c.getColumnIndex("impression");
				int version = c.getColumnIndex("version");
				int time_zone = c.getColumnIndex("time_zone");
				int signal_algo = c.getColumnIndex("signal_algo");
				while (c.moveToNext()) {
					CalData calData = new CalData();
					calData.setTimeStamp(c.getLong(timestamp));
					calData.setType(c.getInt(data_type));
					calData.setSignal(c.getInt(signal));
					calData.setAttention(c.getInt(attention));
					calData.setMeditation(c.getInt(meditation));
					calData.setImpression(c.getInt(impression));
					calData.setVersion(c.getInt(version));
					calData.setTime_zone(c.getInt(time_zone));
					calData.setSignal_algo(c.getInt(signal_algo));
					arrayList.add(calData);
				}
				c.close();
			}
		}

		Log.d("AttApCalDataManager", "CalData: return ");
		return arrayList;
	}

	/**
	 * Unlike queryCalData, this returns null when the resolver or cursor is null, and the rows
	 * come back in no stated order.
	 */
	public static ArrayList<CalData> queryDataTypeAndVersion(
			ContentResolver contentResolver, long startTime, long endTime) {
		Log.d("AttApCalDataManager", "CalData: called ");
		ArrayList<CalData> arrayList = null;
		if (contentResolver != null) {
			// Runs raw SQL on the readable database directly, so the resolver is only checked for
			// null and is never queried.
			String sql = "select data_type,version from tbl_att_ap_cal_data where timestamp >= " + startTime + " AND timestamp <=  " + endTime
					+ " and uuid = '" + UserSession.getUserId() + "'";
			Cursor c = MindWaveContentProvider.getReadableDatabase()
					.rawQuery(sql, null);
			Log.d("AttApCalDataManager", "CalData: query end ");


			if (c != null) {
				arrayList = new ArrayList<CalData>(c.getCount());

				while (c.moveToNext()) {
					CalData calData = new CalData();
					// Index 0 is data_type and 1 is version, following the order of the select
					// list.
					calData.setType(c.getInt(0));
					calData.setVersion(c.getInt(1));
					arrayList.add(calData);
				}
				c.close();
			}
		}

		Log.d("AttApCalDataManager", "CalData: return ");
		return arrayList;
	}

	/**
	 * Returns -1 when the resolver is null, otherwise the count the provider reports. The
	 * timestamp range is inclusive at both ends.
	 */
	public static int deleteCalData(ContentResolver context, long startTime,
			long endTime) {
		int deleteCount = -1;
		AppLogger.info("AttApCalDataManager", "deleteData: " + "startTime" + startTime + "  endTime: " + endTime);
		if (context != null) {
			deleteCount = context.delete(MindWaveContentProvider.CAL_DATA_URI,
					"timestamp >= ? AND timestamp <= ? " + " and uuid = '" + UserSession.getUserId() + "'", new String[] {
						String.valueOf(startTime), String.valueOf(endTime)
					});

		}
		return deleteCount;
	}

	/**
	 * The uuid written into each bean is the parameter. Row selection uses UserSession.getUserId(),
	 * so the two can differ.
	 */
	public static List<CalDataBody.TblAttApCalBean> getUploadData(ContentResolver contentResolver, String uuid) {
		// Each uploaded bean holds every value as a String, converted from the stored long or int.
		List<CalDataBody.TblAttApCalBean> arrayList = new ArrayList();
		Log.d("AttApCalDataManager", "Rico cal data getUploadData begin");
		int[] _ids = null;
		if (contentResolver != null) {
			Log.d("AttApCalDataManager", " getUploadData query begin");
			// A row qualifies if either flag is still 0, so a row with only data_dirty set stays
			// eligible until updateSyncValues sets sync_dirty. Each call returns at most 500 rows.
			String sql = "select * from tbl_att_ap_cal_data where (data_dirty = 0 OR sync_dirty = 0) " + " and uuid = '" + UserSession.getUserId()
					+ "' limit 500";
			Cursor c = MindWaveContentProvider.getReadableDatabase()
					.rawQuery(sql, null);
			Log.d("AttApCalDataManager", " getUploadData query end");

			if (c != null) {
				// The array is sized to the row count and filled one slot per moveToNext, so every
				// entry lines up with the bean at the same position.
				_ids = new int[c.getCount()];
				int timestamp = c.getColumnIndex("timestamp");
				int data_type = c.getColumnIndex("data_type");
				int signal = c.getColumnIndex("signal");
				int attention = c.getColumnIndex("attention");
				int meditation = c.getColumnIndex("meditation");
				int impression = c.getColumnIndex("impression");
				int version = c.getColumnIndex("version");
				int time_zone = c.getColumnIndex("time_zone");
				int signal_algo = c.getColumnIndex("signal_algo");
				int _id = c.getColumnIndex("_id");
				int i = 0;
				while (c.moveToNext()) {
					CalDataBody.TblAttApCalBean calDataBean = new CalDataBody.TblAttApCalBean();
					_ids[i++] = c.getInt(_id);
					calDataBean.setUuid(uuid);
					calDataBean.setTimestamp(String.valueOf(c.getLong(timestamp)));
					calDataBean.setData_type(String.valueOf(c.getInt(data_type)));
					calDataBean.setSignal(String.valueOf(c.getInt(signal)));
					calDataBean.setAttention(String.valueOf(c.getInt(attention)));
					calDataBean.setMeditation(String.valueOf(c.getInt(meditation)));
					calDataBean.setImpression(String.valueOf(c.getInt(impression)));
					calDataBean.setVersion(String.valueOf(c.getInt(version)));
					calDataBean.setTime_zone(String.valueOf(c.getInt(time_zone)));
					calDataBean.setSignal_algo(String.valueOf(c.getInt(signal_algo)));
					arrayList.add(calDataBean);
				}
				Log.d("AttApCalDataManager", " getUploadData add data end");
				c.close();
			}
		}
		// The state changes happen only when rows were found. That also keeps updateDataValues
		// from getting the null _ids array, which it would dereference.
		if (!arrayList.isEmpty()) {
			// The ids are stored here so that a later updateSyncValues call can mark the same
			// rows.
			SyncState.setSyncIds(_ids);
			// Sets data_dirty to 1 as soon as the rows are read. Because sync_dirty is still 0,
			// those rows match the filter again until updateSyncValues runs.
			updateDataValues(_ids);
			AppLogger.info("AttApCalDataManager", "getUploadData: " + "first:" + arrayList.get(0).getTimestamp() + "  last: "
					+ arrayList.get(arrayList.size() - 1).getTimestamp());
		}
		return arrayList;
	}

	/**
	 * Both parameters are ignored; the rows to mark come only from the ids saved by the last
	 * getUploadData.
	 */
	public static void updateSyncValues(String uuid, List<CalDataBody.TblAttApCalBean> arrayList) {
		int[] ids = SyncState.getSyncIds();
		if (ids != null && ids.length > 0) {
			String[] sqls = new String[ids.length];
			for (int i = 0; i < ids.length; i++) {
				sqls[i] = "update tbl_att_ap_cal_data set sync_dirty = 1 "
						+ " where _id = " + ids[i];
			}
			// One UPDATE per id runs in a single batch through the provider.
			MindWaveContentProvider.executeSqlBatch(MindWaveContentProvider.CAL_DATA_URI, sqls);
			// Clearing the ids means a repeated call only logs and changes no rows until
			// getUploadData stores new ids.
			SyncState.setSyncIds(null);
		} else {
			AppLogger.info("AttApCalDataManager", "updateSyncValues : ids is null");
		}
	}

	//调用 content provider 来更新数据
	public static void updateDataValues(int[] ids) {

		// Builds one UPDATE statement per id, so three ids give three statements; an empty array
		// gives an empty batch.
		String[] sqls = new String[ids.length];
		Log.d("AttApCalDataManager", "updateDataValues4   size: " + ids.length);
		for (int i = 0; i < ids.length; i++) {
			sqls[i] = "update tbl_att_ap_cal_data set data_dirty = 1 "
					+ " where _id = " + ids[i];
		}
		Log.d("AttApCalDataManager", "Rico updateDataValues4  prepare end");
		MindWaveContentProvider.executeSqlBatch(MindWaveContentProvider.CAL_DATA_URI, sqls);
		Log.d("AttApCalDataManager", "Rico updateDataValues4   end");
	}

	/**
	 * Filters by the uuid argument, not by UserSession. Returns 0 when the resolver is null or the
	 * user has no rows.
	 */
	public static long getLatestTimestamp(ContentResolver contentResolver, String uuid) {
		Cursor cursor;
		if (contentResolver != null) {
			cursor = contentResolver.query(MindWaveContentProvider.CAL_DATA_URI, null, "uuid = ?",
					new String[] { String.valueOf(uuid) }, "timestamp DESC limit 1");
			if (cursor != null && cursor.moveToFirst()) {
				long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
				cursor.close();
				return timestamp;
			}
		}
		return 0;
	}

	/**
	 * Null and empty lists are logged and skipped before the resolver is checked.
	 */
	public static void insertUnsyncedCalList(ContentResolver contentResolver, String uuid, List<CalDataRes.ContentBean.TblAttApCalBean> arrayList) {

		if (arrayList == null) {
			AppLogger.info("AttApCalDataManager", "insert cal list is Null");
			return;
		}

		if (arrayList.isEmpty()) {
			AppLogger.info("AttApCalDataManager", "insert cal list is Empty");
			return;
		}

		if (contentResolver != null) {
			ContentValues[] cv = new ContentValues[arrayList.size()];
			//遍历列表，将arrayList中对应的值取出来放入到cv中
			for (int i = 0; i < arrayList.size(); i++) {
				cv[i] = new ContentValues();
				cv[i].put("uuid", uuid);
				cv[i].put("timestamp", arrayList.get(i).getTimestamp());
				cv[i].put("data_type", arrayList.get(i).getData_type());
				// Both flags are 1 here, so getUploadData will not select these rows.
				cv[i].put("sync_dirty", 1);
				cv[i].put("data_dirty", 1);
				cv[i].put("signal", arrayList.get(i).getSignal());
				cv[i].put("attention", arrayList.get(i).getAttention());
				cv[i].put("meditation", arrayList.get(i).getMeditation());
				cv[i].put("impression", arrayList.get(i).getImpression());
				cv[i].put("version", arrayList.get(i).getVersion());
				cv[i].put("time_zone", arrayList.get(i).getTime_zone());
				cv[i].put("signal_algo", arrayList.get(i).getSignal_algo());
			}

			//调用content resolver 来bulk insert 数据
			int res = contentResolver.bulkInsert(MindWaveContentProvider.CAL_DATA_URI, cv);
			AppLogger.info("AttApCalDataManager", "insert cal = " + res);
		}
	}

	/**
	 * Same steps as insertUnsyncedCalList, but the rows are stored with uuid taken from the
	 * argument.
	 */
	public static void insertSyncedCalList(ContentResolver contentResolver, String uuid, List<CalDataRes.ContentBean.TblAttApCalBean> arrayList) {

		if (arrayList == null) {
			AppLogger.info("AttApCalDataManager", "insert cal list is Null");
			return;
		}

		if (arrayList.isEmpty()) {
			AppLogger.info("AttApCalDataManager", "insert cal list is Empty");
			return;
		}

		if (contentResolver != null) {
			ContentValues[] cv = new ContentValues[arrayList.size()];
			//遍历列表，将arrayList中对应的值取出来放入到cv中
			for (int i = 0; i < arrayList.size(); i++) {
				cv[i] = new ContentValues();
				cv[i].put("uuid", uuid);
				cv[i].put("timestamp", arrayList.get(i).getTimestamp());
				cv[i].put("data_type", arrayList.get(i).getData_type());
				// Both flags are 0 here, so getUploadData will select these rows, the same as rows
				// added through insertCalData.
				cv[i].put("sync_dirty", 0);
				cv[i].put("data_dirty", 0);
				cv[i].put("signal", arrayList.get(i).getSignal());
				cv[i].put("attention", arrayList.get(i).getAttention());
				cv[i].put("meditation", arrayList.get(i).getMeditation());
				cv[i].put("impression", arrayList.get(i).getImpression());
				cv[i].put("version", arrayList.get(i).getVersion());
				cv[i].put("time_zone", arrayList.get(i).getTime_zone());
				cv[i].put("signal_algo", arrayList.get(i).getSignal_algo());
			}

			//调用content resolver 来bulk insert 数据
			int res = contentResolver.bulkInsert(MindWaveContentProvider.CAL_DATA_URI, cv);
			AppLogger.info("AttApCalDataManager", "insert cal = " + res);
		}
	}
}
