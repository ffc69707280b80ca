/*
 * Exposes the five SQLite tables built by MindWaveDbHelper as a content provider; query, insert,
 * delete, update and bulkInsert pick their table by matching the URI against the registered table
 * paths. onCreate builds the helper and stores it in a static field, so the static batch methods
 * and database getters work only after the platform has created the provider. Most data methods
 * hold one static lock, so only one of them runs at a time across instances. The batch methods
 * wrap their writes in one transaction and report a count based on input size rather than rows
 * changed.
 */
package com.obrozo.hafiz.modules.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.obrozo.hafiz.modules.log.AppLogger;

import java.util.ArrayList;

public class MindWaveContentProvider extends ContentProvider {

    /**
     * Class-wide monitor shared by all instances; it serializes query, insert, delete, update,
     * bulkInsert, bulkUpdate and executeSqlBatch, while applyBatch and the two static getters do
     * not take it.
     */
    private static final Object lock = new Object();
    /**
     * Static so the static methods can reach it; reassigned on each onCreate, so the helper of the
     * provider created last is the one every method uses.
     */
    private static MindWaveDbHelper dbHelper;
    /**
     * Filled once in the static block; maps authority plus table path to one of the five codes,
     * and anything else to UriMatcher.NO_MATCH (-1).
     */
    private static final UriMatcher URI_MATCHER;
    /**
     * Built from the same pieces as MindWaveDbHelper.AUTHORITY, so these URIs match the registered
     * patterns; insert appends a row id to them, e.g. .../tbl_att_ap_record/42.
     */
    public static final Uri RECORD_URI = Uri.parse("content://hafiz.database"
            + "." + "MindWaveContentProvider"
            + "/"+ MindWaveDbHelper.TABLE_ATT_AP_RECORD);
    public static final Uri CAL_DATA_URI = Uri.parse("content://hafiz.database"
            + "." + "MindWaveContentProvider"
            + "/"+ MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA);

    public static final Uri SPRINT_URI = Uri.parse("content://hafiz.database"
            + "." + "MindWaveContentProvider"
            + "/"+ MindWaveDbHelper.TABLE_ATT_AP_SPRINT);

    public static final Uri ENVIRONMENT_URI = Uri.parse("content://hafiz.database"
            + "." + "MindWaveContentProvider"
            + "/"+ MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT);

    public static final Uri TIP_URI = Uri.parse("content://hafiz.database"
            + "." + "MindWaveContentProvider"
            + "/"+ MindWaveDbHelper.TABLE_TIP);
    /**
     * One match code per table; the switches only need the values to be distinct.
     */
    private static final int ATT_AP_CAL_DATA = 1;
    private static final int ATT_AP_RECORD = 2;
    private static final int ATT_AP_SPRINT = 3;
    private static final int ATT_AP_ENVIRONMENT = 4;
    private static final int TIP_TABLE = 5;

    static {
        // Only bare table paths are registered, with no id or wildcard segment, so a URI with an
        // appended id, such as the one insert returns, falls to the default branch in every
        // switch.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(MindWaveDbHelper.AUTHORITY, MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA,
                ATT_AP_CAL_DATA);
        URI_MATCHER.addURI(MindWaveDbHelper.AUTHORITY, MindWaveDbHelper.TABLE_ATT_AP_RECORD,
                ATT_AP_RECORD);
        URI_MATCHER.addURI(MindWaveDbHelper.AUTHORITY, MindWaveDbHelper.TABLE_ATT_AP_SPRINT,
                ATT_AP_SPRINT);
        URI_MATCHER.addURI(MindWaveDbHelper.AUTHORITY, MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT,
                ATT_AP_ENVIRONMENT);
        URI_MATCHER.addURI(MindWaveDbHelper.AUTHORITY, MindWaveDbHelper.TABLE_TIP,
                TIP_TABLE);
    }


    @Override
    public boolean onCreate() {
        // Only constructs the helper; SQLiteOpenHelper opens or creates the file on the first
        // getReadableDatabase or getWritableDatabase call, which is where the helper's onCreate or
        // onUpgrade runs.
        dbHelper = new MindWaveDbHelper(getContext());
        boolean resU = true;
        return resU;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // The query runs under the lock, but the caller reads the returned cursor after the lock
        // has been released.
        synchronized (lock) {
            String tableName = "";
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // Each case only points the builder at a table; projection, selection, arguments and
            // sort order pass through unchanged.
            switch (URI_MATCHER.match(uri)) {
                case ATT_AP_CAL_DATA:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA;
                    qb.setTables(tableName);
                    break;
                case ATT_AP_RECORD:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_RECORD;
                    qb.setTables(tableName);
                    break;
                case ATT_AP_SPRINT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_SPRINT;
                    qb.setTables(tableName);
                    break;
                case ATT_AP_ENVIRONMENT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT;
                    qb.setTables(tableName);
                    break;
                case TIP_TABLE:
                    tableName = MindWaveDbHelper.TABLE_TIP;
                    qb.setTables(tableName);
                    break;
                default:
                    break;
            }

            Cursor cursor = qb.query(dbHelper.getReadableDatabase(),
                    projection, selection, selectionArgs, null, null, sortOrder);
            return cursor;

        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (lock) {
            String tableName = "";
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Uri uriReturn = null;
            // SQLiteDatabase.insert returns -1 on failure, so id stays at or below 0 for an
            // unmatched URI or a failed insert, and no URI is built.
            long id=-1;
            switch (URI_MATCHER.match(uri)) {
                case ATT_AP_CAL_DATA:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA;
                    id = db.insert(tableName, null, values);
                    // Only an id above 0 counts as success; otherwise the method returns null.
                    if (id > 0) {
                        uriReturn = ContentUris.withAppendedId(CAL_DATA_URI, id);
                    }

                    break;
                case ATT_AP_RECORD:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_RECORD;
                    id = db.insert(tableName, null, values);
                    if (id > 0) {
                        uriReturn = ContentUris.withAppendedId(RECORD_URI, id);
                    }
                    break;
                case ATT_AP_SPRINT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_SPRINT;
                    id = db.insert(tableName, null, values);
                    if (id > 0) {
                        uriReturn = ContentUris.withAppendedId(SPRINT_URI, id);
                    }
                    break;
                case ATT_AP_ENVIRONMENT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT;
                    id = db.insert(tableName, null, values);
                    if (id > 0) {
                        uriReturn = ContentUris.withAppendedId(ENVIRONMENT_URI, id);
                    }
                    break;
                case TIP_TABLE:
                    tableName = MindWaveDbHelper.TABLE_TIP;
                    id = db.insert(tableName, null, values);
                    if (id > 0) {
                        uriReturn = ContentUris.withAppendedId(TIP_URI, id);
                    }
                    break;
                default:
                    break;
            }

            return uriReturn;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        synchronized (lock) {
            // Stays 0 for an unmatched URI, the same value a delete that matched no rows returns.
            int count = 0;
            String tableName = "";
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            switch (URI_MATCHER.match(uri)) {
                case ATT_AP_CAL_DATA:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA;
                    // A null selection deletes every row of the table.
                    count = db.delete(tableName, selection, selectionArgs);
                    break;
                case ATT_AP_RECORD:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_RECORD;
                    count = db.delete(tableName, selection, selectionArgs);
                    break;
                case ATT_AP_SPRINT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_SPRINT;
                    count = db.delete(tableName, selection, selectionArgs);
                    break;
                case ATT_AP_ENVIRONMENT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT;
                    count = db.delete(tableName, selection, selectionArgs);
                    break;
                case TIP_TABLE:
                    tableName = MindWaveDbHelper.TABLE_TIP;
                    count = db.delete(tableName, selection, selectionArgs);
                    break;
                default:
                    break;
            }

            return count;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (lock) {
            int count = 0;
            String tableName = "";
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            switch (URI_MATCHER.match(uri)) {
                case ATT_AP_CAL_DATA:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA;
                    // A null selection updates every row of the table.
                    count = db.update(tableName, values, selection, selectionArgs);
                    break;
                case ATT_AP_RECORD:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_RECORD;
                    count = db.update(tableName, values, selection, selectionArgs);
                    break;
                case ATT_AP_SPRINT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_SPRINT;
                    count = db.update(tableName, values, selection, selectionArgs);
                    break;
                case ATT_AP_ENVIRONMENT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT;
                    count = db.update(tableName, values, selection, selectionArgs);
                    break;
                case TIP_TABLE:
                    tableName = MindWaveDbHelper.TABLE_TIP;
                    count = db.update(tableName, values, selection, selectionArgs);
                    break;
                default:
                    break;
            }

            return count;
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        synchronized (lock) {
            String tableName = "";
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Only picks the table name; every insert below goes to it.
            switch (URI_MATCHER.match(uri)) {
                case ATT_AP_CAL_DATA:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA;
                    break;
                case ATT_AP_RECORD:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_RECORD;
                    break;
                case ATT_AP_SPRINT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_SPRINT;
                    break;
                case ATT_AP_ENVIRONMENT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT;
                    break;
                case TIP_TABLE:
                    tableName = MindWaveDbHelper.TABLE_TIP;
                    break;
                default:
                    break;
            }
            // One transaction for the whole array, so either every row lands or none does, and
            // SQLite commits once rather than once per row.
            db.beginTransaction();
            try {
                for (ContentValues cv : values) {
                    long id = db.insert(tableName, null, cv);
                    if (id < 0) {
                        // a failed insert leaves the transaction unmarked, so it is rolled back
                        return 0;
                    }
                }
                db.setTransactionSuccessful();
            }  catch (Exception e) {
                AppLogger.info("bulkInsert", e.toString());
            } finally {
                db.endTransaction();
            }
            // Counts inputs, not inserted rows: three values inserted without failure return 3.
            return values.length;
        }
    }

    /**
     * Each values entry is paired by index with the where clause in selections, so selections must
     * be at least as long as values. A shorter array throws inside the try, rolls the whole batch
     * back and returns 0.
     */
    public static int bulkUpdate(Uri uri, ContentValues[] values, String[] selections) {
        // Static, so it reaches the database through the static helper and needs a provider to
        // have run onCreate first.
        synchronized (lock) {
            String tableName = "";
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            switch (URI_MATCHER.match(uri)) {
                case ATT_AP_CAL_DATA:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_CAL_DATA;
                    break;
                case ATT_AP_RECORD:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_RECORD;
                    break;
                case ATT_AP_SPRINT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_SPRINT;
                    break;
                case ATT_AP_ENVIRONMENT:
                    tableName = MindWaveDbHelper.TABLE_ATT_AP_ENVIRONMENT;
                    break;
                case TIP_TABLE:
                    tableName = MindWaveDbHelper.TABLE_TIP;
                    break;
                default:
                    break;
            }
            db.beginTransaction();
            try {
                int i = 0;
                for (ContentValues cv : values) {
                    // selectionArgs is null, so each where clause carries its values inline, e.g.
                    // "_id=7"; an update that matches no rows is not treated as a failure.
                    db.update(tableName, cv, selections[i++], null);
                }
                db.setTransactionSuccessful();
            }  catch (Exception e) {
                AppLogger.info("bulkUpdate", e.toString());
                return 0;
            } finally {
                db.endTransaction();
            }
            // This returns the input count, not the number of rows changed.
            return values.length;
        }
    }

    /**
     * Runs each raw statement in array order inside one transaction, so the statements name their
     * own tables. A throwing statement rolls back all earlier ones and returns 0; otherwise the
     * result is the number of statements.
     */
    public static int executeSqlBatch(Uri uri, String[] sqls) {
        synchronized (lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            try {
                for (String sql : sqls) {
                    // execSQL runs one statement without bind arguments and returns nothing, so no
                    // row counts are collected.
                    db.execSQL(sql);
                }
                db.setTransactionSuccessful();

            } catch (Exception e) {
                AppLogger.info("bulkUpdate", e.toString());
                return 0;
            } finally {
                db.endTransaction();
            }
            return sqls.length;
        }
    }

    /**
     * Wraps the base class's per-operation dispatch in one transaction on the shared database. The
     * operations call insert, update and delete on this same thread, which join that transaction,
     * so the batch commits or rolls back as a whole.
     */
    @Override
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {

        Log.d("MindWaveContentProvider", "Dana applyBatch begin");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentProviderResult[] res = null;
        db.beginTransaction();
        try {
            Log.d("MindWaveContentProvider", "Dana applyBatch try");
            res = super.applyBatch(operations);
            db.setTransactionSuccessful();
            Log.d("MindWaveContentProvider", "Dana applyBatch end");
        } catch (Exception e) {
            return null;
        } finally {
            db.endTransaction();
        }
        return res;
    }

    /**
     * Hands out the shared helper's database without taking the lock; it needs a provider to have
     * been created first, since dbHelper is set only in onCreate.
     */
    public static SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }

    public static SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }
}
