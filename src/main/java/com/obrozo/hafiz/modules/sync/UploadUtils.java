/*
 * Uploads one user's unsynced data to the cloud service: four database tables (records, sprint,
 * environment, calibration), zipped log files, and a changed keyword profile. Each table upload
 * reads a batch, sends it with a Retrofit enqueue, and posts the parsed body to SyncHandler, which
 * runs on its own HandlerThread. On state 200 the handler marks that batch and reads the table
 * again, so a table keeps looping until its query comes back empty. Any other outcome ends that
 * table's job and counts a failure. Every job end bumps the shared SyncState finish counter and
 * calls checkJobFinish, which compares it with the target set in uploadAllData. Log zips are
 * counted in SyncState.fileCount and counted down per upload callback, and while jobs are open a
 * repeating handler message reports upload speed from TrafficStats.
 */
package com.obrozo.hafiz.modules.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.StatusEvent;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.CalDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.EnvDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.Profile;
import com.obrozo.hafiz.modules.cloud.body.request.RecordDataBody;
import com.obrozo.hafiz.modules.cloud.body.request.SprintDataBody;
import com.obrozo.hafiz.modules.cloud.body.response.UploadDBDataResponse;
import com.obrozo.hafiz.modules.cloud.body.response.UploadFileResponse;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.FileCopier;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UriUtils;
import com.obrozo.hafiz.modules.common.ZipUtils;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.log.DataLogger;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * An instance serves one user: the token and UID passed in are used for every request, query and
 * log path it builds. The five upload jobs run at once and finish through callbacks, so their
 * shared progress lives in the static SyncState rather than in this object.
 */
public class UploadUtils {
    private static final String TAG = "UploadUtils";
    Context mContext;
    private String token;
    private String UID;
    private String logFilePath;
    private String logZipPath;
    private String logBackUpPath;
    private ContentResolver mContentResolver;
    private RetrofitClient retrofitUtil;
    private Retrofit retrofit;
    private ApiService mCloudRequest;
    /**
     * Receives every network response so that the database marking and the next batch query run on
     * the SyncHandler thread and not on the callback thread.
     */
    UploadUtils.SyncHandler mSyncHandler;
    /**
     * Passed straight to TrafficStats.getUidTxBytes as the uid whose sent bytes are measured. A
     * value of -1 turns off speed reporting in SyncHandler.
     */
    int Pid;
    /**
     * Seconds between speed samples, matching the 5000 ms delay used to schedule MSG_NET_SPEED.
     * getNetSpeed divides the bytes sent in one interval by it.
     */
    private static final int TIME = 5;
    /**
     * Transmitted byte count at the previous speed sample. uploadLog seeds it, and getNetSpeed
     * replaces it on every sample.
     */
    private long total_tdata;
    private SharedPreferences mSharedPreferences;
    private Handler toastHandler;
    /**
     * Each list holds the batch last sent for its table. The matching process method marks exactly
     * this batch once the server answers 200, so it must not be replaced while a request for that
     * table is in flight.
     */
    private List<RecordDataBody.TblAttApRecordBean> recordList;
    private List<CalDataBody.TblAttApCalBean> calList;
    private List<SprintDataBody.TblAttApCalSprintBean> sprintList;
    private List<EnvDataBody.TblAttApEnvironmentBean> envList;
    /**
     * Values of Message.what understood by SyncHandler: five response kinds plus the periodic
     * speed tick.
     */
    private static final int LOG_RESPONSE_MSG = 1;
    private static final int CAl_RESPONSE_MSG = 2;
    private static final int RECORD_RESPONSE_MSG = 3;
    private static final int SPRINT_RESPONSE_MSG = 4;
    private static final int ENV_RESPONSE_MSG = 5;
    private static final int MSG_NET_SPEED = 6;
    /**
     * When false, errors and progress go to EventBus as StatusEvents. When true, they are shown
     * only as toasts, and only if isVerbose is set.
     */
    boolean isBackground = true;
    boolean isVerbose = false;
    /**
     * Latches to true the first time a sample exceeds 2048 bytes per second. Speed events are
     * posted only after that, so small trickles of traffic at the start are not shown.
     */
    boolean isSpeedUserful = false;
    /**
     * Size of the latest record batch. uploadLog reads it for its status message, and it is reset
     * to 0 when the record query comes back empty.
     */
    int recordsNum = 0;

    /**
     * The HandlerThread is started here, so every instance owns a looper thread for its response
     * handling from construction on.
     */
    public UploadUtils(Context context, String token, String UID, int Pid) {
        this.mContext = context;
        this.token = token;
        this.UID = UID;
        this.Pid = Pid;
        mContentResolver = context.getContentResolver();
        retrofitUtil = RetrofitClient.getInstance();
        retrofit = retrofitUtil.getRetrofit();
        mCloudRequest = retrofit.create(ApiService.class);
        HandlerThread handlerThread = new HandlerThread("SyncHandler");
        handlerThread.start();
        mSyncHandler = new UploadUtils.SyncHandler(handlerThread.getLooper());
        // For example, root "/r" and UID "42" give "/r/.Log/42/", which the next two lines turn
        // into "/r/.LogUpload/42/" and "/r/.LogBackup/42/". String.replace changes every "Log" in
        // the path, including any inside the root or the UID.
        logFilePath = NetworkUtils.getRootPath() + "/.Log/" + UID + "/";
        logZipPath = logFilePath.replace("Log", "LogUpload");
        logBackUpPath = logFilePath.replace("Log", "LogBackup");
        mSharedPreferences = PreferenceStore.getPrefs(HafizApplication.getInstance());
        toastHandler = new Handler(Looper.getMainLooper());
        // Verbose mode is on when the stored int is above 0. It is read once here, so a later
        // change to the preference only takes effect in a new instance.
        isVerbose = (PreferenceStore.getPrefs(mContext).getInt("Upload_log_msg_verbose", 0) > 0) ? true : false;
    }

    /**
     * The five or six jobs are only started here; they finish later in callbacks. recordsNum read
     * by uploadLog still holds its value from any earlier call on this instance, or 0 on a new
     * one, because uploadRecordTable runs after uploadLog.
     */
    public void uploadAllData(boolean isSession, boolean isBackground) {
        // Set before any request starts, because every callback reads this field to choose between
        // EventBus messages and toasts.
        this.isBackground = isBackground;

        try {
            // a changed profile is uploaded first and counts as an extra job
            AppLogger.info(TAG, "start uploadAllData");
            if (mSharedPreferences.getBoolean("PROFILE_CHANGE", false)) {
                // the target is set before the profile request can finish
                SyncState.setJobFinishTarget(6);
                uploadProfile();
            } else {
                // Five jobs: log, record, sprint, environment and calibration, each adding one to
                // the finish counter when it ends.
                SyncState.setJobFinishTarget(5);
            }
            uploadLog(isSession);
            uploadRecordTable();
            uploadSprintData();
            uploadEnvData();
            uploadCalTable();

        } catch (Exception e) {
            AppLogger.info(TAG, e.toString());
        }

    }

    /**
     * Environment rows are sent in batches; envProcess calls back here after each accepted batch.
     */
    private void uploadEnvData() {
        envList = EnvDataManager.getUploadEnvData(mContentResolver, UID);
        // Empty is also the normal end of the loop after the last accepted batch, so a table with
        // rows still ends its job through this branch.
        if (envList.isEmpty()) {
            AppLogger.info(TAG, "envList.isEmpty()");

            SyncState.uploadEnvDataFinish = true;
            SyncState.addJobFinish();
            checkJobFinish();
            return;
        }
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        EnvDataBody body = new EnvDataBody();
        body.setTbl_att_ap_environment(envList);
        mCloudRequest.pushEnvData(token, body)
                .enqueue(new Callback<UploadDBDataResponse>() {
                    @Override
                    public void onResponse(Call<UploadDBDataResponse> call, Response<UploadDBDataResponse> response) {
                        // Retrofit gives a null body for a non-2xx HTTP status. A null body fails
                        // the instanceof check in SyncHandler and is counted there as a failure.
                        UploadDBDataResponse uploadResponse = response.body();
                        Message msg = mSyncHandler.obtainMessage(ENV_RESPONSE_MSG, uploadResponse);
                        mSyncHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<UploadDBDataResponse> call, Throwable t) {
                        AppLogger.info(TAG, "upload env table [onFailure]: " + t.toString());
                        if (!isBackground) {
                            String msg = mContext.getString(R.string.error_c) + " " + t.toString() + " [env]";
                            EventBus.getDefault().post(new StatusEvent(msg, false, false));
                        }
                        SyncState.uploadEnvDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }
                });
    }

    /**
     * Sprint rows follow the same batch loop as the environment rows, driven by sprintProcess.
     */
    private void uploadSprintData() {
        sprintList = SprintDataManager.getUploadSprintData(mContentResolver, UID);
        if (sprintList.isEmpty()) {
            AppLogger.info(TAG, "sprintList.isEmpty()");

            SyncState.uploadSprintDataFinish = true;
            SyncState.addJobFinish();
            checkJobFinish();
            return;
        }
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SprintDataBody body = new SprintDataBody();
        body.setTbl_att_ap_sprint(sprintList);
        // The request goes out with the same token as every other upload from this instance.
        mCloudRequest.pushSprintData(token, body)
                .enqueue(new Callback<UploadDBDataResponse>() {
                    @Override
                    public void onResponse(Call<UploadDBDataResponse> call, Response<UploadDBDataResponse> response) {
                        UploadDBDataResponse uploadResponse = response.body();
                        Message msg = mSyncHandler.obtainMessage(SPRINT_RESPONSE_MSG, uploadResponse);
                        mSyncHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<UploadDBDataResponse> call, Throwable t) {
                        AppLogger.info(TAG, "upload cal table [onFailure]: " + t.toString());
                        if (!isBackground) {
                            String msg = mContext.getString(R.string.error_c) + " " + t.toString() + " [Sprint]";
                            EventBus.getDefault().post(new StatusEvent(msg, false, false));
                        }
                        SyncState.uploadSprintDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }
                });
    }

    /**
     * Runs on the SyncHandler thread. The loop ends only when getUploadSprintData stops returning
     * rows, so marking the batch must exclude it from that query.
     */
    final void sprintProcess(UploadDBDataResponse uploadResponse) {
        AppLogger.info(TAG, "upload sprint table State: " + uploadResponse.getState());
        if (uploadResponse.getState() == 200) {
            //update sync database
            SprintDataManager.markSprintSyncDirty(UID, sprintList);
            //continue upload sprint table data if necessary
            uploadSprintData();

        } else {
            // A non-200 state ends the sprint job. The rows that were not accepted stay unmarked
            // and are picked up by the next sync.
            SyncState.uploadSprintDataFinish = true;
            SyncState.addFailCount();
            SyncState.addJobFinish();
            checkJobFinish();
        }
    }

    /**
     * Same batch loop for environment rows: mark the accepted batch, then query again until
     * nothing is left.
     */
    final void envProcess(UploadDBDataResponse uploadResponse) {
        AppLogger.info(TAG, "upload env table State: " + uploadResponse.getState());
        if (uploadResponse.getState() == 200) {
            //update sync database
            EnvDataManager.markEnvSyncDirty(UID, envList);
            //continue upload env table data if necessary
            uploadEnvData();

        } else {
            // Any state other than 200 ends the environment job with one failure counted.
            SyncState.uploadEnvDataFinish = true;
            SyncState.addFailCount();
            SyncState.addJobFinish();
            checkJobFinish();
        }
    }

    /**
     * Calibration rows use the same batch loop, with calProcess continuing it. This one pauses 10
     * ms before each request, where the other tables pause 1 ms.
     */
    private void uploadCalTable() {
        calList = AttApCalDataManager.getUploadData(mContentResolver, UID);
        if (calList.isEmpty()) {
            AppLogger.info(TAG, "calList.isEmpty()");

            SyncState.uploadCalDataFinish = true;
            SyncState.addJobFinish();
            checkJobFinish();
            return;
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CalDataBody body = new CalDataBody();
        body.setTbl_att_ap_cal_data(calList);
        mCloudRequest.pushCalData(token, body)
                .enqueue(new Callback<UploadDBDataResponse>() {
                    @Override
                    public void onResponse(Call<UploadDBDataResponse> call, Response<UploadDBDataResponse> response) {
                        UploadDBDataResponse uploadResponse = response.body();
                        Message msg = mSyncHandler.obtainMessage(CAl_RESPONSE_MSG, uploadResponse);
                        mSyncHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<UploadDBDataResponse> call, Throwable t) {
                        AppLogger.info(TAG, "upload cal table [onFailure]: " + t.toString());
                        if (!isBackground) {
                            String msg = mContext.getString(R.string.error_c) + " " + t.toString() + " [cal]";
                            EventBus.getDefault().post(new StatusEvent(msg, false, false));
                        }
                        SyncState.uploadCalDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }
                });
    }

    /**
     * On 200, updateSyncValues records the accepted batch before the next query is made.
     */
    final void calProcess(UploadDBDataResponse uploadResponse) {
        AppLogger.info(TAG, "upload cal table State: " + uploadResponse.getState());
        if (uploadResponse.getState() == 200) {
            //update sync database
            AttApCalDataManager.updateSyncValues(UID, calList);
            //continue upload cal table data if necessary
            uploadCalTable();
        } else {
            // Any state other than 200 ends the calibration job with one failure counted.
            SyncState.uploadCalDataFinish = true;
            SyncState.addFailCount();
            SyncState.addJobFinish();
            checkJobFinish();
        }
    }

    /**
     * Record rows use the same batch loop, and this method also keeps recordsNum at the size of
     * the batch being sent.
     */
    private void uploadRecordTable() {
        recordList = AttApRecordManager.getRecordsToUpload(mContentResolver, UID);
        if (recordList.isEmpty()) {
            recordsNum = 0;
            AppLogger.info(TAG, "recordList.isEmpty()");
            SyncState.uploadRecordDataFinish = true;
            SyncState.addJobFinish();
            checkJobFinish();
            return;
        }
        recordsNum = recordList.size();
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        RecordDataBody body = new RecordDataBody();
        body.setTbl_att_ap_record(recordList);
        // The whole batch is written to the app log as JSON before it is sent.
        AppLogger.info(TAG, "uploadRecordTable RecordDataBody: " + new Gson().toJson(body));
        mCloudRequest.pushRecordData(token, body)
                .enqueue(new Callback<UploadDBDataResponse>() {
                    @Override
                    public void onResponse(Call<UploadDBDataResponse> call, Response<UploadDBDataResponse> response) {
                        Log.d(TAG, "uploadRecordTable response: " + response.toString());
                        UploadDBDataResponse uploadResponse = response.body();
                        Message msg = mSyncHandler.obtainMessage(RECORD_RESPONSE_MSG, uploadResponse);
                        mSyncHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<UploadDBDataResponse> call, Throwable t) {
                        AppLogger.info(TAG, "upload record table [onFailure]: " + t.toString());
                        if (!isBackground) {
                            String msg = mContext.getString(R.string.error_c) + " " + t.toString() + " [record]";
                            EventBus.getDefault().post(new StatusEvent(msg, false, false));
                            EventBus.getDefault().post(new StatusEvent(mContext.getString(R.string.upload_server_not_reach), false, false));
                        }
                        // In background mode the server-unreachable notice appears as an error
                        // toast, and only when verbose is on.
                        if (isBackground && isVerbose) {
                            showToast(mContext.getString(R.string.upload_server_not_reach), true);
                        }
                        SyncState.uploadRecordDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }
                });
    }

    /**
     * On 200 the batch is marked and the table is queried again. Any other state ends the record
     * job with a failure.
     */
    final void recordProcess(UploadDBDataResponse uploadResponse) {
        AppLogger.info(TAG, "upload record table State: " + uploadResponse.getState());
        if (uploadResponse.getState() == 200) {
            //update sync database
            AttApRecordManager.markSyncDirty(UID, recordList);
            //continue upload record table data if necessary
            uploadRecordTable();
        } else {
            SyncState.uploadRecordDataFinish = true;
            SyncState.addFailCount();
            SyncState.addJobFinish();
            checkJobFinish();
        }
    }

    /**
     * Zips the user's log folder, removes the zipped sources, counts the zips to send and starts
     * one upload per zip. When isSession is false, the zip of the active app log is left out.
     */
    private void uploadLog(boolean isSession) {
        // A user who has logged nothing yet has no log folders: they are made empty, so the log
        // job finishes with nothing to send.
        new File(logFilePath).mkdirs();
        new File(logZipPath).mkdirs();
        boolean result = true;
        SharedPreferences sharedPreferences = PreferenceStore.getPrefs(mContext);
        // One-time move of loose .txt logs from the shared .Log root into the per-user folder. The
        // mkdirs above also create that root, so listFiles has a directory to read.
        if (!sharedPreferences.getBoolean("COPY_OLD_LOG_FILE", false)) {
            AppLogger.info(TAG, "copy old log files");
            File file = new File(NetworkUtils.getRootPath() + "/.Log/");
            File[] tempList = file.listFiles();
            for (File file1 : tempList) {
                if (file1.getName().endsWith(".txt")) {
                    boolean flag = FileCopier.copyFile(NetworkUtils.getRootPath() + "/.Log/" + file1.getName(), NetworkUtils.getRootPath() + "/.Log/" + UID + "/" + file1.getName());
                    if (flag) {
                        file1.delete();
                    }
                    // result stays true only if every copy succeeded. A file whose copy failed is
                    // not deleted and is tried again on the next call, because the flag stored
                    // below stays false.
                    result = result && flag;
                }

            }
        }
        // When the move is skipped, result is still true, so the flag stays set.
        PreferenceStore.putBoolean("COPY_OLD_LOG_FILE", result);

        File sourceFile = new File(logFilePath);
        // Every file in the user's log folder is handed to ZipUtils, with the upload folder as the
        // target.
        boolean zipResult = ZipUtils.zipFiles(sourceFile.listFiles(), logZipPath);
        if (zipResult) {
            AppLogger.info(TAG, "zip log file success");
            // The two log files that AppLogger and DataLogger are still writing to are kept.
            // Everything else that was zipped is removed from the source folder.
            for (File f : sourceFile.listFiles()) {
                if (!f.getName().equals(AppLogger.fileHandler.fileName) && !f.getName().equals(DataLogger.fileHandler.fileName))
                    f.delete();
            }
            String subName = "";
            File zipFiles = new File(logZipPath);
            if (isSession) {
                // fileCount is counted down by each upload callback. The log job counts as
                // finished when it reaches 0.
                SyncState.fileCount = zipFiles.listFiles().length;
            } else {
                // the zip of the active app log is not uploaded, so it is not counted
                SyncState.fileCount = zipFiles.listFiles().length - 1;
                // For example, an active log named "app.txt" gives "app.zip", the name skipped in
                // the upload loop below.
                subName = AppLogger.fileHandler.fileName.replace(".txt", ".zip");
                AppLogger.info(TAG, "subName = " + subName);
            }
            AppLogger.info(TAG, "fileCount = " + SyncState.fileCount);
            // nothing to send: the log job is finished at once
            if (SyncState.fileCount <= 0) {
                SyncState.fileCount = 0;
                SyncState.addJobFinish();
                checkJobFinish();
            }

            String msg;
            // The status line reports how many recordings and logs are waiting, or says there is
            // nothing to sync.
            if (recordsNum == 0 && SyncState.fileCount == 0) {
                msg = mContext.getString(R.string.nothing_to_sync);
            } else {
                msg = recordsNum + " " + mContext.getString(R.string.recordings_and) + " " + SyncState.fileCount + " " + mContext.getString(R.string.logs_need_upload);
            }
            EventBus.getDefault().post(new StatusEvent(msg, false, false));
            if (isSession == true) {
                if (!isBackground) {
                    EventBus.getDefault().post(new StatusEvent(mContext.getString(R.string.upload_session_data), false, false));
                } else if (isVerbose) {
                    showToast(mContext.getString(R.string.upload_session_data), false);
                }
            } else if (isVerbose && (SyncState.fileCount > 0)) {
                showToast(mContext.getString(R.string.upload_find_prior_data), false);
            }

            // Baseline for the first speed sample, which SyncHandler takes 5 seconds later and
            // then repeats until all jobs have finished.
            total_tdata = TrafficStats.getUidTxBytes(Pid);
            mSyncHandler.sendEmptyMessageDelayed(MSG_NET_SPEED, 5000);
            // Each upload is asynchronous. fileCount, set above, is counted down in the callbacks,
            // and the log job finishes when it reaches 0.
            for (File file : zipFiles.listFiles()) {
                // outside a session the zip of the active app log is skipped
                if (isSession == true) {
                    uploadFile(UriUtils.toUri(file));
                } else {
                    if (!subName.equals(file.getName())) {
                        uploadFile(UriUtils.toUri(file));
                    } else {
                        AppLogger.info(TAG, "subName = " + subName + "  file.getName():" + file.getName() + "  do not upload current log");
                    }

                }
            }
        } else {
            // On this path fileCount is not set and no upload starts, so the log job does not add
            // to the finish counter in this run.
            AppLogger.info(TAG, "zip log file failed");
        }
    }

    final void backupLog(UploadFileResponse response) {
        // The response content may be null, so this log line is guarded separately. The check on
        // 200 below also requires the content to be present.
        try {
            AppLogger.info(TAG, "upload log file state: " + response.getState() + "  file name:" + response.getContent().getRaw_file());
        } catch (Exception e) {
            //do nothing
        }
        if (response.getState() == 200 && response.getContent() != null) {
            String rawFile = response.getContent().getRaw_file();
            // The file name comes from the server, so it must resolve inside both the upload
            // folder and the backup folder before any path is built from it. For example,
            // "../x.zip" resolves outside them and is rejected.
            if (!isInsideFolder(logZipPath, rawFile) || !isInsideFolder(logBackUpPath, rawFile)) {
                AppLogger.info(TAG, "invalid log file name: " + rawFile);
                return;
            }
            // The accepted zip is copied to the backup folder and then deleted from the upload
            // folder, so the next sync does not send it again.
            File file = new File(logZipPath + response.getContent().getRaw_file());
            FileCopier.copyFile(logZipPath + response.getContent().getRaw_file(), logBackUpPath + response.getContent().getRaw_file());
            file.delete();
            AppLogger.info(TAG, "upload success,backup and delete file: " + response.getContent().getRaw_file());
        }

    }

    /**
     * getCanonicalPath resolves "..", "." and symbolic links before the comparison. Adding the
     * separator stops a sibling such as "/r/.LogUpload2" passing as inside "/r/.LogUpload", and a
     * name of "." resolves to the folder itself and fails. An IOException or a null name gives
     * false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends one zip as a multipart request. The response is handed to SyncHandler, and the
     * callback itself counts the file down.
     */
    private void uploadFile(Uri fileUri) {
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        File file = UriUtils.toFile(fileUri);
        // This returns before any request is made, so no callback counts this file down from
        // fileCount.
        if (file == null) {
            AppLogger.info(TAG, "upload File is Null");
            return;
        }
        AppLogger.info(TAG, "start upload file: " + file.getName());
        RequestBody requestFile = RequestBody.create(MediaType.parse(getType(fileUri)), file);
        // The part is named "raw_file" and carries the local file name. backupLog later reads the
        // server's raw_file value to find this same zip in the upload folder.
        MultipartBody.Part body = MultipartBody.Part.createFormData("raw_file", file.getName(), requestFile);
        // A second form field, set to "upload_file", is sent with the file.
        RequestBody mode = RequestBody.create(MultipartBody.FORM, "upload_file");
        mCloudRequest.uploadLog(token, mode, body)
                .enqueue(new Callback<UploadFileResponse>() {
                    @Override
                    public void onResponse(Call<UploadFileResponse> call, Response<UploadFileResponse> response) {
                        UploadFileResponse uploadResponse = response.body();
                        Message msg = mSyncHandler.obtainMessage(LOG_RESPONSE_MSG, uploadResponse);
                        mSyncHandler.sendMessage(msg);
                        // The handler message is queued before the countdown, so the backup of
                        // this zip may still be pending when the log job is counted as finished.
                        SyncState.fileCount--;
                        if (SyncState.fileCount == 0) {
                            SyncState.addJobFinish();
                            checkJobFinish();
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadFileResponse> call, Throwable t) {
                        AppLogger.info(TAG, "upload log file [onFailure] : " + t.toString());
                        if (!isBackground) {
                            String msg = mContext.getString(R.string.error_c) + " " + t.toString() + " [log]";
                            EventBus.getDefault().post(new StatusEvent(msg, false, false));
                            EventBus.getDefault().post(new StatusEvent(mContext.getString(R.string.upload_server_not_reach), false, false));
                        }
                        if (isBackground && isVerbose) {
                            showToast(mContext.getString(R.string.upload_server_not_reach), true);
                        }
                        // A failed file is also counted down, so a run in which every upload fails
                        // still ends the log job when fileCount reaches 0.
                        SyncState.fileCount--;
                        SyncState.addFailCount();
                        if (SyncState.fileCount == 0) {
                            SyncState.addJobFinish();
                            checkJobFinish();
                        }
                    }
                });
    }

    private String getType(Uri uri) {
        String type;
        if (uri.toString().startsWith("file://")) {
            type = "multipart/form-data";
        } else {
            type = null;
        }
        return type;
    }

    /**
     * Builds the profile from three keyword lists that are stored in preferences as JSON string
     * arrays and sends it with RxJava on the io scheduler.
     */
    public void uploadProfile() {
        String action_key = HafizApplication.getInstance().getResources()
                .getString(R.string.action_keywords);
        String subject_key = HafizApplication.getInstance().getResources()
                .getString(R.string.subject_keywords);
        String actionStr = mSharedPreferences.getString(action_key, "");
        String subjectStr = mSharedPreferences.getString(subject_key, "");
        String keyStr = mSharedPreferences.getString("KEY_WORD", "");
        Gson gson = new Gson();
        List<String> actionKeyList = gson.fromJson(actionStr,
                new TypeToken<List<String>>() {
                }.getType());
        List<String> subjectKeyList = gson.fromJson(subjectStr, new TypeToken<List<String>>() {
        }.getType());
        List<String> keyList = gson.fromJson(keyStr,
                new TypeToken<List<String>>() {
                }.getType());
        Profile profile = new Profile();
        Profile.ProfileBean bean = new Profile.ProfileBean();
        bean.setAction_keywords(actionKeyList);
        bean.setSubject_keywords(subjectKeyList);
        bean.setKeywords(keyList);
        profile.setProfile(bean);
        // Both subscription and observation are on Schedulers.io, so onNext and onError run on an
        // io thread and not on the main thread.
        mCloudRequest.updateProfile(token, profile)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull User response) {
                        int state = response.getState();
                        AppLogger.info(TAG, "uploadProfile onResponse: " + state);
                        if (state == 200) {
                            // Clearing the flag means the next uploadAllData sets a target of five
                            // jobs and skips the profile.
                            PreferenceStore.putBoolean("PROFILE_CHANGE", false);
                        } else {
                            SyncState.addFailCount();
                        }
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        AppLogger.info(TAG, "uploadProfile onFailure: " + e.toString());
                        // This error is posted to EventBus even in background mode, unlike the
                        // table and log failures.
                        String msg = mContext.getString(R.string.error_c) + " " + e.toString() + " [Profile]";
                        EventBus.getDefault().post(new StatusEvent(msg, false, false));
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on the HandlerThread started in the constructor, so the messages it receives are
     * handled one at a time in the order they were sent.
     */
    class SyncHandler extends Handler {
        SyncHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // process incoming messages here
            switch (msg.what) {
                // A log response is posted here and also counted down in the network callback. On
                // a bad body, this path only counts the failure; the job is finished when
                // fileCount hits 0.
                case LOG_RESPONSE_MSG: {
                    if (msg.obj instanceof UploadFileResponse) {
                        backupLog((UploadFileResponse) msg.obj);
                    } else {
                        String message = mContext.getString(R.string.error_c) + " " + String.valueOf(msg.obj) + " [log]";
                        if (!isBackground) {
                            EventBus.getDefault().post(new StatusEvent(message, false, false));
                        }
                        if (isBackground && isVerbose) {
                            showToast(message, true);
                        }
                        AppLogger.info(TAG, "Log response format is not right");
                        SyncState.addFailCount();
                        checkJobFinish();
                    }

                    break;
                }
                // A calibration body that is not an UploadDBDataResponse, including a null body,
                // ends the job with one failure counted.
                case CAl_RESPONSE_MSG:
                    if (msg.obj instanceof UploadDBDataResponse) {
                        calProcess((UploadDBDataResponse) msg.obj);
                    } else {
                        String message = mContext.getString(R.string.error_c) + " " + String.valueOf(msg.obj) + " [cal]";

                        if (!isBackground) {
                            EventBus.getDefault().post(new StatusEvent(message, false, false));
                        }
                        if (isBackground && isVerbose) {
                            showToast(message, true);
                        }
                        SyncState.uploadCalDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                        AppLogger.info(TAG, "Cal table response format is not right");
                    }
                    break;
                // Same handling for a bad record body. The body is also written to the debug log
                // as JSON for inspection.
                case RECORD_RESPONSE_MSG:
                    if (msg.obj instanceof UploadDBDataResponse) {
                        recordProcess((UploadDBDataResponse) msg.obj);
                    } else {
                        String message = mContext.getString(R.string.error_c) + " " + String.valueOf(msg.obj) + " [record]";
                        if (!isBackground) {
                            EventBus.getDefault().post(new StatusEvent(message, false, false));
                        }
                        if (isBackground && isVerbose) {
                            showToast(message, true);
                        }
                        AppLogger.info(TAG, "Record table response format is not right:" + msg.obj);
                        Log.d(TAG, "Record table response format is not right (gson):" + new Gson().toJson(msg.obj));
                        SyncState.uploadRecordDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }
                    break;
                // Same handling for a bad sprint body.
                case SPRINT_RESPONSE_MSG:
                    if (msg.obj instanceof UploadDBDataResponse) {
                        sprintProcess((UploadDBDataResponse) msg.obj);
                    } else {
                        String message = mContext.getString(R.string.error_c) + " " + String.valueOf(msg.obj) + " [sprint]";
                        if (!isBackground) {
                            EventBus.getDefault().post(new StatusEvent(message, false, false));
                        }
                        if (isBackground && isVerbose) {
                            showToast(message, true);
                        }
                        AppLogger.info(TAG, "Sprint table response format is not right");
                        SyncState.uploadSprintDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }
                    break;
                // Same handling for a bad environment body.
                case ENV_RESPONSE_MSG:
                    if (msg.obj instanceof UploadDBDataResponse) {
                        envProcess((UploadDBDataResponse) msg.obj);
                    } else {
                        String message = mContext.getString(R.string.error_c) + " " + String.valueOf(msg.obj) + " [evn]";
                        if (!isBackground) {
                            EventBus.getDefault().post(new StatusEvent(message, false, false));
                        }
                        if (isBackground && isVerbose) {
                            showToast(message, true);
                        }
                        AppLogger.info(TAG, "Env table response format is not right");
                        SyncState.uploadEnvDataFinish = true;
                        SyncState.addFailCount();
                        SyncState.addJobFinish();
                        checkJobFinish();
                    }
                    break;
                case MSG_NET_SPEED: {
                    // The speed tick stops rescheduling itself once every job has finished, or
                    // when Pid is -1.
                    if (SyncState.getJobFinish() >= SyncState.getJobTarget()) {
                        break;
                    }
                    if (Pid == -1) {
                        break;
                    }
                    int speed = getNetSpeed();
                    if (!isSpeedUserful && speed > 2048) {
                        isSpeedUserful = true;
                    }
                    String speedStr;
                    // For example, 3,000,000 bytes per second gives 2 after integer division and
                    // shows "2Mb/s", and 5,000 gives "4Kb/s".
                    if (speed > 1024 * 1024) {
                        speedStr = (speed / 1024 / 1024) + "Mb/s";
                    } else if (speed > 1024) {
                        speedStr = (speed / 1024) + "Kb/s";
                    } else {
                        speedStr = speed + "b/s";
                    }
                    if (isSpeedUserful) {
                        EventBus.getDefault().post(new StatusEvent(speedStr, false, true));
                    }
                    // The tick reschedules itself, so one message started in uploadLog keeps
                    // running until the checks above end it.
                    mSyncHandler.sendEmptyMessageDelayed(MSG_NET_SPEED, 5000);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the bytes sent since the last sample divided by TIME and moves the baseline forward.
     * For example, 51,200 bytes over 5 seconds gives 10,240.
     */
    final int getNetSpeed() {
        long curr_data = TrafficStats.getUidTxBytes(Pid) - total_tdata;
        total_tdata = TrafficStats.getUidTxBytes(Pid);
        return (int) (curr_data / TIME);
    }

    /**
     * Toasts need a Looper thread, and callers here run on network, io or SyncHandler threads, so
     * the toast is posted to the main looper. Errors show as a long error toast, other messages as
     * a short info toast.
     */
    final void showToast(final String msg, final boolean error) {
        toastHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error) {
                    Toasty.error(mContext.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                } else {
                    Toasty.info(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows output only in verbose background mode. Every call made once the counter is at or past
     * the target shows the end toast, with failure wording if any failure was counted during the
     * run.
     */
    final void checkJobFinish() {
        if (isBackground && isVerbose && SyncState.getJobFinish() >= SyncState.getJobTarget()) {
            if (SyncState.getFailCount() > 0) {
                showToast(mContext.getString(R.string.upload_failed_end), true);
            } else {
                showToast(mContext.getString(R.string.upload_complete), false);
            }
        }
    }
}
