/*
 * Starts SyncService to upload the current log and shows its progress. onCreate registers with the
 * default EventBus, restores the verbose checkbox from preferences and starts the service.
 * StatusEvents delivered on the main thread then append to a running log or replace the speed
 * line, until a finished event adds a closing message.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.StatusEvent;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.sync.SyncService;
import com.obrozo.hafiz.modules.sync.SyncState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncDataActivity extends Activity {
    private static final String TAG = "SyncDataActivity";

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.cb_verbose)
    CheckBox cbVerbose;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_speed)
    TextView tvSpeed;

    /**
     * Accumulates every message shown in tvInfo for the activity's lifetime, and the whole string
     * is set again on each append.
     */
    String logText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_data);
        ButterKnife.bind(this);

        // Registration comes before startSyncService so that events posted as soon as the service
        // starts can reach onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initViews();

        startSyncService();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        // Any stored value above 0 checks the box, and a missing key reads as 0, which leaves it
        // unchecked.
        int verbose = PreferenceStore.getPrefs(this).getInt("Upload_log_msg_verbose", 0);

        if (verbose > 0) {
            cbVerbose.setChecked(true);
        } else {
            cbVerbose.setChecked(false);
        }

        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void startSyncService() {
        // The request is counted in SyncState before the service starts. The PID extra carries the
        // uid from getAppProcessUid, or -1 when none is found.
        SyncState.addRequest();
        Intent service = new Intent(this, SyncService.class);
        service.putExtra("UPLOAD_CURRENT_LOG", true);
        service.putExtra("UPLOAD_BACKGROUND", false);
        service.putExtra("PID", getAppProcessUid());
        startService(service);
    }

    @OnClick({R.id.back, R.id.cb_verbose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cb_verbose:
                // The click arrives after the checkbox has toggled, so isChecked is the new state,
                // which is stored as 1 or 0.
                if (cbVerbose.isChecked()) {
                    PreferenceStore.putInt("Upload_log_msg_verbose", 1);
                } else {
                    PreferenceStore.putInt("Upload_log_msg_verbose", 0);
                }
                break;
        }
    }

    private int getAppProcessUid() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ApplicationInfo ai = getApplicationInfo();

        // Returns the uid of the first running process whose name equals this app's process name,
        // or -1 when none matches.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName != null && info.processName.equals(ai.processName)) {
                Log.d(TAG, "getPackageUid: " + info.uid);
                return info.uid;
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        Log.d(TAG, "UploadEvent: SyncState.getRequestCount():" + SyncState.getRequestCount());
        // A finished event picks its closing message from SyncState.getFailCount(): any failure
        // adds the failed text and otherwise the complete text is added. The speed line is then
        // cleared.
        if (event.finished) {
            Log.d(TAG, "UploadEvent: SyncState.getFailCount():" + SyncState.getFailCount());
            if (SyncState.getFailCount() > 0) {
                logText += getString(R.string.upload_failed_end);
                tvInfo.setText(logText);
            } else {
                logText += getString(R.string.upload_complete);
                tvInfo.setText(logText);
            }

            tvSpeed.setText("");

        } else {
            // Speed events overwrite tvSpeed; every other message is appended to logText followed
            // by a newline.
            if (event.speedInfo) {
                tvSpeed.setText(event.message);
            } else {
                logText += event.message + "\n";
                tvInfo.setText(logText);
            }
        }
    }
}
