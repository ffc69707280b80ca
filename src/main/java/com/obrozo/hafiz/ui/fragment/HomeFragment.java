/*
 * Runs the home screen of an app that pairs with a Bluetooth device, in two modes stored as the
 * level of the DeviceState singleton: level 0 shows a tracker view, and level 1 a trainer with
 * environment pickers, timed work sprints and relax breaks. A connect tap checks login, Bluetooth
 * and CommService, then connects to the address saved under ADDR, bonds it first, or scans and
 * lists nearby devices. EventBus events for device state, signal quality, effectiveness, relax
 * level, timers and recorded sessions update the views, mostly through messages and runnables
 * posted to a HomeHandler. onResume registers for events and rebuilds the handler and views, and
 * onPause undoes both, so event-driven view updates happen only between the two. In trainer mode a
 * trial count is kept and uploaded as license data, and from three trials on a Play billing helper
 * is set up for a subscription.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.AppFlags;
import com.obrozo.hafiz.core.CommService;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.event.CountdownTask;
import com.obrozo.hafiz.core.event.DataTickEvent;
import com.obrozo.hafiz.core.event.DevStatesEvent;
import com.obrozo.hafiz.core.event.EffectivenessEvent;
import com.obrozo.hafiz.core.event.LearnStateEvent;
import com.obrozo.hafiz.core.event.MeditationPercentEvent;
import com.obrozo.hafiz.core.event.RestEvent;
import com.obrozo.hafiz.core.event.SignalQualityEvent;
import com.obrozo.hafiz.core.event.TimerEvent;
import com.obrozo.hafiz.core.event.TimerStartEvent;
import com.obrozo.hafiz.core.event.algo.ATTAverageEvent;
import com.obrozo.hafiz.core.event.algo.ATTEvent;
import com.obrozo.hafiz.core.event.algo.APEvent;
import com.obrozo.hafiz.core.event.algo.AlgoSQEvent;
import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.core.model.StatesEnum;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.LicenseBody;
import com.obrozo.hafiz.modules.cloud.body.response.LicenseRes;
import com.obrozo.hafiz.modules.common.LicenseManager;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.HighEffectiveMin;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.model.StudyDays;
import com.obrozo.hafiz.modules.stats.HighEffectiveStore;
import com.obrozo.hafiz.modules.stats.SessionState;
import com.obrozo.hafiz.modules.stats.StudyDaysStore;
import com.obrozo.hafiz.modules.widget.NumberPickerDialog;
import com.obrozo.hafiz.ui.activity.LoginActivity;
import com.obrozo.hafiz.ui.activity.ReportActivity;
import com.obrozo.hafiz.ui.activity.TBootActivity;
import com.obrozo.hafiz.ui.adapter.BluetoothDeviceAdapter;
import com.obrozo.hafiz.ui.bluetooth.BluetoothPresenter;
import com.obrozo.hafiz.ui.bluetooth.BluetoothView;
import com.obrozo.hafiz.ui.widget.PlanTimeDialog;
import com.obrozo.hafiz.ui.widget.SessionEndDialog;
import com.obrozo.hafiz.ui.widget.StudyFrequencyDialog;
import com.obrozo.hafiz.util.BHelper;
import com.obrozo.hafiz.util.BroadcastListener;
import com.obrozo.hafiz.util.DiscoveryReceiverHolder;
import com.obrozo.hafiz.util.InventoryListener;
import com.obrozo.hafiz.util.Purchase;
import com.obrozo.hafiz.util.PurchaseCallback;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the BluetoothView of a BluetoothPresenter, which it receives through onResult, and as a
 * BroadcastListener whose onBroadcast re-queries the purchase inventory.
 */
public class HomeFragment extends Fragment implements BluetoothView, BroadcastListener {
    private static final String TAG = "HomeFragment";
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.count_tv)
    TextView countTv;
    @Bind(R.id.signal_view)
    ImageView signalView;
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    @Bind(R.id.tv_cday)
    TextView tvCday;
    @Bind(R.id.rl_start)
    RelativeLayout rlStart;
    @Bind(R.id.rl_tracker)
    RelativeLayout rlTracker;
    @Bind(R.id.rl_sprint)
    RelativeLayout rlSprint;
    @Bind(R.id.tv_eweek)
    TextView tvEweek;
    @Bind(R.id.body_layout)
    RelativeLayout bodyLayout;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_sound)
    TextView tvSound;
    @Bind(R.id.tv_energy)
    TextView tvEnergy;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.tv_tracker)
    TextView tvTracker;
    @Bind(R.id.tv_effectiveness)
    TextView tvEffectiveness;
    @Bind(R.id.tv_sprint_index)
    TextView tvSprintIndex;
    @Bind(R.id.tv_pause)
    TextView tvPause;
    @Bind(R.id.tv_stop)
    TextView tvStop;
    @Bind(R.id.foot_layout)
    LinearLayout footLayout;
    @Bind(R.id.legend_imageView)
    ImageView legendImageView;
    @Bind(R.id.rl_circle)
    RelativeLayout rlCircle;
    @Bind(R.id.tv_mute)
    TextView tvMute;
    @Bind(R.id.tv_pause_label)
    TextView tvPauseLabel;
    @Bind(R.id.rl_legend)
    RelativeLayout rlLegend;
    @Bind(R.id.tv_start_session)
    TextView tvStartSession;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rl_relax)
    RelativeLayout rlRelax;
    @Bind(R.id.tv_tag_note)
    TextView tvTagNote;
    @Bind(R.id.iv_tr)
    ImageView ivTr;
    @Bind(R.id.tv_switch)
    TextView tvSwitch;
    @Bind(R.id.ap_hm_tv)
    TextView apHmTv;
    @Bind(R.id.att_avg_tv)
    TextView attAvgTv;
    @Bind(R.id.att_tv)
    TextView attTv;
    @Bind(R.id.ap_h_tv)
    TextView apHTv;
    @Bind(R.id.ap_tv)
    TextView apTv;
    @Bind(R.id.sq_tv)
    TextView sqTv;
    @Bind(R.id.sq_algo_tv)
    TextView sqAlgoTv;
    @Bind(R.id.raw_data_debug_layout)
    LinearLayout rawDataDebugLayout;
    @Bind(R.id.activity_measure)
    RelativeLayout activityMeasure;
    @Bind(R.id.tv_going_alert)
    TextView tvGoingAlert;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_st_env)
    LinearLayout rlStEnv;
    @Bind(R.id.iv_st)
    ImageView ivSt;
    @Bind(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    @Bind(R.id.rl_ring)
    RelativeLayout rlRing;
    @Bind(R.id.tv_relax)
    TextView tvRelax;

    ContentResolver contentResolver;
    private ListView deviceListView;
    Dialog deviceDialog;

    /**
     * Static, so the count of LearnStateEvents carries over from one fragment instance to the
     * next.
     */
    private static int eventCount;
    /**
     * Trial sessions used so far. applyMode(1) loads it from LicenseManager, and
     * incrementTrialCount raises it, stores it under ST_TRAIL_COUNT and uploads it.
     */
    private int trialCount;
    /**
     * The trial count as loaded when trainer mode was applied. onConnectClicked starts the
     * purchase helper when this was below 3 but trialCount has since reached 3. For example, a
     * value of 2 that grows to 3 after one session triggers billing on the next tap, while a value
     * of 3 or more already started billing in applyMode.
     */
    int initialTrialCount;

    /**
     * Smallest screen width in dp. setScaledTextSize matches it exactly against 600, 768 and 800.
     */
    private int screenWidthDp;
    /**
     * Pixels per dp, used to turn the dp widths of tvTime into the pixel values that LayoutParams
     * needs.
     */
    private float screenDensity;

    /**
     * Read from preferences in onCreate. While false, showDebugValue ignores every algorithm
     * value.
     */
    private boolean debugOn = false;
    int poorSignalCount = 0;

    private TagAdapter<String> subjectTagAdapter;
    private TagAdapter<String> groupTagAdapter;
    /**
     * The same singleton that other methods reach through DeviceState.getInstance(), so the level
     * and session set here are shared with them.
     */
    DeviceState stateHandler = DeviceState.getInstance();
    /**
     * Set whenever bondStateReceiver is registered, so that unregisterBondReceiver only
     * unregisters a receiver that was added.
     */
    private boolean receiverRegistered = false;

    /**
     * Set in onAttach. Handlers that show toasts or start activities check it for null before
     * using it.
     */
    Context hostContext;
    Gson gson = new Gson();
    MediaType jsonMediaType
            = MediaType.parse("application/json; charset=utf-8");
    private long lastUpdateMs = 0;
    private int tickCount = 0;

    /**
     * Latest relax percentage, clamped to 100. onRelaxClicked tests it against 100, and startRelax
     * resets it to 0.
     */
    int effectiveness = 0;
    /**
     * Keeps showRestTips from scheduling message 5 twice. startSprint and loadDebugSettings clear
     * it again.
     */
    private boolean pendingMessage = false;

    /**
     * Counts calls to updateAnalyzingText, and its value modulo 3 picks the dot suffix.
     */
    private int analyzingTick = 0;
    /**
     * Reset to 0 before messages 5 and 6 are scheduled, so each reminder sequence starts from the
     * beginning.
     */
    int countdownTick = 0;

    // subject keyword
    List<String> subjectKeywords;

    /**
     * Selection counters and flags for the subject row, reset each time showNoteDialog opens.
     */
    int subjectSelectCount = 0;
    boolean subjectTagSelected = false;

    // group keyword
    int groupSelectCount = 0;
    boolean groupTagSelected = false;

    // bluetooth objects
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice bluetoothDevice;
    BluetoothDeviceAdapter deviceListAdapter = null;

    // listener
    BluetoothPresenter homeListener;

    /**
     * Index of the first unset environment item, from 0 to 3 in the order location, sound, people,
     * energy, or -1 once all are set.
     */
    int missingIndex = -1;
    /**
     * Item blinked on the previous hint pass. updateEnvironmentHints compares the current missing
     * item with it to decide whether to toggle or switch items.
     */
    int lastMissingIndex = -1;
    /**
     * Current blink phase: true draws the hinted item at full alpha, false at 0.3.
     */
    boolean blinkOn = true;
    boolean notReady = false;

    /**
     * Guards creating and starting a player in playMedia.
     */
    private final Object mediaLock = new Object();
    private MediaPlayer mediaPlayer;
    /**
     * Recreated by initView on every resume. Subscribers that run on the posting thread check it
     * for null before posting to it.
     */
    HomeHandler uiHandler;

    DiscoveryReceiverHolder purchaseNotifier;

    /**
     * When true, incrementTrialCount stops counting and onConnectClicked never starts the purchase
     * flow.
     */
    boolean subscribed = false;
    BHelper iabHelper;

    /**
     * Billing callbacks get the fragment so that their results can update this screen's state.
     */
    InventoryListener inventoryListener = new InventoryQueryListener(this);

    PurchaseCallback purchaseCallback = new PurchaseFinishedCallback(this);
    private AdapterView.OnItemClickListener deviceClickListener = new DeviceItemClickListener(this);

    /**
     * Device discovery and bonding receiver
     */
    private final BroadcastReceiver bondStateReceiver = new BluetoothStateReceiver(this);
    /**
     * Planned session length in milliseconds, set by startTimedSession.
     */
    long sessionDurationMs = 0;
    long sessionStartMs = 0;
    private int elapsedSeconds = 0;
    /**
     * Set by the first RestEvent and cleared when the user starts relaxing, so a rest break is
     * offered once per sprint.
     */
    boolean restActive = false;
    boolean analyzing = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Below API 23 the platform calls only this overload. From 23 on, onAttach(Context) runs
        // as well and sets hostContext itself, so the check keeps a single assignment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLogger.verbose(TAG, "onAttach activity");
            hostContext = activity;
        }
    }

    /**
     * On API 23 and later this callback is the one that sets hostContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.verbose(TAG, "onAttach context");
        hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Besides reading the debug flag, this resets the elapsed seconds and the rest and
        // pending-message flags for the new instance.
        loadDebugSettings();
        AppLogger.verbose(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.verbose(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        contentResolver = getActivity().getContentResolver();
        screenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.verbose(TAG, "onResume");
        // Paired with the unregister in onPause. EventBus throws when the same subscriber
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        // initView creates uiHandler, which the posting-thread subscribers need before they can
        // forward updates.
        initView();
        setDebugVisible(true);
        // A session record left in SessionState.task, for example one that finished while the
        // screen was away, gets its end dialog on return.
        if (SessionState.task != null) {
            Log.d(TAG, "PlanTimeUtil.recordEvent is not null");
            showSessionEndDialog(SessionState.task);
        } else {
            Log.d(TAG, "PlanTimeUtil.recordEvent is null");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.verbose(TAG, "onPause");
        EventBus.getDefault().unregister(this);
        // Drops every pending message and runnable, including the blink, analyzing and rest loops
        // and any delayed SetSessionModeRunnable, so nothing touches the views while paused.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.verbose(TAG, "onDestroyView");
        // After unbinding, the bound view fields are null. That is why some handlers check
        // rawDataDebugLayout or activityMeasure before using them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.verbose(TAG, "onDestroy");
        // The bond receiver can outlive the view because it is registered on the activity, so it
        // is removed only here and in prepareBoot.
        unregisterBondReceiver();
    }

    /**
     * Forwards a disconnect to the presenter, if one has been set through onResult.
     */
    public void notifyFragmentListener() {
        if (homeListener != null) {
            homeListener.notifyDisconnected();
        }
    }

    private void loadDebugSettings() {
        SharedPreferences prefs = PreferenceStore.getPrefs(HafizApplication.getInstance());
        debugOn = prefs.getBoolean("SHOW_RAW_DATA_DEBUG", false);
        AppLogger.verbose(TAG, "debugOn = " + debugOn);
        elapsedSeconds = 0;
        restActive = false;
        pendingMessage = false;
    }

    /**
     * Session recorded: show the end dialog in trainer mode, otherwise open the report.
     *
     * @param record recorded session
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(CountdownTask record) {

        // The count-up timer restarts from zero after each recorded session.
        elapsedSeconds = 0;
        if (hostContext != null) {

            // In trainer mode (level 1) the end dialog handles the record. Otherwise
            // ReportActivity opens with the record's start and end timestamps, name and flags.
            if (DeviceState.getInstance().getLevel() == 1) {
                showSessionEndDialog(record);
            } else {
                Intent mIntent = new Intent(hostContext, ReportActivity.class);
                mIntent.putExtra("START_TIMESTAMP_EXTRA", record.startTimestamp);
                mIntent.putExtra("END_TIMESTAMP_EXTRA", record.endTimestamp);
                mIntent.putExtra("FROM_MEASURE_FLAG", record.fromMeasure);
                mIntent.putExtra("RECORD_NAME_EXTRA", record.recordName);
                mIntent.putExtra("VIEW_REPORT_EXTRA", record.viewReport);
                startActivity(mIntent);
            }
        }

    }

    /**
     * Show the algorithm signal quality in the debug panel
     *
     * @param event AlgoSQEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlgoSQEvent(AlgoSQEvent event) {
        // Each debug subscriber runs on the main thread and only writes its value through
        // showDebugValue, so nothing shows unless debugOn is set.
        showDebugValue(sqAlgoTv, event.value);
    }

    /**
     * Update NuroSky APEvent
     *
     * @param event APEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAPEvent(APEvent event) {
        showDebugValue(apTv, event.value);
    }

    /**
     * Update NuroSky ATTEvent
     *
     * @param event ATTEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onATTEvent(ATTEvent event) {
        showDebugValue(attTv, event.value);
    }

    /**
     * Update NuroSky attention average and AP values
     *
     * @param event ATTAverageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onATTEvent(ATTAverageEvent event) {
        showDebugValue(attAvgTv, event.attAvg);
        showDebugValue(apHTv, event.apH);
        showDebugValue(apHmTv, event.apHm);
    }

    /**
     * Relax level update, capped at 100.
     *
     * @param meditationEvent Contains the most recent relax level
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MeditationPercentEvent meditationEvent) {
        // For example, a percent of 85 is kept, while 100 or 120 becomes 100, the value that lets
        // onRelaxClicked skip its confirmation.
        if (meditationEvent.percent < 100) {
            effectiveness = meditationEvent.percent;
        } else {
            effectiveness = 100;
        }

        // This subscriber runs on the posting thread, so the view update goes through uiHandler as
        // a RelaxLevelUpdater runnable.
        if (uiHandler != null) {
            uiHandler.post(new RelaxLevelUpdater(this, meditationEvent));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestEvent event) {
        // Only the first RestEvent of a sprint changes the prompt and starts the reminder. Later
        // ones are ignored until onSprintClicked clears the flag.
        if (!restActive) {
            restActive = true;
            tvName.setText(R.string.rest_tips);
            showRestReminder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimerEvent event) {
        elapsedSeconds = event.seconds;
        // Only state 2, the counting-up timer, is redrawn here. State 1, the countdown, is redrawn
        // on DataTickEvent, and state 0 keeps the plain label.
        if (SessionState.state == 2) {
            refreshTimeDisplay();
        }
    }

    /**
     * Update learning effectiveness
     *
     * @param event EffectivenessEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEffectivenessEvent(EffectivenessEvent event) {

        // Runs on the posting thread, so EffectivenessUpdater is posted to the main thread rather
        // than run here.
        if (uiHandler != null) {
            uiHandler.post(new EffectivenessUpdater(this, event));
        }
    }

    @OnClick({R.id.rl_relax, R.id.rl_sprint, R.id.tv_stop, R.id.tv_mute, R.id.tv_people, R.id.tv_sound, R.id.tv_energy, R.id.tv_location, R.id.rl_start, R.id.tv_cday, R.id
            .tv_eweek, R.id.iv_st, R.id.iv_tr, R.id.tv_time, R.id.tv_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start:
                onConnectClicked();
                break;
            case R.id.rl_relax:
                onRelaxClicked();
                break;
            case R.id.rl_sprint:
                onSprintClicked();
                break;
            case R.id.tv_location:
                showLocationPicker();
                break;
            case R.id.tv_sound:
                showSoundPicker();
                break;
            case R.id.tv_energy:
                showEnergyPicker();
                break;
            case R.id.tv_people:
                showPeoplePicker();
                break;
            case R.id.tv_mute:
                // The player counts as on only while it is playing. A tap then stops it, and
                // otherwise the track restarts from the beginning through playMedia.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopMedia();
                    tvMute.setText(R.string.muted);
                    Drawable top = getResources().getDrawable(R.mipmap.sound_closed);
                    tvMute.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                } else {
                    playMedia(R.raw.easy_day);
                    tvMute.setText(R.string.mute_music);
                    Drawable top = getResources().getDrawable(R.mipmap.sound);
                    tvMute.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                }
                break;
            case R.id.tv_stop:
                // Stopping asks for confirmation, and only the positive button runs
                // StopSessionCallback.
                new com.afollestad.materialdialogs.MaterialDialog.Builder(hostContext).title(R.string.st_stop_title).content(R.string.st_stop_content).positiveText(R.string
                        .yes)
                        .onPositive(new StopSessionCallback(this)).negativeText(R.string.no).onNegative(new EmptyDialogCallback(this)).show();
                break;

            case R.id.iv_st:
                // While AppFlags.loggingEnabled is set, both mode icons are blocked with an error
                // toast. Otherwise the trainer icon opens TBootActivity instead of switching mode
                // in place.
                if (AppFlags.loggingEnabled) {
                    Toasty.error(hostContext, getString(R.string.switch_alert), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), TBootActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_tr:
                if (AppFlags.loggingEnabled) {
                    Toasty.error(hostContext, getString(R.string.switch_alert), Toast.LENGTH_SHORT).show();
                } else {
                    applyMode(0);
                }

                break;
            case R.id.tv_cday:
                showStudyDaysDialog();
                break;
            case R.id.tv_eweek:
                showWeekMinutesDialog();
                break;
            case R.id.tv_time:
                // With the timer already showing its label (state 0), a tap does nothing.
                if (SessionState.state == 0) {
                    return;
                }

                // The current timer state is held, the display shows the plain label for 2 s, and
                // SetSessionModeRunnable then receives the previous state.
                int prev = SessionState.state;
                SessionState.state = 0;
                if (prev == 1) {
                    // Both branches widen the view to 200 dp, for example 400 px at density 2.0,
                    // and swap in the label matching the timer that was running.
                    int finalW = (int) (200 * screenDensity);
                    ViewGroup.LayoutParams params = tvTime.getLayoutParams();
                    params.width = finalW;
                    tvTime.setLayoutParams(params);
                    tvTime.setBackgroundResource(R.drawable.st_time_empty);
                    tvTime.setText(R.string.sp_time);
                } else {
                    int finalW = (int) (200 * screenDensity);
                    ViewGroup.LayoutParams params = tvTime.getLayoutParams();
                    params.width = finalW;
                    tvTime.setLayoutParams(params);
                    tvTime.setBackgroundResource(R.drawable.st_time_full);
                    tvTime.setText(R.string.session_time);
                }
                // After 2 s SetSessionModeRunnable receives the saved state, so the display can
                // return to the timer it replaced.
                uiHandler.postDelayed(new SetSessionModeRunnable(this, prev), 2000);

                break;

        }

    }

    private void showStudyDaysDialog() {
        final StudyFrequencyDialog studyFrequencyDialog = new StudyFrequencyDialog(getActivity());
        studyFrequencyDialog.setIvPic(R.mipmap.pop_img_2);
        studyFrequencyDialog.setTvBottom(getString(R.string.days_bottom_str));
        StudyDays studyDays = StudyDaysStore.loadStudyDays(getActivity());
        // The title depends on the current streak: 3 or more days gives good_job, 1 or 2 gives
        // keep_up, and 0 gives study_today.
        studyFrequencyDialog.setTvTitle1(studyDays.continueDays >= 3 ? getString(R.string.good_job) : studyDays.continueDays == 2 ? getString(R.string.keep_up)
                : studyDays.continueDays == 1 ? getString(R.string.keep_up) : getString(R.string.study_today));
        studyFrequencyDialog.setTvTitle2(getString(R.string.days_title2));
        // A streak of 1 takes the singular day string, and any other count the plural.
        if (studyDays.continueDays == 1) {
            studyFrequencyDialog.setTvTitle3(studyDays.continueDays + " " + getString(R.string.days_title4));
        } else {
            studyFrequencyDialog.setTvTitle3(studyDays.continueDays + " " + getString(R.string.days_title3));
        }
        // The history line uses days_cen for exactly one day and days_cen2 otherwise, each
        // formatted with the count.
        studyFrequencyDialog.setTvCenter(studyDays.historyDays == 1 ? String.format(getString(R.string.days_cen), studyDays.historyDays) : String.format(getString
                (R.string.days_cen2), studyDays.historyDays));
        studyFrequencyDialog.show();
    }

    private void showWeekMinutesDialog() {
        final StudyFrequencyDialog studyFrequencyDialog = new StudyFrequencyDialog(getActivity());
        studyFrequencyDialog.setIvPic(R.mipmap.pop_img_1);
        studyFrequencyDialog.setTvBottom(getString(R.string.min_bottom));
        HighEffectiveMin effectiveMin = HighEffectiveStore.loadHighEffective();
        // Integer division by 60, so a stored count of 119 shows as 1.
        int week = effectiveMin.thisWeekCount / 60;
        int lastWeek = effectiveMin.lastWeekCount / 60;
        // Example: this week 5 and last week 3 gives good_job; this week 3 and last week 5 gives
        // keep_up; this week 1 and last week 5, or 0 and 0, gives study_today.
        studyFrequencyDialog.setTvTitle1(week >= lastWeek && week > 0 ? getString(R.string.good_job) : week > 1 ? getString(R.string.keep_up) : getString(R.string
                .study_today));
        studyFrequencyDialog.setTvTitle2(getString(R.string.min_title2));
        if (week == 1) {
            studyFrequencyDialog.setTvTitle3(week + " " + getString(R.string.minute));
        } else {
            studyFrequencyDialog.setTvTitle3(week + " " + getString(R.string.minutes));
        }
        studyFrequencyDialog.setTvCenter(lastWeek == 1 ? String.format(getString(R.string.min_cen), lastWeek) : String.format(getString(R.string.min_cen2), lastWeek));
        studyFrequencyDialog.show();
    }

    /**
     * Subscribers are never counted. For others, each call stores the new count locally and sends
     * it to the server as the trial entry of the license.
     */
    final void incrementTrialCount() {
        if (!subscribed) {
            trialCount = trialCount + 1;
            PreferenceStore.putInt("ST_TRAIL_COUNT", trialCount);
            uploadLicense(trialCount);
        }
    }

    /**
     * Checks run in order: login, then Bluetooth enabled, then the comm service running. Each of
     * the first two failures stops the tap after sending the user to fix it.
     */
    private void onConnectClicked() {
        if (!UserSession.isLoggedIn()) {
            Toasty.info(hostContext.getApplicationContext(), getString(R.string.login_before_connect), Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent(hostContext, LoginActivity.class);
            startActivity(loginIntent);
            return;
        }

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            NetworkUtils.enableBluetooth(hostContext);
            return;
        }

        // A killed CommService is restarted, and the connect attempt then goes on in the same tap.
        if (!NetworkUtils.isServiceRunning(getActivity(), "com.obrozo.hafiz.core.CommService")) {
            AppLogger.info(TAG, "Find comm service is killed, restart it");
            Intent service = new Intent(getActivity(), CommService.class);
            getActivity().startService(service);
        }

        // Trainer mode. When the trial limit was reached during this screen's lifetime the
        // purchase flow starts instead of a connection.
        if (stateHandler.getLevel() == 1) {
            if (!subscribed && initialTrialCount < 3 && trialCount >= 3) {
                Log.d(TAG, "isSubs: " + subscribed + "  initTrailCount:" + initialTrialCount + "  trail_count:" + trialCount);
                initPurchaseHelper();
            } else {
                // A tap while a connection is in progress is ignored.
                if (stateHandler.getSession() == SessionEnum.CONNECTING) {
                    return;
                } else if (stateHandler.getSession() == SessionEnum.READYING) {
                    AppLogger.info(TAG, "connect");
                    if (stateHandler.isNotConnected()) {
                        if (ServiceHolder.deviceManager != null) {
                            SharedPreferences prefs = PreferenceStore.getPrefs(hostContext);
                            // An empty saved address means no device was picked yet, so the device
                            // list dialog and a discovery scan start instead.
                            String addr = prefs.getString("ADDR", "");
                            if (TextUtils.isEmpty(addr)) {
                                startDeviceScan();
                            } else {
                                // The session turns CONNECTING before the connection starts, so a
                                // second tap returns early at the check above.
                                stateHandler.setSession(SessionEnum.CONNECTING);
                                bluetoothDevice = bluetoothAdapter.getRemoteDevice(addr);
                                // A bonded device is connected directly behind a progress dialog.
                                // Otherwise bonding starts and the registered receiver sees the
                                // result.
                                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    ServiceHolder.deviceManager.connectDevice(bluetoothDevice);
                                    showProgressDialog(getString(R.string.connect_to_pre_device));
                                    AppLogger.info(TAG, "connect, state is bonded, do connect");
                                } else {
                                    receiverRegistered = true;
                                    IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                                    getActivity().registerReceiver(bondStateReceiver, intentFilter);
                                    bluetoothDevice.createBond();

                                    AppLogger.info(TAG, "connect, state is not bonded, create bond");
                                }
                            }
                        }
                    } else {
                        // Already connected in trainer mode: the next step is choosing the planned
                        // session time.
                        if (ServiceHolder.deviceManager != null) {
                            showPlanTimeDialog();
                        }

                    }
                }
            }
        } else {
            // Tracker mode follows the same connect path without the trial and session checks, and
            // once connected opens the note dialog.
            AppLogger.info(TAG, "connect");
            if (stateHandler.isNotConnected()) {
                SharedPreferences prefs = PreferenceStore.getPrefs(hostContext);
                String addr = prefs.getString("ADDR", "");
                if (TextUtils.isEmpty(addr)) {
                    startDeviceScan();
                } else {
                    stateHandler.setSession(SessionEnum.CONNECTING);
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(addr);
                    if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        ServiceHolder.deviceManager.connectDevice(bluetoothDevice);
                        showProgressDialog(getString(R.string.connect_to_pre_device));
                        AppLogger.info(TAG, "connect, state is bonded, do connect");
                    } else {
                        receiverRegistered = true;
                        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                        getActivity().registerReceiver(bondStateReceiver, intentFilter);
                        bluetoothDevice.createBond();
                        AppLogger.info(TAG, "connect, state is not bonded, create bond");
                    }
                }
            } else {
                showNoteDialog();
            }


        }
    }

    /**
     * The dialog cannot be dismissed by a touch outside or by back, so it closes only through
     * PlanTimeClickListener, which receives it.
     */
    final void showPlanTimeDialog() {
        PlanTimeDialog planTimeDialog = new PlanTimeDialog(getActivity());
        planTimeDialog.setCanceledOnTouchOutside(false);
        planTimeDialog.setOKListener(new PlanTimeClickListener(this, planTimeDialog));
        planTimeDialog.setCancelable(false);
        planTimeDialog.show();
    }


    /**
     * During a relax break, leaving before the relax level reaches 100 asks for confirmation
     * first. At 100 the music stops and the next sprint starts at once.
     */
    private void onRelaxClicked() {
        if (effectiveness < 100) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(hostContext).title(R.string.st_goto_work_title).content(R.string.st_goto_work_content).negativeText(R.string.st_goto_work_ne).positiveText(R
                    .string.st_goto_work_po).onPositive(new RestartSprintCallback(this)).build().show();

        } else {
            stopMedia();
            startSprint();
        }
    }

    /**
     * After a RestEvent the rest is taken directly, with music. Otherwise the user is asked before
     * StartRelaxCallback starts it.
     */
    private void onSprintClicked() {
        if (restActive) {
            restActive = false;
            startRelax();
            playMedia(R.raw.easy_day);
        } else {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(hostContext).title(R.string.go_to_rest_title).content(R.string.go_to_rest_content).negativeText(R.string.go_to_rest_btn_ne)
                    .positiveText(R.string.go_to_rest_po).onPositive(new StartRelaxCallback(this)).build().show();
        }

    }

    <T> void showDebugValue(TextView tv, T str) {
        // The value is turned into text with toString, so it must not be null. The debug panel is
        // made visible on the first value shown.
        if (debugOn && rawDataDebugLayout != null) {
            if (tv != null) {
                rawDataDebugLayout.setVisibility(View.VISIBLE);
                tv.setText("" + str.toString());
            }
        }
    }

    /**
     * Tags shown in the note dialog: the action row list and the optional group row, both rebuilt
     * from preferences each time the dialog opens.
     */
    List<String> keywords = null;
    List<String> groupTags = null;
    private List<String> actionKeywords;

    //action tag and keyword
    int actionSelectCount = 0;
    boolean actionTagSelected = false;
    private TagAdapter<String> actionTagAdapter;
    /**
     * Note name and tags collected from the dialog for the save listener.
     */
    String noteName = null;
    private String pendingKeyword = null;
    String noteTags = null;
    EditText noteNameEdit;
    /**
     * The one progress dialog tracked at a time. dismissProgressDialog closes it.
     */
    private com.afollestad.materialdialogs.MaterialDialog progressDialog;

    final void showNoteDialog() {
        // The temporary note is cleared and all selection counters reset, so each dialog starts
        // with nothing selected.
        PreferenceStore.putString("Note_temp", "");

        actionSelectCount = 0;
        subjectSelectCount = 0;
        actionTagSelected = false;
        subjectTagSelected = false;
        groupTagSelected = false;
        groupSelectCount = 0;
        String actionStr = null;
        String subjectStr = null;
        Gson gson = new Gson();
        // The texts of these two string resources serve as the preference keys of the cached
        // keyword lists.
        actionStr = getResources().getString(R.string.action_keywords);
        subjectStr = getResources().getString(R.string.subject_keywords);
        SharedPreferences prefs = PreferenceStore.getPrefs(getActivity());
        String actionCache = prefs.getString(actionStr, "");
        String subjectCache = prefs.getString(subjectStr, "");
        String groupCache = prefs.getString("GROUP_TAG", "");
        String keyCache = prefs.getString("KEY_WORD", "");
        // With no cached group tags, groupTags keeps its earlier value, which stays null until a
        // cache has been read once.
        if (!TextUtils.isEmpty(groupCache)) {
            groupTags = gson.fromJson(groupCache, new HomeFragmentTypeToken1(this).getType());
        }

        // The subject row always shows the subject keywords, from their cache or the string array.
        if ("".equals(subjectCache)) {
            String[] sessions = getResources().getStringArray(R.array.subject_keywords_list);
            List<String> temp = Arrays.asList(sessions);
            subjectKeywords = new ArrayList<>(temp);
        } else {
            subjectKeywords = gson.fromJson(subjectCache, new HomeFragmentTypeToken3(this).getType());
        }

        // A saved KEY_WORD list replaces the action row. Otherwise the action keywords come first,
        // then the subject keywords, each from its cache or, if the cache is empty, from the
        // string arrays.
        if (TextUtils.isEmpty(keyCache)) {
            keywords = new ArrayList<>();
            if ("".equals(actionCache)) {
                String[] tasks = getResources().getStringArray(R.array.action_keywords_list);
                List<String> temp = Arrays.asList(tasks);
                actionKeywords = new ArrayList<>(temp);
            } else {
                actionKeywords = gson.fromJson(actionCache, new HomeFragmentTypeToken2(this).getType());
            }

            if (actionKeywords != null) {
                keywords.addAll(actionKeywords);
            }
            if (subjectKeywords != null) {
                keywords.addAll(subjectKeywords);
            }
        } else {
            keywords = gson.fromJson(keyCache, new HomeFragmentTypeToken4(this).getType());
        }

        // The dialog is shown first, and its custom view is then searched for the fields and tag
        // rows. It closes only through Save or Discard.
        View customView = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity()).customView(R.layout.note_recommend_layout, true).positiveText(R.string.save)
                .onPositive(new HomeFragmentSaveListener(this)).negativeText(R.string.discard).onNegative(new HomeFragmentDiscardListener(this)).autoDismiss(true).cancelable(false).show().getCustomView();

        // Failures while wiring the tag rows are printed, leaving the dialog open with whatever
        // was set up.
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            noteNameEdit = (EditText) customView.findViewById(R.id.note_name_et);

            final TagFlowLayout actionFlowLayout = (TagFlowLayout) customView.findViewById(R.id.action_flowlayout);
            final TagFlowLayout subjectFlowLayout = (TagFlowLayout) customView.findViewById(R.id.subject_flowlayout);
            final TagFlowLayout groupFlowLayout = (TagFlowLayout) customView.findViewById(R.id.group_flowlayout);
            final TextView groupTagTv = (TextView) customView.findViewById(R.id.tv_group_tag);
            // The group row and its caption are hidden when there are no group tags.
            if (groupTags != null && !groupTags.isEmpty()) {
                groupFlowLayout.setVisibility(View.VISIBLE);
                groupTagAdapter = new GroupTagAdapter(this, groupTags, inflater, groupFlowLayout);
                groupFlowLayout.setAdapter(groupTagAdapter);
                groupFlowLayout.setOnTagClickListener(new GroupTagClickListener(this));
                groupFlowLayout.setOnSelectListener(new GroupTagSelectListener(this));
            } else {
                groupFlowLayout.setVisibility(View.GONE);
                groupTagTv.setVisibility(View.GONE);
            }
            // The action row shows the combined keywords list, and the subject row below it the
            // subject keywords alone.
            actionTagAdapter = new ActionTagAdapter(this, keywords, inflater, actionFlowLayout);
            actionFlowLayout.setAdapter(actionTagAdapter);
            actionFlowLayout.setOnTagClickListener(new ActionTagClickListener(this));
            actionFlowLayout.setOnSelectListener(new ActionTagSelectListener(this));

            subjectTagAdapter = new ItemTagAdapter(this, subjectKeywords, inflater, subjectFlowLayout);
            subjectFlowLayout.setAdapter(subjectTagAdapter);
            subjectFlowLayout.setOnTagClickListener(new SecondaryTagClickListener(this));
            subjectFlowLayout.setOnSelectListener(new SecondaryTagSelectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start Bluetooth device scan.
     */
    public void startDeviceScan() {
        // A running discovery is cancelled first, so the new scan starts fresh.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        showDeviceDialog();
        // The one receiver handles both found devices and bond changes, so a scan and a later bond
        // share it.
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        // Registered on the activity. The flag lets unregisterBondReceiver remove it exactly once.
        getActivity().registerReceiver(bondStateReceiver, intentFilter);
        receiverRegistered = true;
        bluetoothAdapter.startDiscovery();
    }

    /**
     * Each scan gets a new dialog and a new adapter, so the list starts empty.
     */
    private void showDeviceDialog() {
        // inflate the layout
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_select_device, null);

        deviceListView = (ListView) view.findViewById(R.id.list_select);

        // set up the dialog
        deviceDialog = new Dialog(getActivity(), R.style.dialog1);
        deviceDialog.setContentView(view);

        deviceListAdapter = new BluetoothDeviceAdapter(getActivity());
        deviceListView.setAdapter(deviceListAdapter);
        deviceListView.setOnItemClickListener(deviceClickListener);

        // DiscoveryCancelListener runs when the device dialog is cancelled.
        deviceDialog.setOnCancelListener(new DiscoveryCancelListener(this));
        deviceDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        // The device dialog is dismissed and dropped when the fragment stops, so the next scan
        // builds a new one.
        if (deviceDialog != null) {
            deviceDialog.dismiss();
            deviceDialog = null;
        }
    }

    /**
     * Exceptions, such as unregistering a receiver the platform no longer holds, are logged rather
     * than thrown.
     */
    final void unregisterBondReceiver() {
        try {
            if (receiverRegistered) {
                getActivity().unregisterReceiver(bondStateReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            AppLogger.info(TAG, "unregisterReceiver ex: " + e.toString());
        }
    }

    /**
     * If the saved address is still among the bonded devices, an error toast is shown and a new
     * scan started. Otherwise, including when no address is saved, a dialog is shown whose
     * positive button runs BluetoothSettingsDialogListener.
     */
    private void handleConnectFailure() {
        if (hostContext == null) {
            return;
        }

        boolean found = false;
        SharedPreferences prefs = PreferenceStore.getPrefs(hostContext);
        String addr = prefs.getString("ADDR", "");
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bondedDevice : bondedDevices) {
            if (bondedDevice.getAddress().equals(addr)) {
                found = true;
                break;
            }
        }

        if (found) {
            Toasty.error(hostContext.getApplicationContext(), getString(R.string.connect_error), Toast.LENGTH_LONG).show();
            startDeviceScan();
        } else {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(hostContext).content(R.string.connect_fail_unpair).positiveText(R.string.yes).onPositive(new BluetoothSettingsDialogListener(this)).negativeText(R.string.no).show();
        }
    }

    /**
     * PomoInfo values are 1-based, with 0 meaning unset. The picker spans indexes 0 to 2 and
     * starts at the value minus one, or at 0 when unset. For example, a location of 2 opens on
     * index 1, school.
     */
    void showLocationPicker() {
        String[] places = new String[3];
        places[0] = getString(R.string.home);
        places[1] = getString(R.string.school);
        places[2] = getString(R.string.public_place);

        int initial = PomoInfo.location > 0 ? PomoInfo.location - 1 : 0;
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(hostContext,
                R.style.LBDialogTheme, new LocationPickListener(this, places), places.length - 1, 0, initial);
        numberPickerDialog.setDisplayedValues(places);
        numberPickerDialog.setGravity(Gravity.BOTTOM);
        numberPickerDialog.show();
    }

    /**
     * Same mapping as the location picker: sound levels 1 to 3 appear as indexes 0 to 2.
     */
    void showSoundPicker() {
        String[] values = new String[3];
        values[0] = getString(R.string.low);
        values[1] = getString(R.string.medium);
        values[2] = getString(R.string.high);

        int initial = PomoInfo.sound > 0 ? PomoInfo.sound - 1 : 0;
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(hostContext,
                R.style.LBDialogTheme, new SoundPickListener(this, values), values.length - 1, 0, initial);
        numberPickerDialog.setDisplayedValues(values);
        numberPickerDialog.setGravity(Gravity.BOTTOM);
        numberPickerDialog.show();
    }

    /**
     * Same mapping for the people setting. SoundPickListener, PeoplePickListener and
     * EnergyPickListener get the label array.
     */
    void showPeoplePicker() {
        String[] values = new String[3];
        values[0] = getString(R.string.alone);
        values[1] = getString(R.string.study_buddy);
        values[2] = getString(R.string.study_group);
        int initial = PomoInfo.people > 0 ? PomoInfo.people - 1 : 0;
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(hostContext,
                R.style.LBDialogTheme, new PeoplePickListener(this, values), values.length - 1, 0, initial);
        numberPickerDialog.setDisplayedValues(values);
        numberPickerDialog.setGravity(Gravity.BOTTOM);
        numberPickerDialog.show();
    }

    /**
     * Same mapping for energy, from high energy at index 0 to tired at index 2.
     */
    void showEnergyPicker() {
        String[] values = new String[3];
        values[0] = getString(R.string.high_energy);
        values[1] = getString(R.string.normal);
        values[2] = getString(R.string.tired);
        int initial = PomoInfo.energy > 0 ? PomoInfo.energy - 1 : 0;
        NumberPickerDialog numberPickerDialog = new NumberPickerDialog(hostContext,
                R.style.LBDialogTheme, new EnergyPickListener(this, values), values.length - 1, 0, initial);
        numberPickerDialog.setDisplayedValues(values);
        numberPickerDialog.setGravity(Gravity.BOTTOM);
        numberPickerDialog.show();
    }


    /**
     * True only when all four environment items hold a positive value.
     */
    private boolean isEnvironmentComplete() {
        return PomoInfo.location > 0 && PomoInfo.sound > 0 && PomoInfo.energy > 0 && PomoInfo.people > 0;
    }

    /**
     * Check if all study elements are set
     */
    final void checkIsReady() {
        Log.d(TAG, "checkIsReady stateHandler.getSessionState() == SessionEnum.INIT: "+(stateHandler.getSession() == SessionEnum.INIT));
        if (stateHandler.getSession() == SessionEnum.INIT) {
            if (isEnvironmentComplete()) {
                stateHandler.setSession(SessionEnum.READYING);
                showReadyState();
            }
        }
    }

    /**
     * Dims the relax screen controls and starts the message 5 sequence after 500 ms, once per
     * sprint because of pendingMessage.
     */
    final void showRestTips() {
        if (!pendingMessage) {
            pendingMessage = true;
            tvRelax.setAlpha(0.3f);
            tvMute.setAlpha(0.3f);
            tvPauseLabel.setAlpha(0.3f);
            countdownTick = 0;
            uiHandler.sendEmptyMessageDelayed(5, 500);
        }
    }

    /**
     * Dims the sprint figures and starts the message 6 sequence after 500 ms. startRelax removes
     * that message again.
     */
    private void showRestReminder() {
        tvEffectiveness.setAlpha(0.3f);
        tvSprintIndex.setAlpha(0.3f);
        countdownTick = 0;
        uiHandler.sendEmptyMessageDelayed(6, 500);
    }

    /**
     * The order of the checks sets which item blinks first: location, sound, people, then energy.
     * The index matches getEnvironmentView.
     */
    private int detectMissingEnvironment() {
        if (PomoInfo.location == 0) {
            missingIndex = 0;
        } else if (PomoInfo.sound == 0) {
            missingIndex = 1;
        } else if (PomoInfo.people == 0) {
            missingIndex = 2;
        } else if (PomoInfo.energy == 0) {
            missingIndex = 3;
        } else {
            missingIndex = -1;
        }
        return missingIndex;
    }

    /**
     * Blink the first environment item that is still unset.
     */
    final void updateEnvironmentHints() {
        if (isEnvironmentComplete()) {
            setHintAlpha(lastMissingIndex, true);
            notReady = false;
            uiHandler.removeMessages(7);
        } else {
            notReady = true;
            int current = detectMissingEnvironment();
            // Same item as last time: its alpha flips between 1.0 and 0.3.
            if (current == lastMissingIndex) {
                blinkOn = !blinkOn;
                setHintAlpha(current, blinkOn);
            } else {
                // New item: the previous one goes back to full alpha, and the new one starts
                // dimmed because blinkOn ends false. On the first pass lastMissingIndex is -1,
                // which maps to no view, so only the location dims.
                setHintAlpha(lastMissingIndex,true);
                blinkOn = true;
                blinkOn = !blinkOn;
                setHintAlpha(current,blinkOn);
                lastMissingIndex = current;
            }

            uiHandler.sendEmptyMessageDelayed(7, 500);
        }
    }

    private void setHintAlpha(int index, boolean bright) {
        TextView view = getEnvironmentView(index);
        // Hidden views are not touched, so hints have no effect while the environment row is gone.
        if (view != null && view.isShown()) {
            if (!bright) {
                view.setAlpha(0.3f);
            } else {
                view.setAlpha(1.0f);
            }
        }
    }

    private TextView getEnvironmentView(int index) {
        switch (index) {
            case 0:
                return tvLocation;
            case 1:
                return tvSound;
            case 2:
                return tvPeople;
            case 3:
                return tvEnergy;
            default:
                return null;
        }
    }

    /**
     * Message 4 is sent at once. analyzingTick restarts, so the dots start from one.
     */
    private void startAnalyzing() {
        analyzing = true;
        analyzingTick = 0;
        uiHandler.sendEmptyMessage(4);
    }

    final void updateAnalyzingText() {
        String base = getString(R.string.analyzing);
        String suffix = "";
        // Each suffix is three characters wide, so the text does not jump. For example, tick 4
        // gives 4 % 3 = 1 and ". .".
        switch (analyzingTick % 3) {
            case 0:
                suffix = ".  ";
                break;
            case 1:
                suffix = ".. ";
                break;
            case 2:
                suffix = "...";
                break;
            default:
                break;
        }
        analyzingTick++;

        // The trainer writes the text into the effectiveness field, and the tracker into the
        // tracker field, both at 38 sp scaled for tablets.
        if (stateHandler.getLevel() == 1) {
            setScaledTextSize(tvEffectiveness, 38);
            tvEffectiveness.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvEffectiveness.setText(base + suffix);
        } else {
            setScaledTextSize(tvTracker, 38);
            tvTracker.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvTracker.setText(base + suffix);
        }

    }

    /**
     * Count-up display. The width grows 2 dp per second within each minute and drops back every
     * minute: at 45 s it is 45 * 2 + 100 = 190 dp, and at 60 s it is 100 dp again.
     */
    private void updateTimeDisplay() {
        tvTime.setText(NetworkUtils.formatDuration(elapsedSeconds));
        int w = (int) (((elapsedSeconds % 60 * 2) + 100) * screenDensity);
        ViewGroup.LayoutParams params = tvTime.getLayoutParams();
        params.width = w;
        tvTime.setLayoutParams(params);
        tvTime.setBackgroundResource(R.drawable.st_time_empty);
    }

    /**
     * While AppFlags.loggingEnabled is set, the screen resumes the training mode in PomoInfo: 0
     * restarts the sprint and 1 returns to relaxing. Otherwise the session goes back to INIT with
     * cleared environment tags and the setup view.
     */
    final void switchViewToTrainer() {
        rlStEnv.setVisibility(View.VISIBLE);
        rlLegend.setVisibility(View.GONE);
        if (AppFlags.loggingEnabled) {
            if (PomoInfo.training_mode == 0) {
                retrySprint(true);
                elapsedSeconds = 0;
                refreshTimeDisplay();
            } else {
                startRelax();
            }

        } else {
            Log.d(TAG, "initView: resetEnvironmentTag");
            stateHandler.setSession(SessionEnum.INIT);
            PomoInfo.resetEnvironmentTag();
            showTrainerSetup();
        }
    }

    /**
     * The tracker panel replaces the start button, and the analyzing animation runs until real
     * values arrive.
     */
    final void showReportingState() {
        rlStart.setVisibility(View.INVISIBLE);
        rlTracker.setVisibility(View.VISIBLE);
        tvStop.setVisibility(View.VISIBLE);
        tvName.setText(R.string.reporting_eff);
        startAnalyzing();
    }

    /**
     * A set logging flag means a session is under way: the presenter is told of the connection,
     * and the background takes the color at AppFlags.lastValue unless that is -1.
     */
    private void switchViewToTracker() {
        Log.d(TAG, "switchViewToTracker: ");
        rlStEnv.setVisibility(View.GONE);
        rlLegend.setVisibility(View.VISIBLE);
        resetTrackerLayout();
        if (AppFlags.loggingEnabled) {
            homeListener.notifyConnected();
            showReportingState();
            if (AppFlags.lastValue != -1) {
                activityMeasure.setBackgroundColor(Color.parseColor(UiResources.colors[AppFlags.lastValue]));
            }
        }
    }

    /**
     * Level 0 selects the tracker and 1 the trainer, and any other value changes nothing. The
     * level is stored in DeviceState, so initView restores it on the next resume.
     */
    void applyMode(int mode) {
        if (mode == 0) {
            ivSt.setBackgroundResource(R.mipmap.nav_trainer_pre);
            ivTr.setBackgroundResource(R.mipmap.nav_tracker);
            tvSwitch.setText(R.string.effectiveness_tracker);
            DeviceState.getInstance().setLevel(mode);
            switchViewToTracker();
        } else if (mode == 1) {
            ivSt.setBackgroundResource(R.mipmap.nav_trainer);
            ivTr.setBackgroundResource(R.mipmap.nav_tracker_pre);
            tvSwitch.setText(R.string.study_trainer);
            DeviceState.getInstance().setLevel(mode);
            switchViewToTrainer();

            // Outside a running session, the trainer reloads the trial count from LicenseManager.
            // At 3 or more the billing helper starts right away.
            if (!AppFlags.loggingEnabled) {
                int trailCount = LicenseManager.getTrialCount();
                Log.d(TAG, "onCreate getLicense: " + gson.toJson(LicenseManager.getLicense()));
                Log.d(TAG, "onCreate getLicense count: " + trailCount);
                int trialCountNet = trailCount;
                trialCount = trialCountNet;
                initialTrialCount = trialCount;
                Log.d(TAG, "trail_count net : " + trialCountNet);
                if (trialCount >= 3) {
                    initPurchaseHelper();
                }
            }
        }

    }

    private void initView() {
        // A new handler on every resume, since onPause cleared the old one's messages.
        uiHandler = new HomeHandler(this);

        DeviceState deviceState = DeviceState.getInstance();
        int initialMode = deviceState.getLevel();
        Log.d(TAG, "initView: mode: " + initialMode);
        applyMode(initialMode);

        if (debugOn) {
            rawDataDebugLayout.setVisibility(View.VISIBLE);
        } else {
            rawDataDebugLayout.setVisibility(View.GONE);
        }

        // Signal icon 0 stands for no connection and icon 2 for a connected device, until signal
        // quality messages refine it.
        if (stateHandler.isNotConnected()) {
            signalView.setBackground(getResources().getDrawable(UiResources.signalIcons[0]));

        } else {
            signalView.setBackground(getResources().getDrawable(UiResources.signalIcons[2]));
        }


        StudyDays sDays = StudyDaysStore.loadStudyDays(getActivity());
        tvCday.setText(String.valueOf(sDays.continueDays));

        HighEffectiveMin effectiveMin = HighEffectiveStore.loadHighEffective();
        int week = effectiveMin.thisWeekCount / 60;
        int lastWeek = effectiveMin.lastWeekCount / 60;
        // Shown as this week's count over last week's, both divided by 60 as in the dialog.
        tvEweek.setText(week + " / " + lastWeek);
        rlTracker.setOnLongClickListener(new HomeFragmentLongClickListener(this));
    }

    /**
     * Brings the tracker back to its idle state: start button visible, session controls hidden,
     * start label enabled in white.
     */
    private void resetTrackerLayout() {
        activityMeasure.setBackgroundResource(R.mipmap.app_bg);
        rlTracker.setVisibility(View.INVISIBLE);
        rlStart.setVisibility(View.VISIBLE);
        rlSprint.setVisibility(View.GONE);
        rlRelax.setVisibility(View.GONE);
        tvStop.setVisibility(View.INVISIBLE);
        tvPause.setVisibility(View.INVISIBLE);
        tvTagNote.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        signalView.setVisibility(View.VISIBLE);
        tvName.setText("");
        tvStartSession.setText(R.string.start_session2);
        tvStartSession.setEnabled(true);
        tvStartSession.setTextColor(Color.parseColor("#ffffffff"));
    }

    /**
     * Called from showDisconnected, so a lost connection returns the tracker to idle.
     */
    private void resetTrackerView() {
        resetTrackerLayout();
    }

    /**
     * The start label stays disabled and grey until showReadyState enables it, and the environment
     * hints begin blinking.
     */
    private void showTrainerSetup() {
        activityMeasure.setBackgroundResource(R.mipmap.app_bg);
        rlTracker.setVisibility(View.GONE);
        rlStart.setVisibility(View.VISIBLE);
        rlSprint.setVisibility(View.INVISIBLE);
        rlRelax.setVisibility(View.INVISIBLE);
        tvStop.setVisibility(View.INVISIBLE);
        tvPause.setVisibility(View.INVISIBLE);
        tvTagNote.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.INVISIBLE);
        signalView.setVisibility(View.VISIBLE);
        tvName.setText(R.string.st_set_detail);
        showEnvironmentDetails();
        updateEnvironmentHints();
        tvStartSession.setText(R.string.start_nsession);
        tvStartSession.setEnabled(false);
        tvStartSession.setTextColor(Color.parseColor("#c0c0c0"));
    }

    private void showReadyState() {
        tvStartSession.setEnabled(true);
        tvStartSession.setTextColor(Color.parseColor("#ffffffff"));
        tvName.setText(R.string.st_ready_start);
    }

    /**
     * With the flag set, sprintIndex drops by one before startSprint shows it.
     */
    private void retrySprint(boolean resetSprintIndex) {
        if (resetSprintIndex) {
            PomoInfo.sprintIndex = PomoInfo.sprintIndex - 1;
        }
        startSprint();
    }

    final void startSprint() {
        // Clears the rest-tip loop left from a relax break, so showRestTips can run again in the
        // next break.
        pendingMessage = false;
        uiHandler.removeMessages(5);

        // Sprint mode and session are written before the views change, so handlers that run next
        // see SPRINT.
        PomoInfo.setTraining_mode(0);
        stateHandler.setSession(SessionEnum.SPRINT);

        activityMeasure.setBackgroundResource(R.mipmap.bg_1);
        rlStart.setVisibility(View.INVISIBLE);
        rlSprint.setVisibility(View.VISIBLE);
        rlRelax.setVisibility(View.INVISIBLE);
        tvStop.setVisibility(View.VISIBLE);
        tvPause.setVisibility(View.INVISIBLE);
        tvTagNote.setVisibility(View.INVISIBLE);

        tvTime.setVisibility(View.VISIBLE);
        tvSprintIndex.setText(getString(R.string.work_sprint_head) + PomoInfo.sprintIndex);
        signalView.setVisibility(View.VISIBLE);
        tvName.setText("");
        tvLocation.setText("");
        tvSound.setText("");
        tvPeople.setText("");
        tvEnergy.setText("");

        // The timer and the analyzing dots restart for each sprint, and the dimming from
        // showRestReminder is undone.
        elapsedSeconds = 0;
        refreshTimeDisplay();
        startAnalyzing();

        tvEffectiveness.setAlpha(1.0f);
        tvSprintIndex.setAlpha(1.0f);
    }

    final void startRelax() {
        // Stops the rest reminder loop, then switches the shared state to RELAX and resets the
        // relax display to 0%.
        uiHandler.removeMessages(6);
        PomoInfo.setTraining_mode(1);
        stateHandler.setSession(SessionEnum.RELAX);
        activityMeasure.setBackgroundResource(R.mipmap.bg_4);
        rlStart.setVisibility(View.INVISIBLE);
        rlSprint.setVisibility(View.INVISIBLE);
        rlRelax.setVisibility(View.VISIBLE);
        tvStop.setVisibility(View.VISIBLE);
        tvPause.setVisibility(View.INVISIBLE);
        tvTagNote.setVisibility(View.INVISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        signalView.setVisibility(View.VISIBLE);
        tvName.setText(R.string.relax_until_100);
        tvLocation.setText("");
        tvSound.setText("");
        tvPeople.setText("");
        tvEnergy.setText("");
        tvRelax.setText(getString(R.string.relax_level) + "\n" + 0 + "%");
        elapsedSeconds = 0;
        // Resetting to 0 means leaving this break early asks for confirmation until a new relax
        // percentage reaches 100.
        effectiveness = 0;
        tvRelax.setAlpha(1.0f);
        tvMute.setAlpha(1.0f);
        tvPauseLabel.setAlpha(1.0f);
    }

    private void showEnvironmentDetails() {
        // With the logging flag set, the labels are blanked, but the icons are still drawn from
        // the current PomoInfo values.
        if (AppFlags.loggingEnabled) {
            tvLocation.setText("");
            tvSound.setText("");
            tvPeople.setText("");
            tvEnergy.setText("");
        } else {
            tvLocation.setText(UiResources.getLocationLabel(hostContext, PomoInfo.location));
            tvSound.setText(UiResources.getVolumeLabel(hostContext, PomoInfo.sound));
            tvPeople.setText(UiResources.getCompanionLabel(hostContext, PomoInfo.people));
            tvEnergy.setText(UiResources.getEnergyLabel(hostContext, PomoInfo.energy));
        }
        Drawable top = getResources().getDrawable(UiResources.getLocationIcon(PomoInfo.location));
        tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        top = getResources().getDrawable(UiResources.getVolumeIcon(PomoInfo.sound));
        tvSound.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        top = getResources().getDrawable(UiResources.getCompanionIcon(PomoInfo.people));
        tvPeople.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        top = getResources().getDrawable(UiResources.getEnergyIcon(PomoInfo.energy));
        tvEnergy.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }

    final void resetSignalBackground() {
        signalView.setBackground(getResources().getDrawable(UiResources.signalIcons[0]));
    }

    /**
     * Scale the text size for known tablet widths.
     */
    void setScaledTextSize(TextView target, int originalSize) {
        int scaled = originalSize;
        switch (screenWidthDp) {
            case 600:
                scaled = (int) (originalSize * 1.5);
                break;
            case 768:
                scaled = (int) (originalSize * 1.6);
                break;
            case 800:
                scaled = originalSize * 2;
                break;
            default:
                break;
        }

        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaled);
    }

    void showProgressDialog(String text) {
        // An indeterminate spinner that the user cannot cancel, so dismissProgressDialog must
        // close it.
        progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(hostContext).content(text).progress(true, 0).cancelable(false).show();
    }

    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResult(BluetoothPresenter listener) {
        // The presenter kept here receives notifyConnected and notifyDisconnected calls.
        homeListener = listener;
    }

    /**
     * Called before TBootActivity opens: the music and the bond receiver of this screen stop.
     */
    public final void prepareBoot() {
        // Music stops and the bond receiver is removed, since neither is released by this fragment
        // once the other activity takes over.
        stopMedia();
        unregisterBondReceiver();
    }

    final void noOpUpdate() {
    }

    @Override
    public void showConnected() {
        noOpReset();
    }

    @Override
    public void showDisconnected() {
        resetTrackerView();
    }

    private void noOpReset() {
    }

    /**
     * Message 2 marks a connection and message 1 each other outcome. An error toasts and starts a
     * new scan, and a failure goes through handleConnectFailure. Before the first resume there is
     * no handler, and events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevStatesEvent(DevStatesEvent event) {
        AppLogger.info(TAG, "onDevStatesEvent:" + event.state);

        if (uiHandler == null) {
            return;
        }

        if (event.state == StatesEnum.CONNECTED) {
            uiHandler.sendEmptyMessage(2);
            if (hostContext != null) {
                Toasty.success(hostContext.getApplicationContext(), getString(R.string.connected), Toast.LENGTH_SHORT).show();
            }

        } else if (event.state == StatesEnum.DISCONNECTED) {
            uiHandler.sendEmptyMessage(1);

        } else if (event.state == StatesEnum.ERROR) {
            uiHandler.sendEmptyMessage(1);
            if (hostContext != null) {
                Toasty.error(hostContext.getApplicationContext(), getString(R.string.connect_error), Toast.LENGTH_LONG).show();
            }
            startDeviceScan();
        } else if (event.state == StatesEnum.FAILED) {
            uiHandler.sendEmptyMessage(1);
            handleConnectFailure();
        }
    }

    /**
     * Handle event of ObroZo signal quality
     */

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSQEvent(SignalQualityEvent event) {
        if (uiHandler != null) {

            // Runs on the posting thread. The quality goes to the main thread as a boxed Short in
            // the obj of message 3.
            Message msg = uiHandler.obtainMessage(3, Short.valueOf(event.quality));
            uiHandler.sendMessage(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnStateEvent(LearnStateEvent event) {
        if (activityMeasure != null) {
            if (eventCount % 5 == 0) {

            }
        }

        // eventCount is static, so it counts across fragment instances.
        eventCount++;
    }

    /*
     * Google Play Subscription
     */

    private void initPurchaseHelper() {
        // Create the helper, passing it our context and the public key to verify signatures with
        AppLogger.info(TAG, "Creating IAB helper.");
        String base64EncodedPublicKey = "YOUR_PLAY_BILLING_PUBLIC_KEY";

        // A new helper is built each time the trial limit is reached. Setup finishes
        // asynchronously, and BillingSetupListener carries on from there.
        iabHelper = new BHelper(getActivity(), base64EncodedPublicKey);
        // enable debug logging
        iabHelper.enableDebugLogging(true);

        AppLogger.info(TAG, "Starting setup.");
        iabHelper.startSetup(new BillingSetupListener(this));
    }

    /**
     * Called when a purchase broadcast is received; queries the inventory again.
     */
    @Override
    public void onBroadcast() {
        // If an inventory query is still running, the new one is refused with an exception and an
        // error dialog is shown instead.
        AppLogger.info(TAG, "Received broadcast notification. Querying inventory.");
        try {
            iabHelper.queryInventoryAsync(inventoryListener);
        } catch (BHelper.IabAsyncInProgressException e) {
            showPurchaseError(getString(R.string.purches_async_error));
        }
    }

    /**
     * Returns true after calling consume, so callers always treat the purchase as consumed.
     */
    boolean consumePurchase(Purchase purchase) {
        purchase.consume();
        return true;
    }

    /**
     * On devices without subscription support the method only logs and returns, without showing
     * anything.
     */
    final void startSubscribe() {
        if (!iabHelper.isSubscriptionSupported()) {
            AppLogger.info(TAG, "Subscriptions not supported on your device yet. Sorry!");
            return;
        }
        try {
            // Request code 10001 comes back through onActivityResult, which hands it to iabHelper.
            // purchaseCallback then receives the outcome.
            iabHelper.launchPurchaseFlow(getActivity(), "effective_learner_001",
                    "subs", null, 10001,
                    purchaseCallback, "");
        } catch (BHelper.IabAsyncInProgressException e) {
            showPurchaseError(getString(R.string.asyn_purchase_info));
        }
    }

    void showPurchaseError(String message) {
        AppLogger.info(TAG, "**** TrivialDrive Error: " + message);
        showAlertDialog(getString(R.string.error_c) + message);
    }

    /**
     * The dialog cannot be cancelled and has one neutral button, handled by
     * ShowAlertClickListener.
     */
    void showAlertDialog(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton(R.string.ok, new ShowAlertClickListener(this, message));
        AppLogger.info(TAG, "Showing alert dialog: " + message);
        bld.setCancelable(false);
        bld.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Until the billing helper exists, results are dropped here without reaching super.
        if (iabHelper == null) return;

        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            AppLogger.info(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Sends one license entry built from the purchase: renew flag as 1 or 0, purchase time, the
     * order id as transaction id and a trial count of 0.
     */
    public void uploadPurchase(Purchase purchase) {
        Log.d(TAG, "uploadPurchase called ");

        ApiService apiService = RetrofitClient.getInstance().getRetrofit().create(ApiService
                .class);
        LicenseBody licenseBody = new LicenseBody();
        LicenseBody.LicenseInfoBean licenseInfoBean = new LicenseBody.LicenseInfoBean();
        licenseInfoBean.setAuto_renew_status(purchase.isAutoRenewing() ? 1 : 0);
        licenseInfoBean.setOriginal_purchase_date_ms(purchase.getPurchaseTime());
        licenseInfoBean.setProduct_id("effective_learner_001");
        licenseInfoBean.setTrial_count(0);
        licenseInfoBean.setOriginal_transaction_id(purchase.getOrderId());
        List<LicenseBody.LicenseInfoBean> list = new ArrayList<>();
        list.add(licenseInfoBean);
        licenseBody.setLicense_info(list);
        AppLogger.info(TAG, "uploadPurchase body: " + gson.toJson(licenseBody));

        // The result is observed on an io thread, so UploadPurchaseObserver must not touch views
        // directly.
        apiService.submitLicense(UserSession.getToken(), licenseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new UploadPurchaseObserver(this));
    }

    /**
     * Without a valid subscription the trainer ends and the screen falls back to tracker mode.
     */
    private void finishStudyTrainer(String errorMsg) {
        AppLogger.info(TAG, "finish study trainer for subscribe issue:" + errorMsg);
        applyMode(0);
    }

    /**
     * Only the trial entry is sent. It is found by transaction id "0", keeps its date and renew
     * status and takes the new trial count. If the stored license has no such entry, or there is
     * no license, a new entry is sent with date 0, renew status 0 and id "0".
     */
    public void uploadLicense(int trialCount) {
        Log.d(TAG, "uploadLicense called ");

        ApiService apiService = RetrofitClient.getInstance().getRetrofit().create(ApiService
                .class);
        LicenseBody licenseBody = new LicenseBody();

        LicenseRes licenseRes = LicenseManager.getLicense();
        if (licenseRes != null) {
            List<LicenseBody.LicenseInfoBean> list = new ArrayList<>();
            for (LicenseRes.ContentBean.LicenseInfoBean bean : licenseRes.getContent()
                    .getLicense_info()) {
                // the trial entry carries transaction id "0"
                if ("0".equals(bean.getOriginal_transaction_id
                        ())) {
                    LicenseBody.LicenseInfoBean licenseInfoBean = new LicenseBody
                            .LicenseInfoBean();
                    licenseInfoBean.setTrial_count(trialCount);
                    licenseInfoBean.setProduct_id("effective_learner_001");
                    licenseInfoBean.setOriginal_purchase_date_ms(bean
                            .getOriginal_purchase_date_ms());
                    licenseInfoBean.setAuto_renew_status(bean.getAuto_renew_status());
                    licenseInfoBean.setOriginal_transaction_id(bean
                            .getOriginal_transaction_id());
                    list.add(licenseInfoBean);
                    licenseBody.setLicense_info(list);
                    break;
                }
            }

            // No trial entry was found among the stored ones, so a fresh trial entry stands in for
            // it.
            if (list.isEmpty()) {
                LicenseBody.LicenseInfoBean licenseInfoBean = new LicenseBody.LicenseInfoBean();
                licenseInfoBean.setAuto_renew_status(0);
                licenseInfoBean.setOriginal_purchase_date_ms(0L);
                licenseInfoBean.setProduct_id("effective_learner_001");
                licenseInfoBean.setTrial_count(trialCount);
                licenseInfoBean.setOriginal_transaction_id("0");
                List<LicenseBody.LicenseInfoBean> list1 = new ArrayList<>();
                list1.add(licenseInfoBean);
                licenseBody.setLicense_info(list1);
            }
        } else {
            LicenseBody.LicenseInfoBean licenseInfoBean = new LicenseBody.LicenseInfoBean();
            licenseInfoBean.setAuto_renew_status(0);
            licenseInfoBean.setOriginal_purchase_date_ms(0L);
            licenseInfoBean.setProduct_id("effective_learner_001");
            licenseInfoBean.setTrial_count(trialCount);
            licenseInfoBean.setOriginal_transaction_id("0");
            List<LicenseBody.LicenseInfoBean> list = new ArrayList<>();
            list.add(licenseInfoBean);
            licenseBody.setLicense_info(list);
        }

        AppLogger.info(TAG, "uploadLicense body: " + gson.toJson(licenseBody));

        // As with the purchase upload, UpdateLicenseObserver runs off the main thread.
        apiService.submitLicense(UserSession.getToken(), licenseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new UpdateLicenseObserver(this));
    }

    final void startTimedSession(int minutes) {
        // Zero or negative minutes start nothing. For example, 25 minutes gives 25 * 60 * 1000 =
        // 1,500,000 ms.
        if (minutes <= 0) {
            return;
        }
        // The countdown state and duration are set before TimerStartEvent is posted, so
        // subscribers see the new duration.
        SessionState.state = 1;
        sessionDurationMs = minutes * 60 * 1000;
        SessionState.reset();
        SessionState.setDurationMinutes(minutes);
        EventBus.getDefault().post(new TimerStartEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataTickEvent event) {
        // During a countdown (state 1) every data tick redraws the remaining time.
        if (SessionState.state == 1) {
            refreshTimeDisplay();
        }
    }

    private void showSessionEndDialog(CountdownTask event) {
        // Music stops before the end dialog. SessionEndClickListener gets the dialog and the
        // record.
        stopMedia();
        SessionEndDialog completeDialog = new SessionEndDialog(getActivity());
        completeDialog.setCanceledOnTouchOutside(false);
        completeDialog.setOKListener(new SessionEndClickListener(this, completeDialog, event));
        completeDialog.show();
    }

    /**
     * State 1 shows a countdown and state 2 counts up. State 0, set while the label shows after a
     * tap on the time, leaves the view as it is.
     */
    private void refreshTimeDisplay() {
        if (SessionState.state == 1) {
            showCountdownTime();
        } else if (SessionState.state == 2) {
            updateTimeDisplay();
        }
    }

    private void showCountdownTime() {
        // The value is shown as the remaining time and narrowed to int for formatDuration.
        long remainingMs = SessionState.getCompletedCount();
        tvTime.setText(NetworkUtils.formatDuration((int) remainingMs));
        // Unlike the count-up, the countdown view keeps a fixed width of 180 dp.
        int w = (int) (180 * screenDensity);
        ViewGroup.LayoutParams params = tvTime.getLayoutParams();
        params.width = w;
        tvTime.setLayoutParams(params);

        tvTime.setBackgroundResource(R.drawable.st_time_full);
    }

    private void setDebugVisible(boolean isDebug) {
        if (!isDebug) {
            return;
        }

    }

    void playMedia(int id) {
        // Any earlier player is stopped and released first, so only one track plays at a time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        synchronized (mediaLock) {
            mediaPlayer = MediaPlayer.create(getActivity(), id);
            mediaPlayer.start();
            Log.d(TAG, "playMedia start: " + id);
            // MediaCompletionListener is attached after start and handles the end of the track.
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        }
    }

    final void stopMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field makes the mute button treat the music as off and start it again
            // on the next tap.
            mediaPlayer = null;
        }
    }
}
