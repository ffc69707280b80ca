/*
 * Runs a data upload on a worker thread when started with an intent and a working network, and
 * shows a foreground notification while it runs. onStartCommand reads the extras. Then, under a
 * lock on the service, it starts the thread only when every SyncState flag shows the previous
 * round is done; the thread resets the counters and hands the work to UploadUtils. The end of a
 * round arrives through EventBus: a StatusEvent whose finished field is true, delivered on the
 * main thread, removes the notification. onCreate registers with EventBus and onDestroy
 * unregisters, so events are handled only while the service exists.
 */
package com.obrozo.hafiz.modules.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.StatusEvent;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.log.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncService extends Service {
    private static final String TAG = "SyncService";
    /**
     * These three values come from the start intent's extras and are read later by the worker
     * thread.
     */
    boolean isUploadCurrentLog = true;
    boolean isBackground = true;
    int pid=-1;
    /**
     * Set only when startForeground succeeded, so stopForeground is called only after a successful
     * start.
     */
    boolean isForground = false;

    public SyncService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.info(TAG, "onCreate");
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed service.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        AppLogger.info(TAG, "onStartCommand");
        // A null intent comes with a restart by the system; no sync runs and the service is not
        // restarted again.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        // Returns before any upload or notification, so with no network the service stays started
        // but not in the foreground.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppLogger.info(TAG, "network does not work");
            return super.onStartCommand(intent, flags, startId);
        }


        try {
            // Missing extras fall back to uploading the current log, running in the background and
            // a pid of -1.
            isUploadCurrentLog = intent.getBooleanExtra("UPLOAD_CURRENT_LOG", true);
            isBackground = intent.getBooleanExtra("UPLOAD_BACKGROUND", true);
            pid = intent.getIntExtra("PID", -1);
        } catch (Exception e) {
            AppLogger.info(TAG, "exception e:" + e.toString());
        }

        // The check and the clearing of the flags happen under one lock, so two start commands
        // close together cannot both see an idle state and start two rounds.
        synchronized (SyncService.this) {
            // Same condition as SyncState.isSyncing() being false: all four flags true and no
            // files pending.
            if (SyncState.uploadCalDataFinish &&
                    SyncState.uploadRecordDataFinish &&
                    SyncState.fileCount == 0 &&
                    SyncState.uploadSprintDataFinish &&
                    SyncState.uploadEnvDataFinish) {
                // Flags are cleared before the thread starts, so any start command that arrives
                // during the round logs "Now is Syncing" instead.
                SyncState.uploadCalDataFinish = false;
                SyncState.uploadRecordDataFinish = false;
                SyncState.uploadSprintDataFinish = false;
                SyncState.uploadEnvDataFinish = false;
                Thread mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.info(TAG, "Thread step-1");
                        // Each round starts its fail and job counts from zero, so addJobFinish
                        // judges only this round.
                        SyncState.resetFailCount();
                        SyncState.resetJobFinish();
                        try {
                            new UploadUtils(SyncService.this, UserSession.getToken(), UserSession.getUserId(), pid).uploadAllData(isUploadCurrentLog, isBackground);
                        } catch (Exception e) {
                            SyncState.uploadCalDataFinish = true;
                            SyncState.uploadRecordDataFinish = true;
                            SyncState.uploadSprintDataFinish = true;
                            SyncState.fileCount = 0;
                            SyncState.uploadEnvDataFinish = true;
                            AppLogger.info(TAG, e.toString());
                        }
                        AppLogger.info(TAG, "Thread step-2");
                    }
                });
                mThread.start();
            } else {
                AppLogger.info(TAG, "Now is Syncing");
            }
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.icon).setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.sync_data)).build();
        try {
            // Runs whether or not a new round was started, so a repeated start command during a
            // sync keeps the same notification up; a failure here is ignored and leaves
            // isForground false.
            startForeground(274, notification);
            isForground = true;
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        AppLogger.info(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        try {

            if (isForground) {
                isForground = false;
                stopForeground(true);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        // Events with finished false are ignored; a finished event removes the notification but
        // does not stop the service.
        if (event.finished) {

            try {
                if (isForground) {
                    isForground = false;
                    stopForeground(true);
                }
            } catch (Exception e) {

            }
        }
    }
}
