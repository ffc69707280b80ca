/*
 * Defines the schema behind the content provider: one SQLite file, schema version 7, holding five
 * tables. onCreate builds all five with CREATE TABLE IF NOT EXISTS. onUpgrade takes an installed
 * database from its stored version to the target by running the step methods needed in between.
 * Table names and the authority are package-private so the provider builds its URIs and matcher
 * from the same strings. SQLiteOpenHelper calls onCreate or onUpgrade on first open, inside a
 * transaction, after comparing the stored version with DATABASE_VERSION.
 */
package com.obrozo.hafiz.modules.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MindWaveDbHelper extends SQLiteOpenHelper {

    // Database version
    private static final int DATABASE_VERSION = 7;
    /**
     * File name inside the app's database directory; a different name starts from an empty
     * database instead of upgrading this one.
     */
    private static final String DATABASE_NAME = "sqlite.db";

    /**
     * Must equal the authority the provider builds its URIs from ("hafiz.database" + "." +
     * "MindWaveContentProvider"); if the two differed, every provider URI would fall to the
     * matcher's default branch.
     */
    static final String AUTHORITY = "hafiz.database.MindWaveContentProvider";

    /**
     * Each table name is also the URI path segment the provider matches on.
     */
    static final String TABLE_ATT_AP_CAL_DATA = "tbl_att_ap_cal_data";
    static final String TABLE_ATT_AP_RECORD = "tbl_att_ap_record";
    static final String TABLE_ATT_AP_SPRINT = "tbl_att_ap_sprint";
    static final String TABLE_ATT_AP_ENVIRONMENT = "tbl_att_ap_environment";
    static final String TABLE_TIP = "tbl_tip";

    /**
     * Generic columns declared in the CREATE statements of the cal data and record tables: x_info1
     * to x_info3 as TEXT and x_info4 as INTEGER.
     */
    private static final String X_INFO1 = "x_info1";
    private static final String X_INFO2 = "x_info2";
    private static final String X_INFO3 = "x_info3";
    private static final String X_INFO4 = "x_info4";

    // tbl_att_ap_cal_data columns
    private static final String COL_POINT_ID = "_id";
    private static final String COL_POINT_UUID = "uuid";
    private static final String COL_POINT_TIME = "timestamp";
    private static final String COL_POINT_DATA_TYPE = "data_type";
    private static final String COL_POINT_SYNC_DIRTY = "sync_dirty";
    private static final String COL_POINT_DATA_DIRTY = "data_dirty";
    private static final String POINT_SIGNAL = "signal";
    private static final String POINT_ATTENTION = "attention";
    private static final String POINT_MEDITATION = "meditation";
    private static final String POINT_IMPRESSION = "impression";
    private static final String POINT_VERSION = "version";
    private static final String POINT_TIME_ZONE = "time_zone";
    private static final String POINT_SIGNAL_ALGO = "signal_algo";

    // tbl_att_ap_record columns
    private static final String COL_RECORD_ID = "_id";
    private static final String COL_RECORD_UUID = "uuid";
    private static final String COL_RECORD_TIME = "timestamp";
    private static final String COL_RECORD_START_TIME = "start_time";
    private static final String COL_RECORD_END_TIME = "end_time";
    private static final String COL_RECORD_TIME_TYPE = "time_type";
    private static final String COL_RECORD_EFFICIENCY = "efficiency";
    private static final String COL_RECORD_NAME = "name";
    private static final String COL_RECORD_DURATION = "duration_time";
    private static final String COL_RECORD_SYNC_DIRTY = "sync_dirty";
    private static final String COL_RECORD_DATA_DIRTY = "data_dirty";
    private static final String RECORD_VERSION = "version";
    private static final String RECORD_TIME_ZONE = "time_zone";
    private static final String RECORD_STUDY_MOD = "study_mod";
    private static final String COL_RECORD_GROUP_ID = "group_id";
    /**
     * The three goal columns default to -1, so rows that never set them read -1 rather than NULL.
     */
    private static final String COL_RECORD_COMPLETED_PERCENT = "completed_percent";
    private static final String COL_RECORD_STUDIED_MINUTES = "studied_minutes";
    private static final String COL_RECORD_GOAL_MINUTES = "goal_minutes";

    // tbl_att_ap_sprint columns
    private static final String CL_ID = "_id";
    private static final String CL_UUID = "uuid";
    private static final String CL_START_TIME = "start_time";
    private static final String CL_END_TIME = "end_time";
    private static final String CL_DURATION = "duration_time";
    private static final String CL_TRAINING_MODE = "training_mode";
    private static final String CL_SYNC_DIRTY = "sync_dirty";
    private static final String CL_DATA_DIRTY = "data_dirty";
    private static final String CL_LOCATION = "location";
    private static final String CL_SOUND = "sound";
    private static final String CL_PEOPLE = "people";
    private static final String CL_ENERGY = "energy";

    // tbl_att_ap_environment columns
    private static final String EN_ID = "_id";
    private static final String EN_UUID = "uuid";
    private static final String EN_TIME = "timestamp";
    private static final String EN_LOCATION = "location";
    private static final String EN_SOUND = "sound";
    private static final String EN_PEOPLE = "people";
    private static final String EN_ENERGY = "energy";
    private static final String EN_SYNC_DIRTY = "sync_dirty";
    private static final String EN_DATA_DIRTY = "data_dirty";

    // tbl_tip columns
    private static final String TIP_ID = "id";
    private static final String TIP_UUID = "uuid";
    private static final String TIP_TITLE = "title";
    private static final String TIP_DESCRIPTION = "description";
    private static final String TIP_ICON = "icon";
    private static final String TIP_URL = "url";
    private static final String TIP_READ = "read";

    /**
     * Opens nothing yet; SQLiteOpenHelper waits for the first database request.
     */
    public MindWaveDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("SQLiteDBHelper", "SQLiteDBHelper onCreate");
        // The tables do not depend on each other, so order does not matter; IF NOT EXISTS lets
        // recreateTables call onCreate after dropping only two of them.
        createCalDataTable(db);
        createRecordTable(db);

        createSprintTable(db);

        createEnvironmentTable(db);

        createTipTable(db);
    }

    private void createCalDataTable(SQLiteDatabase db) {
        // A fresh install gets the full column set here, including the columns the upgrade steps
        // add with ALTER TABLE, so fresh and upgraded databases need to end up with the same
        // columns.
        db.execSQL(new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_ATT_AP_CAL_DATA).append("(")
                .append(COL_POINT_ID).append(" INTEGER primary key autoincrement, ")
                .append(COL_POINT_UUID).append(" TEXT, ")
                .append(COL_POINT_TIME).append(" INTEGER, ")
                .append(COL_POINT_DATA_TYPE).append(" INTEGER, ")
                .append(COL_POINT_SYNC_DIRTY).append(" INTEGER, ")
                .append(COL_POINT_DATA_DIRTY).append(" INTEGER, ")
                .append(X_INFO1).append(" TEXT, ")
                .append(X_INFO2).append(" TEXT, ")
                .append(X_INFO3).append(" TEXT, ")
                .append(X_INFO4).append(" INTEGER, ")
                .append(POINT_SIGNAL).append(" INTEGER, ")
                .append(POINT_ATTENTION).append(" INTEGER, ")
                .append(POINT_MEDITATION).append(" INTEGER, ")
                .append(POINT_IMPRESSION).append(" INTEGER, ")
                .append(POINT_VERSION).append(" INTEGER, ")
                .append(POINT_TIME_ZONE).append(" INTEGER, ")
                .append(POINT_SIGNAL_ALGO).append(" INTEGER)")
                .toString());
    }

    private void createRecordTable(SQLiteDatabase db) {

        db.execSQL(new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_ATT_AP_RECORD).append("(")
                .append(COL_RECORD_ID).append(" INTEGER primary key autoincrement, ")
                .append(COL_RECORD_UUID).append(" TEXT, ")
                .append(COL_RECORD_TIME).append(" INTEGER, ")
                .append(COL_RECORD_START_TIME).append(" INTEGER, ")
                .append(COL_RECORD_END_TIME).append(" INTEGER, ")
                .append(COL_RECORD_TIME_TYPE).append(" INTEGER, ")
                .append(COL_RECORD_EFFICIENCY).append(" REAL, ")
                .append(COL_RECORD_NAME).append(" TEXT, ")
                .append(COL_RECORD_DURATION).append(" INTEGER, ")
                .append(COL_RECORD_SYNC_DIRTY).append(" INTEGER, ")
                .append(COL_RECORD_DATA_DIRTY).append(" INTEGER, ")
                .append(X_INFO1).append(" TEXT, ")
                .append(X_INFO2).append(" TEXT, ")
                .append(X_INFO3).append(" TEXT, ")
                .append(X_INFO4).append(" INTEGER, ")
                .append(RECORD_VERSION).append(" INTEGER, ")
                .append(RECORD_TIME_ZONE).append(" INTEGER,")
                .append(RECORD_STUDY_MOD).append(" INTEGER, ")
                .append(COL_RECORD_GROUP_ID).append(" TEXT, ")
                .append(COL_RECORD_COMPLETED_PERCENT).append(" INTEGER  DEFAULT -1, ")
                .append(COL_RECORD_STUDIED_MINUTES).append(" INTEGER  DEFAULT -1, ")
                .append(COL_RECORD_GOAL_MINUTES).append(" INTEGER  DEFAULT -1 )")
                .toString());
    }

    private void createSprintTable(SQLiteDatabase db) {
        // Called from onCreate and from addGroupIdAndSprintTable; IF NOT EXISTS keeps a second
        // call from failing.
        db.execSQL(new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_ATT_AP_SPRINT).append("(")
                .append(CL_ID).append(" INTEGER primary key autoincrement, ")
                .append(CL_UUID).append(" TEXT, ")
                .append(CL_START_TIME).append(" INTEGER, ")
                .append(CL_END_TIME).append(" INTEGER, ")
                .append(CL_DURATION).append(" INTEGER, ")
                .append(CL_TRAINING_MODE).append(" INTEGER, ")
                .append(CL_SYNC_DIRTY).append(" INTEGER, ")
                .append(CL_DATA_DIRTY).append(" INTEGER, ")
                .append(CL_LOCATION).append(" INTEGER, ")
                .append(CL_SOUND).append(" INTEGER, ")
                .append(CL_PEOPLE).append(" INTEGER, ")
                .append(CL_ENERGY).append(" INTEGER)")
                .toString());
    }

    private void createEnvironmentTable(SQLiteDatabase db) {
        // Created by onCreate and by every upgrade path that reaches version 5 or later.
        db.execSQL(new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_ATT_AP_ENVIRONMENT).append("(")
                .append(EN_ID).append(" INTEGER primary key autoincrement, ")
                .append(EN_UUID).append(" TEXT, ")
                .append(EN_TIME).append(" INTEGER, ")
                .append(EN_LOCATION).append(" INTEGER, ")
                .append(EN_SOUND).append(" INTEGER, ")
                .append(EN_PEOPLE).append(" INTEGER, ")
                .append(EN_ENERGY).append(" INTEGER, ")
                .append(EN_SYNC_DIRTY).append(" INTEGER, ")
                .append(EN_DATA_DIRTY).append(" INTEGER )")
                .toString());
    }

    /**
     * Unlike the other tables, the key is named id and has no AUTOINCREMENT, so it aliases
     * SQLite's rowid: a row inserted without an id gets one more than the current largest, and a
     * deleted largest id can be handed out again.
     */
    private void createTipTable(SQLiteDatabase db) {
        db.execSQL(new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_TIP).append("(")
                .append(TIP_ID).append(" INTEGER primary key, ")
                .append(TIP_UUID).append(" TEXT, ")
                .append(TIP_TITLE).append(" TEXT, ")
                .append(TIP_DESCRIPTION).append(" TEXT, ")
                .append(TIP_ICON).append(" TEXT, ")
                .append(TIP_URL).append(" TEXT, ")
                .append(TIP_READ).append(" INTEGER )")
                .toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("SQLiteDBHelper", "SQLiteDBHelper onUpgrade");
        Log.d("SQLiteDBHelper", "onUpgrade  oldVersion: "+oldVersion+" newVersion: "+newVersion);
        // Dispatches on oldVersion; each case lists, for each target version, every step from that
        // version to the target, in order. Example 3 to 7: group id and sprint table, environment
        // table, tip table, then the three goal columns. An oldVersion outside 1 to 6 matches no
        // case and changes nothing.
        switch (oldVersion) {
            case 1:
                // From version 1, the two tables are dropped along with their rows and rebuilt at
                // the current schema, whatever newVersion is.
                recreateTables(db);
                break;
            case 2:
                // For version 2, each branch starts with addBaseColumns and then adds the later
                // steps up to the target; 2 to 5 runs base columns, group id and sprint table,
                // then environment table.
                if(newVersion==3){
                    // ALTER TABLE ADD COLUMN fails if the column already exists, so each step must
                    // run only once on a database; every branch lists each step once.
                    addBaseColumns(db);
                }else if(newVersion==4){
                    addBaseColumns(db);
                    addGroupIdAndSprintTable(db);
                }else if(newVersion==5){
                    addBaseColumns(db);
                    addGroupIdAndSprintTable(db);
                    createEnvironmentTable(db);
                }else if(newVersion==6){
                    addBaseColumns(db);
                    addGroupIdAndSprintTable(db);
                    createEnvironmentTable(db);
                    createTipTable(db);
                }else if(newVersion==7){
                    addBaseColumns(db);
                    addGroupIdAndSprintTable(db);
                    createEnvironmentTable(db);
                    createTipTable(db);
                    addStudyGoalColumns(db);
                }
                break;
            case 3:
                if(newVersion==4){
                    addGroupIdAndSprintTable(db);
                }else if(newVersion==5){
                    addGroupIdAndSprintTable(db);
                    createEnvironmentTable(db);
                }else if(newVersion==6){
                    addGroupIdAndSprintTable(db);
                    createEnvironmentTable(db);
                    createTipTable(db);
                }else if(newVersion==7){
                    addGroupIdAndSprintTable(db);
                    createEnvironmentTable(db);
                    createTipTable(db);
                    addStudyGoalColumns(db);
                }
                break;
            case 4:
                if(newVersion==5){
                    createEnvironmentTable(db);
                }else if(newVersion==6){
                    createEnvironmentTable(db);
                    createTipTable(db);
                }else if(newVersion==7){
                    createEnvironmentTable(db);
                    createTipTable(db);
                    addStudyGoalColumns(db);
                }
                break;
            case 5:
                if(newVersion==6){
                    createTipTable(db);
                }else if(newVersion==7){
                    createTipTable(db);
                    addStudyGoalColumns(db);
                }
                break;
            case 6:
                if(newVersion==7){
                    // SQLite fills a column added with a default into existing rows, so current
                    // record rows read -1 in all three goal columns.
                    addStudyGoalColumns(db);
                }
                break;
        }
    }

    private void recreateTables(SQLiteDatabase db) {
        // Only cal data and record are dropped; other tables that already exist keep their rows,
        // because onCreate skips existing tables.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATT_AP_CAL_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATT_AP_RECORD);
        // Create table again
        onCreate(db);
    }

    private void addBaseColumns(SQLiteDatabase db) {
        // Adds seven cal data columns and three record columns, one ALTER each, since SQLite's
        // ALTER TABLE adds a single column per statement.
        String signalAdd = "ALTER TABLE "+TABLE_ATT_AP_CAL_DATA +" ADD COLUMN "+ POINT_SIGNAL +" INTEGER";
        db.execSQL(signalAdd);
        String atAdd = "ALTER TABLE "+TABLE_ATT_AP_CAL_DATA +" ADD COLUMN "+ POINT_ATTENTION +" INTEGER";
        db.execSQL(atAdd);
        String meAdd = "ALTER TABLE "+TABLE_ATT_AP_CAL_DATA +" ADD COLUMN "+ POINT_MEDITATION +" INTEGER";
        db.execSQL(meAdd);
        String impreAdd = "ALTER TABLE "+TABLE_ATT_AP_CAL_DATA +" ADD COLUMN "+ POINT_IMPRESSION +" INTEGER";
        db.execSQL(impreAdd);
        String cvAdd = "ALTER TABLE "+TABLE_ATT_AP_CAL_DATA +" ADD COLUMN "+ POINT_VERSION +" INTEGER";
        db.execSQL(cvAdd);
        String tzAdd = "ALTER TABLE "+TABLE_ATT_AP_CAL_DATA +" ADD COLUMN "+ POINT_TIME_ZONE +" INTEGER";
        db.execSQL(tzAdd);
        String signalAlgoAdd = "ALTER TABLE "+TABLE_ATT_AP_CAL_DATA +" ADD COLUMN "+ POINT_SIGNAL_ALGO +" INTEGER";
        db.execSQL(signalAlgoAdd);
        String addRecordVersion = "ALTER TABLE "+TABLE_ATT_AP_RECORD +" ADD COLUMN "+ RECORD_VERSION +" INTEGER";
        db.execSQL(addRecordVersion);
        String addRecordTimeZone = "ALTER TABLE "+TABLE_ATT_AP_RECORD +" ADD COLUMN "+ RECORD_TIME_ZONE +" INTEGER";
        db.execSQL(addRecordTimeZone);
        String addRecordStudyMod = "ALTER TABLE "+TABLE_ATT_AP_RECORD +" ADD COLUMN "+ RECORD_STUDY_MOD +" INTEGER";
        db.execSQL(addRecordStudyMod);
    }

    private void addGroupIdAndSprintTable(SQLiteDatabase db) {
        // Adds group_id to the record table, then creates the sprint table.
        String addGroupIdSql = "ALTER TABLE " + TABLE_ATT_AP_RECORD + " ADD COLUMN " + COL_RECORD_GROUP_ID + " INTEGER";
        db.execSQL(addGroupIdSql);
        createSprintTable(db);
    }

    private void addStudyGoalColumns(SQLiteDatabase db) {
        // Uses the same DEFAULT -1 as createRecordTable, so upgraded and fresh databases hold the
        // same value in rows that never set these columns.
        String addCompleteDurationSql = "ALTER TABLE " + TABLE_ATT_AP_RECORD +
                " ADD COLUMN " + COL_RECORD_COMPLETED_PERCENT + " INTEGER  DEFAULT -1";
        db.execSQL(addCompleteDurationSql);
        String addStudiedDurationSql = "ALTER TABLE " + TABLE_ATT_AP_RECORD +
                " ADD COLUMN " + COL_RECORD_STUDIED_MINUTES + " INTEGER  DEFAULT -1";
        db.execSQL(addStudiedDurationSql);
        String addGoalDurationSql = "ALTER TABLE " + TABLE_ATT_AP_RECORD +
                " ADD COLUMN " + COL_RECORD_GOAL_MINUTES + " INTEGER  DEFAULT -1";
        db.execSQL(addGoalDurationSql);
    }
}
