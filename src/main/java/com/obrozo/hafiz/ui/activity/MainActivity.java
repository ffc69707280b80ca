/*
 * Runs a measurement session with a device reached through the static ServiceHolder.deviceManager:
 * connect, start the algorithm, then classify each attention result into a level from 0 (best) to
 * 5. Each level recolours the screen, is stored as a CalData row and feeds a six-slot window that
 * can play a warning sound. Device states, command results and signal quality arrive as EventBus
 * events and are passed to a MainHandler as integer message codes. Thresholds and the debug flag
 * are reloaded from preferences on each resume. Leaving with collected samples writes a
 * JournalData summary and opens the report screen.
 */
package com.obrozo.hafiz.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.event.AlgoCommandEvent;
import com.obrozo.hafiz.core.event.DevStatesEvent;
import com.obrozo.hafiz.core.event.SignalQualityEvent;
import com.obrozo.hafiz.core.model.CommandEnum;
import com.obrozo.hafiz.core.model.StatesEnum;
import com.obrozo.hafiz.modules.common.FileCopier;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.CalData;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.stats.DayPeriod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import es.dmoral.toasty.Toasty;

// Main screen: measures concentration and plays an alarm sound when attention stays low.
public class MainActivity extends Activity {

    /**
     * Created in setupSdk, where each of its four listeners is constructed with this activity.
     */
    private NskAlgoSdk sdk;
    /**
     * Set only while a connect attempt is showing. dismissProgress nulls it, so a second dismiss
     * does nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * Bound fields are package-private so MainActivity$$ViewBinder can assign them. They stay null
     * until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.setting)
    Button setting;

    @Bind(R.id.signal_view)
    ImageView signalView;
    @Bind(R.id.start)
    Button start;
    @Bind(R.id.stop)
    Button stop;
    @Bind(R.id.connect)
    Button connect;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.body_layout)
    RelativeLayout bodyLayout;
    @Bind(R.id.activity_measure)
    RelativeLayout activityMeasure;
    @Bind(R.id.journal_view)
    ImageView journalView;
    @Bind(R.id.float_layout)
    LinearLayout floatLayout;
    @Bind(R.id.tips_tv)
    TextView tipsTv;
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.pause)
    Button pause;
    @Bind(R.id.sq_tv)
    TextView sqTv;
    @Bind(R.id.att_tv)
    TextView attTv;
    @Bind(R.id.ap_tv)
    TextView apTv;
    @Bind(R.id.att_avg_tv)
    TextView attAvgTv;
    @Bind(R.id.ap_h_tv)
    TextView apHTv;
    @Bind(R.id.ap_hm_tv)
    TextView apHmTv;
    @Bind(R.id.sq_algo_tv)
    TextView sqAlgoTv;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.count_tv)
    TextView countTv;
    @Bind(R.id.raw_data_debug_layout)
    LinearLayout rawDataDebugLayout;
    private boolean sessionActive = false;

    private ContentResolver contentResolver;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces portrait again after every configuration change delivered to this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setupSdk animates floatLayout, so views must be bound before that call.
        ButterKnife.bind(this);
        // Keeps the screen on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PermissionHelper.requestStoragePermission(this);
        // Registration here and unregistration in onDestroy mean events are still delivered while
        // the activity is paused or in the background.
        EventBus.getDefault().register(this);

        contentResolver = getContentResolver();
        setupSdk();

    }


    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.debug("Main", "onResume");
        // Reloading on every resume picks up preference changes made while another screen was in
        // front.
        loadThresholds();
        refreshViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.debug("Main", "onPause");
        // Only a player that is still playing is stopped and released here. After release the
        // object must not be reused, which is why the reference is nulled.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.debug("Main", "onDestroy");
        // The device manager lives in a static holder, so destroying this activity disconnects and
        // releases it for the whole app.
        if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.disconnect();
            ServiceHolder.deviceManager.release();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBackPressed() {
        // Pauses the algorithm before the sample list is read. saveSession reads the first and
        // last samples, so it runs only for a non-empty list; otherwise the app exits without
        // writing a journal.
        pauseAlgo();
        if (!calDataList.isEmpty()) {
            saveSession();
        } else {
            HafizApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Shows an error toast and closes the screen; nothing here asks for the permission again.
     */
    void onPermissionDenied() {
        Toasty.error(this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick({R.id.setting, R.id.journal_view, R.id.start, R.id.stop, R.id.connect, R.id.pause})
    public void onClick(View view) {
        // head_layout is handled by the no-argument onClick, so its id never reaches this switch.
        // Any id that is not listed does nothing.
        switch (view.getId()) {

            case R.id.journal_view:
                Intent intent2 = new Intent(MainActivity.this, HomeActivity.class);
                startActivity(intent2);
                break;
            case R.id.setting:
                Intent intent = new Intent(MainActivity.this, DebugActivity.class);
                startActivity(intent);
                break;
            case R.id.connect:
                // When Bluetooth is off, the user is sent to enable it and no connection is
                // attempted. They must tap connect again afterwards.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    connectDevice();
                } else {
                    NetworkUtils.enableBluetooth(MainActivity.this);
                }
                break;
            case R.id.start:
                // Start resets every per-session counter and both lists, so samples from an
                // earlier session never mix into the new journal. recentIndex keeps its last
                // value.
                isMeasuring = true;
                isFirstSample = true;
                sampleCount = 0;
                lowCount = 0;
                midCount = 0;
                highCount = 0;
                elapsedCount = 0;
                resetCount = 0;
                calDataList.clear();
                recentTypes.clear();
                // The baseline sound starts before startAlgo. The command's outcome arrives later
                // as an AlgoCommandEvent.
                playRawSound(R.raw.collect_baseline);
                startAlgo();
                break;
            case R.id.stop:
                stopAlgo();
                break;
            case R.id.pause:
                pauseAlgo();
                break;
        }
    }

    // Copies the app database to the storage directory.
    @OnClick(R.id.head_layout)
    public void onClick() {
        // Both paths end in databases/sqlite.db, so the copy keeps its name under
        // NetworkUtils.getRootPath().
        FileCopier.copyFile("/data/data/" + getPackageName() + "/databases/sqlite.db",
                NetworkUtils.getRootPath() + "/databases/sqlite.db");
    }

    private void setupSdk() {
        // The handler is created here, after EventBus registration in onCreate. The subscriber
        // methods below post to it, so it must exist before they run.
        handler = new MainHandler(this);
        // Initialize the ObroZo algorithm SDK.
        sdk = new NskAlgoSdk();

        // Rocks floatLayout to 15 degrees and back every three seconds, repeating without end.
        // Nothing in this class stops the animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(floatLayout, "rotation", 0.0f, 15f, 0.0f);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(3000);
        objectAnimator.start();

        sdk.setOnSignalQualityListener(new SignalQualityListener(this));
        sdk.setOnAPAlgoIndexListener(new APAlgoIndexListener(this));
        sdk.setOnAttAlgoIndexListener(new AttAlgoIndexListener(this));
        sdk.setOnStateChangeListener(new StateChangeListener(this));


    }

    int debugCounter = 0;
    boolean isPaused = false;

    private int bgThreshold = 0;
    private int bgAttThreshold = 0;
    private int bgApThreshold = 0;
    private int greenThreshold = 0;
    private int greenAttThreshold = 0;
    private int greenApThreshold = 0;
    private int ygThreshold = 0;
    private int yellowThreshold = 0;
    private int orangeThreshold = 0;
    private boolean debugOn = false;

    /**
     * Each preference falls back to a default when unset: background 80, background attention 50
     * with AP 50, green 60, green attention 50 with AP 50, yellow-green 50, yellow 40, orange 30.
     * updateAlgoResult uses the banded thresholds as half-open ranges, so the levels only separate
     * while green > yellow-green > yellow > orange.
     */
    private void loadThresholds() {
        debugCounter = 0;
        SharedPreferences perf = PreferenceStore.getPrefs(this);
        bgThreshold = perf.getInt("BG_THRESHOLDS", 80);
        bgAttThreshold = perf.getInt("BG_ATT_THRESHOLDS", 50);
        bgApThreshold = perf.getInt("BG_AP_THRESHOLDS", 50);
        greenThreshold = perf.getInt("GREEN_THRESHOLDS", 60);
        greenAttThreshold = perf.getInt("GREEN_ATT_THRESHOLDS", 50);
        greenApThreshold = perf.getInt("GREEN_AP_THRESHOLDS", 50);
        ygThreshold = perf.getInt("YG_THRESHOLDS", 50);
        yellowThreshold = perf.getInt("YELLOW_THRESHOLDS", 40);
        orangeThreshold = perf.getInt("ORANGE_THRESHOLDS", 30);
        Log.v("Main", "bgThre = " + bgThreshold + ", bgAttThre = " + bgAttThreshold + ", bgApThre = " + bgApThreshold);
        Log.v("Main", "greenThre = " + greenThreshold + ", greenAttThre = " + greenAttThreshold + ", greenApThre = " + greenApThreshold);
        Log.v("Main", "ygThre = " + ygThreshold + ", yellowThre = " + yellowThreshold + ", orangeThre = " + orangeThreshold);
        debugOn = perf.getBoolean("SHOW_RAW_DATA_DEBUG", false);
        Log.v("Main", "debugOn = " + debugOn);
    }

    private void refreshViews() {
        // showDebugValue also makes this panel visible each time it writes. While debugOn is false
        // it writes nothing, so the panel stays hidden.
        if (debugOn) {
            rawDataDebugLayout.setVisibility(View.VISIBLE);
        } else {
            rawDataDebugLayout.setVisibility(View.GONE);
        }
        // While the device reports not connected, every resume shows the connect button and
        // disconnected tips again.
        if (DeviceState.getInstance().isNotConnected()) {
            showConnectedState();
        }
    }

    /**
     * Leaves only start visible. Unlike showConnectedState, it does not change colours, icons or
     * tips.
     */
    final void showReadyState() {
        connect.setVisibility(View.GONE);
        stop.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the look used while no device is connected: connect visible, start and stop hidden,
     * the first signal icon, and the default background and face.
     */
    final void showConnectedState() {
        floatLayout.setVisibility(View.VISIBLE);
        connect.setVisibility(View.VISIBLE);
        stop.setVisibility(View.GONE);
        start.setVisibility(View.GONE);

        tipsTv.setText(getResources().getString(R.string.disconnect_tips));
        signalView.setBackground(getResources().getDrawable(UiResources.signalIcons[0]));
        activityMeasure.setBackground(getResources().getDrawable(R.drawable.main_background_shape));
        faceImage.setBackground(getResources().getDrawable(R.mipmap.hafiz_bg_1));
    }


    /**
     * Brings back the start button and the default background and face after a stop. Connect keeps
     * its current visibility.
     */
    final void showStoppedState() {
        stop.setVisibility(View.GONE);
        start.setVisibility(View.VISIBLE);
        activityMeasure.setBackground(getResources().getDrawable(R.drawable.main_background_shape));
        faceImage.setBackground(getResources().getDrawable(R.mipmap.hafiz_bg_1));
    }

    private short[] sqBuffer = {0};
    private int algoState = 0;
    MainHandler handler;

    /**
     * The dialog appears even when no device manager exists. Because it cannot be cancelled, it
     * stays until dismissProgress runs.
     */
    private void connectDevice() {
        if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.connect();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.connecting));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Each of these command wrappers does nothing without a device manager. Their outcomes come
     * back through onCommandResultEvent.
     */
    private void startAlgo() {
        if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.startAlgo();
        }
    }

    final void pauseAlgo() {
        if(ServiceHolder.deviceManager != null){
            ServiceHolder.deviceManager.pauseAlgo();
        }
    }

    private void stopAlgo() {
        if (ServiceHolder.deviceManager != null) {
            ServiceHolder.deviceManager.stopAlgo();
        }
    }

    boolean isFirstSample = true;
    boolean isConnecting = false;
    boolean isMeasuring = true;
    int sampleCount = 0;

    int lowCount = 0, midCount = 0, highCount = 0;

    int elapsedCount = 0, resetCount = 0;

    /**
     * Levels run from 0 (best) to 5, and the first matching branch wins. A high average, or a
     * moderate one with a high firstPercent, stops at 0 before the banded checks.
     */
    void updateAlgoResult(AttentionResult result) {
        int avg = result.average;
        int apHigh = result.firstPercent;
        int apHighMid = result.secondPercent;

        showDebugValue(attAvgTv, avg);
        showDebugValue(apHTv, apHigh);
        showDebugValue(apHmTv, apHighMid);

        // With default thresholds, avg 55, firstPercent 40 and secondPercent 60 fail both level-0
        // tests (55 < 80, and 40 is not above 50). That result then matches level 1 through 55 >=
        // 50 and 60 > 50. By contrast, avg 45 with secondPercent 10 skips levels 1 and 2 and lands
        // in 3, since 40 <= 45 < 50. If no branch matches, type stays 0.
        int type = 0;

        if (avg >= bgThreshold) {
            type = 0;
        } else if ((avg >= bgAttThreshold) && (apHigh > bgApThreshold)) {
            type = 0;
        } else if ((avg >= greenThreshold && (avg < bgThreshold)) || ((avg >= greenAttThreshold) && (apHighMid > greenApThreshold))) {
            type = 1;
        } else if ((avg >= ygThreshold) && (avg < greenThreshold)) {
            type = 2;
        } else if ((avg >= yellowThreshold) && (avg < ygThreshold)) {
            type = 3;
        } else if ((avg >= orangeThreshold && avg < yellowThreshold)) {
            type = 4;
        } else if (avg < orangeThreshold) {
            type = 5;
        }

        // Ring buffer of the last six types; alarm when five of them are low.
        if (recentTypes.size() == 6) {
            // Once the buffer is full, the slot at recentIndex is overwritten and the index wraps
            // from 6 to 0. The list then holds the six newest levels, though not in arrival order.
            recentTypes.remove(recentIndex);
            recentTypes.add(recentIndex, type);
            ++recentIndex;
            if (recentIndex == 6) {
                recentIndex = 0;
            }
            // Levels 4 and 5 count as low, so [4,5,5,1,4,5] has five and plays the sound. Clearing
            // afterwards means six new results must arrive before another alarm. recentIndex is
            // not reset, so later overwrites resume from its current position.
            int accu = 0;
            for (Integer t : recentTypes) {
                if (t >= 4) {
                    ++accu;
                }
            }
            if (accu >= 5) {
                recentTypes.clear();
                playRawSound(R.raw.lack_of_concentration);
            }
        } else if (recentTypes.size() < 6) {
            recentTypes.add(type);
        }

        CalData data = new CalData();
        data.setType(type);
        data.setTimeStamp(result.timestamp);
        // Each result is kept in memory for saveSession and also written to the database at once.
        // Stored rows therefore exist even if no journal is ever saved.
        calDataList.add(data);

        AttApCalDataManager.insertCalData(contentResolver, data);

        // type indexes both UiResources.colors and faceIcons, so each array needs at least six
        // entries.
        activityMeasure.setBackgroundColor(Color.parseColor(UiResources.colors[type]));
        faceImage.setBackground(getResources().getDrawable(UiResources.faceIcons[type]));

    }


    void doNothing() {

    }

    /**
     * Holds every classified sample since the last start. Only the start button and saveSession
     * empty it.
     */
    ArrayList<CalData> calDataList = new ArrayList<CalData>();

    /**
     * Requires a non-empty calDataList. Levels 0 to 2 count as good, so 12 samples with 9 good
     * give efficiency 75.0. Duration is the sample count times ten, which gives 120 here. Start
     * and end times come from the first and last samples and are also passed to ReportActivity.
     */
    final void saveSession() {
        long startTime = calDataList.get(0).getTimeStamp();
        long endTime = calDataList.get(calDataList.size() - 1).getTimeStamp();

        int goodRecordCount = 0;
        for (CalData data : calDataList) {
            if (data.getType() < 3) {
                ++goodRecordCount;
            }
        }
        float efficiency = goodRecordCount * 100.0f / calDataList.size();

        int duration = calDataList.size() * 10;
        // The lists are emptied before the database write, so a later back press with no new
        // samples exits instead of saving again.
        calDataList.clear();
        recentTypes.clear();

        JournalData journalData = new JournalData();
        journalData.setTimestamp(startTime);
        journalData.setStart_time(startTime);
        journalData.setEnd_time(endTime);
        journalData.setTime_type(DayPeriod.getTimeSlot(startTime));
        journalData.setEfficiency(efficiency);
        journalData.setName(getResources().getString(R.string.record_name_hint));
        journalData.setDuration_time(duration);

        AttApRecordManager.insertRecord(contentResolver, journalData);

        Intent intent = new Intent(MainActivity.this, ReportActivity.class);
        intent.putExtra("START_TIMESTAMP_EXTRA", startTime);
        intent.putExtra("END_TIMESTAMP_EXTRA", endTime);
        intent.putExtra("FROM_MEASURE_FLAG", true);
        startActivity(intent);
    }

    /**
     * POSTING runs this on whichever thread posted the event. Screen changes are therefore handed
     * to the handler as codes: 2 after connecting, and 1 after a disconnect, error or failure.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDevStatesEvent(DevStatesEvent event) {

        StatesEnum status = event.state;
        if (status == StatesEnum.CONNECTED) {
            handler.sendEmptyMessage(2);
            // The last argument is passed to ToastRunnable unchanged: 0 for the success message, 1
            // for errors.
            showStateMessage(getString(R.string.connected), Toast.LENGTH_SHORT, 0);
        } else if (status == StatesEnum.DISCONNECTED) {
            handler.sendEmptyMessage(1);

        } else if (status == StatesEnum.ERROR) {
            showStateMessage(getString(R.string.connect_error), Toast.LENGTH_LONG, 1);
            handler.sendEmptyMessage(1);

        } else if (status == StatesEnum.FAILED) {
            handler.sendEmptyMessage(1);
            showStateMessage(getString(R.string.connect_failed), Toast.LENGTH_LONG, 1);
        }
    }

    /**
     * Maps command results to codes 8 (start), 9 (stop) and 10 (pause), with event.success as the
     * message object. RESTART_ALGO and any other command send nothing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCommandResultEvent(AlgoCommandEvent event) {
        CommandEnum command = event.command;
        if (command == CommandEnum.START_ALGO) {
            Message message = handler.obtainMessage(8, event.success);
            handler.sendMessage(message);
        } else if (command == CommandEnum.RESTART_ALGO) {
            // Nothing to do on restart.
        } else if (command == CommandEnum.STOP_ALGO) {
            Message message = handler.obtainMessage(9, event.success);
            handler.sendMessage(message);
        } else if (command == CommandEnum.PAUSE_ALGO) {

            Message message = handler.obtainMessage(10, event.success);
            handler.sendMessage(message);

        }
    }

    /**
     * Signal quality goes to the handler as code 4, carrying the quality value.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSQEvent(SignalQualityEvent event) {
        Message message = handler.obtainMessage(4, event.quality);
        handler.sendMessage(message);
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Can be called from non-UI threads such as event handlers, because the toast is built inside
     * runOnUiThread.
     */
    public void showStateMessage(String info, int time, int flag) {
        runOnUiThread(new ToastRunnable(this, flag, info, time));
    }

    /**
     * Generic so any value type can be shown. It does nothing unless debugOn, and the text change
     * goes through runOnUiThread.
     */
    final <T> void showDebugValue(TextView tv, T value) {
        if (debugOn) {
            rawDataDebugLayout.setVisibility(View.VISIBLE);
            runOnUiThread(new TextUpdater(this, tv, value));
        }
    }

    private MediaPlayer mediaPlayer;
    private List<Integer> recentTypes = new ArrayList<>();
    private int recentIndex = 0;
    private String lastName = null;
    private AudioManager audioManager = null;

    /**
     * Serialises the create-and-start sequence so concurrent playRawSound calls do not interleave
     * writes to mediaPlayer.
     */
    private final Object playerLock = new Object();

    /**
     * Each call creates a new MediaPlayer for the raw resource and stores it in mediaPlayer,
     * replacing any earlier reference. onPause stops and releases it only if it is still playing.
     */
    void playRawSound(int soundId) {

        synchronized (playerLock) {
            mediaPlayer = MediaPlayer.create(this, soundId);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        }

    }

}
