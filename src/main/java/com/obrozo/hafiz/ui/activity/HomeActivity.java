package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.LogoutEvent;
import com.obrozo.hafiz.core.event.StatusEvent;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.response.NotificationBody;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.sync.SyncState;
import com.obrozo.hafiz.ui.fragment.HomeFragment;
import com.obrozo.hafiz.ui.fragment.JournalFragment;
import com.obrozo.hafiz.ui.fragment.TipsFragment;
import com.obrozo.hafiz.ui.fragment.UserFragment;
import com.obrozo.hafiz.ui.presenter.BluetoothPresenterImpl;
import com.obrozo.hafiz.ui.widget.TermOfUseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Home screen: hosts the home, journal, tips and user tabs, and runs the checks due on entry
 * (permissions, login token, new policies, a pending registration).
 */
public class HomeActivity extends Activity {

    static final String TAG = "HOME_ACTIVITY";

    /**
     * Failed sync rounds in a row that are retried before the data-loss warning is shown.
     */
    private static final int MAX_RESYNC = 3;
    /**
     * One minute passes between a failed sync round and its retry.
     */
    private static final long RESYNC_DELAY_MS = 60000;

    @Bind(R.id.tab_home)
    TextView tabHome;
    @Bind(R.id.tab_journal)
    TextView tabJournal;
    @Bind(R.id.tab_tips)
    TextView tabTips;
    @Bind(R.id.tab_user)
    TextView tabUser;
    @Bind(R.id.v_tips_badge)
    View vTipsBadge;

    HomeFragment homeFragment;
    JournalFragment journalFragment;
    TipsFragment tipsFragment;
    UserFragment userFragment;
    private Fragment currentFragment;

    MaterialDialog dataLossDialog;
    MediaPlayer mediaPlayer;

    TermOfUseDialog termOfUseDialog;
    List<String> policies;
    int policyIndex;
    int policyCount;

    /**
     * Created on the UI thread, so it posts to the main looper. onDestroy clears it.
     */
    private final Handler handler = new Handler();
    private final Runnable resyncRunnable = new ResyncRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // All four fragments are made up front. showTab adds each one on its first visit.
        homeFragment = new HomeFragment();
        // The presenter hands itself to the fragment.
        new BluetoothPresenterImpl(homeFragment);
        journalFragment = new JournalFragment();
        tipsFragment = new TipsFragment();
        userFragment = new UserFragment();

        // Paired with unregister in onDestroy, so events keep arriving while another activity is
        // in front.
        EventBus.getDefault().register(this);
        // vTipsBadge is bound by ButterKnife.bind above, which must come first.
        updateTipBadge();

        // The home tab is shown once storage and location are granted.
        HomePermissions.requestStoragePermissions(this);
        // checkNewAgreement and checkPendingRegister may each open a dialog, so both can be on
        // screen at once. checkToken answers later, off the main thread.
        checkToken();
        checkNewAgreement();
        checkPendingRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending resync so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tab_home, R.id.tab_journal, R.id.tab_tips, R.id.tab_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                showTab(homeFragment);
                break;
            case R.id.tab_journal:
                showTab(journalFragment);
                break;
            case R.id.tab_tips:
                showTab(tipsFragment);
                break;
            case R.id.tab_user:
                showTab(userFragment);
                break;
        }
    }

    /**
     * Fragments are added on their first visit and only hidden afterwards, so the home fragment
     * keeps its headset connection and session while another tab is shown.
     */
    private void showTab(Fragment fragment) {
        // Picking the tab already shown commits nothing.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // commit throws if the activity has already saved its state.
        transaction.commit();
        // currentFragment starts null, so the first call adds without hiding anything.
        currentFragment = fragment;
        // Exactly one tab is marked selected.
        tabHome.setSelected(fragment == homeFragment);
        tabJournal.setSelected(fragment == journalFragment);
        tabTips.setSelected(fragment == tipsFragment);
        tabUser.setSelected(fragment == userFragment);
    }

    /**
     * Entry to the study trainer; the positive button prepares the home fragment and opens
     * TBootActivity.
     */
    @OnClick(R.id.iv_trainer)
    void onTrainer() {
        new MaterialDialog.Builder(this)
                .title(R.string.study_trainer)
                .content(R.string.trainer_switch_confirm)
                .positiveText(R.string.yes)
                .onPositive(new StartBootDialogListener(this))
                .negativeText(R.string.no)
                .onNegative(new HomeDialogNoOpListener(this))
                .show();
    }

    /**
     * Storage and location are granted: the home tab opens, then overlay access is checked.
     */
    void showHomeTab() {
        showTab(homeFragment);
        // Overlay access is asked only after storage and location are granted.
        HomePermissions.requestOverlayPermissions(this);
    }

    /**
     * Overlay access is already granted; nothing is left to do.
     */
    void doNothing() {
    }

    void showPermissionDeniedAndExit() {
        showExitDialog(R.string.permission_sto_loc_deny_info);
    }

    void showPopupPermissionAndExit() {
        showExitDialog(R.string.permission_sys_wnd_deny);
    }

    private void showExitDialog(int messageId) {
        new MaterialDialog.Builder(this)
                .title(R.string.permission_denied)
                .content(Html.fromHtml(getString(messageId)))
                .positiveText(R.string.t_qui)
                .onPositive(new ExitAppDialogListener(this))
                .cancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomePermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * The overlay settings screen answers here; so does the purchase flow, which the home
     * fragment started from this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HomePermissions.onOverlayPermissionResult(this, requestCode);
        // Passed on by hand, because a result for a request started from the activity reaches only
        // the activity. Every result reaches both calls, whatever its request code.
        homeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. The user must confirm the exit.
        new MaterialDialog.Builder(this)
                .content(R.string.exit_app_confirm)
                .positiveText(R.string.yes)
                .onPositive(new ExitAppDialogListener(this))
                .negativeText(R.string.no)
                .onNegative(new HomeDialogNoOpListener(this))
                .show();
    }

    /**
     * A token the server no longer accepts (the account logged in elsewhere) logs the user out.
     */
    private void checkToken() {
        // Skips the call when the token is empty or "0".
        if (!UserSession.isLoggedIn()) {
            return;
        }
        ApiService cloudApi = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        // The request runs on the io scheduler and the answer comes back on the main thread, so
        // TokenCheckObserver may touch views.
        cloudApi.requestToken(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TokenCheckObserver(this));
    }

    /**
     * BootActivity passes the policies the user has not accepted yet; they are shown one after
     * another, and TermAcceptListener moves to the next one.
     */
    private void checkNewAgreement() {
        String agreement = getIntent().getStringExtra("NEW_AGREEMENT");
        if (TextUtils.isEmpty(agreement)) {
            return;
        }
        // Expects valid JSON with content and at least one policy. An empty list makes get(0)
        // throw.
        NotificationBody notification = new Gson().fromJson(agreement, NotificationBody.class);
        policies = notification.getContent().getPolicies();
        // policyCount and policyIndex are kept in fields so TermAcceptListener can step through
        // the list.
        policyCount = policies.size();
        policyIndex = 0;
        showPolicy(policies.get(policyIndex));
    }

    void showPolicy(String policy) {
        AppLogger.info(TAG, "showPolicy " + policy);
        // A new dialog is made for each policy, and the field holds only the latest one.
        termOfUseDialog = new TermOfUseDialog(this, new TermAcceptListener(this), new TermDenyListener(this));
        termOfUseDialog.init(policy);
        // Touches outside do not close it, so the user has to answer.
        termOfUseDialog.setCanceledOnTouchOutside(false);
        termOfUseDialog.show();
    }

    /**
     * A minor's registration saved while waiting for the parent's code can be finished in
     * DelayRegisterActivity.
     */
    private void checkPendingRegister() {
        String kidRegisterInfo = PreferenceStore.getPrefs(this).getString("KID_REGISTER_INFO", "");
        // Only checks that the pref is present. Its content is read once DelayRegisterActivity
        // opens.
        if (!TextUtils.isEmpty(kidRegisterInfo)) {
            new MaterialDialog.Builder(this)
                    .content(R.string.pending_register_alert)
                    .positiveText(R.string.yes)
                    .onPositive(new DelayRegisterDialogListener(this))
                    .negativeText(R.string.no)
                    .onNegative(new HomeDialogNoOpListener(this))
                    .show();
        }
    }

    /**
     * A sync round that ended with failures is retried later; after several failed rounds in a
     * row the user is warned that unsynced data may be lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        // Only finished rounds with at least one failure go on. A clean round does nothing here.
        if (!event.finished || SyncState.getFailCount() == 0) {
            return;
        }
        // With MAX_RESYNC at 3, fail counts 0, 1 and 2 schedule a retry, and 3 or more bring the
        // warning.
        if (SyncState.getUploadFailTimes() < MAX_RESYNC) {
            // Removing first keeps at most one retry pending. Each new failed round pushes it a
            // full minute out.
            handler.removeCallbacks(resyncRunnable);
            handler.postDelayed(resyncRunnable, RESYNC_DELAY_MS);
        } else if (dataLossDialog == null) {
            dataLossDialog = new MaterialDialog.Builder(this)
                    .title(R.string.str_notice)
                    .content(R.string.data_loss_alert)
                    .positiveText(R.string.ok)
                    .onPositive(new DismissDialogListener(this))
                    .cancelable(false)
                    .show();
        }
    }

    /**
     * Posted on logout, when a tip is read and when new tips are stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        updateTipBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent.LogoutCallEvent event) {
        // This variant refreshes the badge the same way.
        updateTipBadge();
    }

    private void updateTipBadge() {
        // Counted for the current uuid. After logout the id reads empty.
        int unread = TipDataManager.getUnreadTipCount(UserSession.getUserId());
        // GONE also frees the space the badge takes.
        vTipsBadge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
