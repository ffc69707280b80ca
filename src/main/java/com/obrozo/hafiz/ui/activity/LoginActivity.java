/*
 * Login screen that checks the typed email and password, then sends the email and an encrypted
 * password to the cloud API. On success it stores the user, resets local statistics and pulls four
 * server tables into the local database before closing. The pulls run as a chain: cal data, then
 * records, then sprints, then environment. Each handler inserts one page and asks for the same
 * table again until a page comes back empty, then starts the next table. A failure at any step
 * closes the sync dialog and clears the session. An ActivityFinishEvent naming this screen also
 * closes it.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.ActivityFinishEvent;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.Login;
import com.obrozo.hafiz.modules.cloud.body.request.Profile;
import com.obrozo.hafiz.modules.cloud.body.request.PullTableData;
import com.obrozo.hafiz.modules.cloud.body.request.TipRequest;
import com.obrozo.hafiz.modules.cloud.body.response.CalDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.EnvDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.RecordDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.SprintDataRes;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.CryptoUtils;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.stats.HighEffectiveStore;
import com.obrozo.hafiz.modules.stats.StudyDaysStore;
import com.obrozo.hafiz.modules.stats.TagsStore;
import com.obrozo.hafiz.modules.stats.TipManager;
import com.obrozo.hafiz.modules.stats.TipStore;

import es.dmoral.toasty.Toasty;

import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends Activity {

    /**
     * Static, and needs only a Context, so it does not depend on this activity's fields. It picks
     * the tip language from the device locale and sends it with the session token. Korean and both
     * Chinese locales are sent as they are, and every other locale becomes "en": "fr_FR" is sent
     * as "en", while "zh_TW" is sent as "zh_TW".
     */
    public static void requestTipData(Context context) {
        Log.d("LOGIN_ACTIVITY", "requestTipData called ");
        Gson gson = new Gson();
        okhttp3.MediaType.parse("application/json; charset=utf-8");
        ApiService cloudApi = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        String language = NetworkUtils.getLocale(context);

        TipRequest requestBody = new TipRequest();

        if (language.equals("ko_KR") || language.equals("zh_CN") || language.equals("zh_TW")) {
            requestBody.setTip_language(language);
        } else {
            requestBody.setTip_language("en");
        }

        requestBody.setNewX(0);

        AppLogger.info("LOGIN_ACTIVITY", "requestTipData body: " + gson.toJson(requestBody));
        // Both subscribeOn and observeOn use the io scheduler, so the observer's callbacks run on
        // an io thread, not the main thread.
        cloudApi.requestTip(UserSession.getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new TipUploadObserver(context));
    }

    /**
     * The bound fields are package-visible because the view binder assigns them directly; they
     * stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_create_account)
    TextView tvCreateAccount;
    @Bind(R.id.login_bt)
    Button loginBt;

    /**
     * Built once in onCreate and reused for the login request and for every table pull.
     */
    private ApiService cloudApi;

    private ContentResolver contentResolver;

    LoginHandler loginHelper;
    private MaterialDialog loginDialog;
    private MaterialDialog syncDialog;

    /**
     * Created with the activity and started on a new thread after each successful login, right
     * after the stored LICENSE value is emptied.
     */
    private Runnable syncRunnable = new LicenseRequestTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so finish events reach only a live
        // activity.
        EventBus.getDefault().register(this);

        cloudApi = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);

        contentResolver = this.getContentResolver();
        loginHelper = new LoginHandler(this);

        showTitle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.login_bt, R.id.tv_forget_password, R.id.tv_create_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
            }
            break;
            case R.id.login_bt: {
                // The network is checked before any validation, so an offline user sees only the
                // network toast.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toasty.error(this, this.getResources().getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();

                } else {
                    attemptLogin();
                }
            }
            break;
            case R.id.tv_forget_password:
                // Reset password opens on top of this screen, so going back returns here.
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.tv_create_account:
                startActivity(new Intent(this, CreateAccountActivity.class));
                // Create account replaces this screen instead of stacking above it.
                finish();
                break;
        }
    }

    private void showTitle() {
        titleTv.setText(getString(R.string.log_in));
    }

    private void attemptLogin() {
        // Because of short-circuit evaluation, the password is only checked, and its toast only
        // shown, when the email passes, so at most one error toast appears.
        if (!validateEmail() || !validatePassword()) {
            return;
        }

        // The non-cancelable progress dialog appears before the request is built.
        showLoginDialog();

        Login loginRequestBean = new Login();

        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        final String securityKey = "PASSWORD_AES_KEY";
        String passwordEncypt = null;

        try {
            // The request body carries only the encrypted form of the password.
            passwordEncypt = CryptoUtils.encrypt(securityKey, password);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return;
        }

        AppLogger.log("yxy", "email = " + email);


        loginRequestBean.setEmail_address(email);
        loginRequestBean.setPassword(passwordEncypt);

        // enqueue sends the request asynchronously, so attemptLogin returns before the reply
        // arrives.
        cloudApi.login(loginRequestBean).enqueue(new UserLoginCallback(this));
    }


    /**
     * Asks for cal rows newer than the latest timestamp stored locally for the current user. The
     * cal handler calls this again after each non-empty page, and the timestamp is re-read from
     * the database on every round.
     */
    private void downloadCalTable() {
        PullTableData body = new PullTableData();
        body.setTable_name("tbl_att_ap_cal_data");
        long timeStamp = AttApCalDataManager.getLatestTimestamp(contentResolver, UserSession.getUserId());
        body.setTimestamp(String.valueOf(timeStamp));

        AppLogger.info("LOGIN_ACTIVITY", "downCalTable Cal setTimestamp:" + timeStamp);
        cloudApi.pullCalData(UserSession.getToken(), body).enqueue(new CalDataCallback(this));
    }

    /**
     * Same paging scheme as downloadCalTable, applied to the record table.
     */
    private void downloadRecordTable() {
        PullTableData body = new PullTableData();
        body.setTable_name("tbl_att_ap_record");
        long timeStamp = AttApRecordManager.getLatestTimestamp(contentResolver, UserSession.getUserId());

        body.setTimestamp(String.valueOf(timeStamp));

        AppLogger.info("LOGIN_ACTIVITY", "downRecordTable");
        Log.e("LOGIN_ACTIVITY", "record body:" + new Gson().toJson(body));
        cloudApi.pullRecordData(UserSession.getToken(), body).enqueue(new RecordDataCallback(this));
    }

    /**
     * Unlike the other tables, the sprint cut-off is the latest sprint start time rather than a
     * row timestamp.
     */
    private void downloadSprintTable() {
        PullTableData body = new PullTableData();
        body.setTable_name("tbl_att_ap_sprint");
        long timeStamp = SprintDataManager.getLatestSprintStartTime(contentResolver, UserSession.getUserId());
        body.setTimestamp(String.valueOf(timeStamp));

        cloudApi.pullSprintData(UserSession.getToken(), body).enqueue(new SprintDataCallback(this));
    }

    /**
     * Last table in the chain; an empty page here is what completes login.
     */
    private void downloadEnvTable() {
        PullTableData body = new PullTableData();
        body.setTable_name("tbl_att_ap_environment");
        long timeStamp = EnvDataManager.getLatestEnvTimestamp(contentResolver, UserSession.getUserId());
        body.setTimestamp(String.valueOf(timeStamp));

        cloudApi.pullEnvData(UserSession.getToken(), body).enqueue(new EnvDataCallback(this));
    }

    private boolean validateEmail() {
        boolean result = false;
        String email = etEmail.getText().toString().trim();
        if (email.equals("")) {
            Toasty.error(this, getString(R.string.email_empty), Toast.LENGTH_SHORT).show();
        } else if (!email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")) {
            Toasty.error(this, getString(R.string.email_format_incorrect), Toast.LENGTH_SHORT).show();
        }
        // An empty field and a bad format get different toasts above; this second check repeats
        // the same tests to produce the result.
        if (!email.equals("") && email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")) {
            result = true;
        }
        return result;
    }

    private boolean validatePassword() {
        boolean result = false;
        // Unlike the email, the password is not trimmed before checking, so spaces count toward
        // its length.
        String password = etPassword.getText().toString();
        if (password.equals("")) {
            Toasty.error(this, getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
        } else if (!password.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$")) {
            Toasty.error(this, getString(R.string.password_format_error), Toast.LENGTH_SHORT).show();
        }
        if (!password.equals("") && password.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$")) {
            result = true;
        }
        return result;
    }


    private void showLoginDialog() {
        // Indeterminate progress dialog that the user cannot cancel; its reference is kept so
        // dismissLoginDialog can close it.
        loginDialog = new MaterialDialog.Builder(this)
                .title(R.string.login)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Dismisses only a dialog that is showing and then drops the reference, so a second call does
     * nothing.
     */
    final void dismissLoginDialog() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    private void showSyncDialog() {
        syncDialog = new MaterialDialog.Builder(this)
                .title(R.string.sync_data)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Same pattern as dismissLoginDialog; the table handlers call it when the chain ends, either
     * on a failure or on the final empty environment page.
     */
    final void dismissSyncDialog() {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.dismiss();
            syncDialog = null;
        }
    }

    /**
     * The state code in the login reply decides the outcome: 200 signs in and starts the sync, 504
     * and 505 map to account-missing and wrong-password toasts, and any other code shows the
     * server's own message.
     */
    void handleLoginResponse(User userBean) {
        int state = userBean.getState();

        AppLogger.info("LOGIN_ACTIVITY", "responseProcess : " + state);

        switch (state) {
            case 200: {

                Gson gson = new Gson();
                AppLogger.log("LOGIN_ACTIVITY", gson.toJson(userBean));
                Log.d("LOGIN_ACTIVITY", "user: "+gson.toJson(userBean));
                // The whole user reply is stored as JSON under "USER", and the profile-change flag
                // is reset for the new session.
                PreferenceStore.putString("USER", gson.toJson(userBean));
                PreferenceStore.putBoolean("PROFILE_CHANGE", false);

                requestTipData(this);

                // The five local stat stores are emptied before the new account's data arrives.
                StudyDaysStore.clearStudyDays();
                HighEffectiveStore.clearHighEffective();
                TipStore.clearTipDays();
                TipManager.clearTip();
                TagsStore.clearTagsData();

                //load profile
                String profile = userBean.getContent().getProfile();
                // The profile comes as a JSON string inside the reply. Its action and subject
                // keywords are re-serialized and stored under keys taken from string resources; a
                // missing or unparsable profile stores empty strings instead.
                String action_keywords_key = getString(R.string.action_keywords);
                String subject_keywords_key = getString(R.string.subject_keywords);
                try
                {
                    if(profile != null) {
                        Profile.ProfileBean myProfile = gson.fromJson(profile, Profile.ProfileBean.class);
                        PreferenceStore.putString(action_keywords_key, gson.toJson(myProfile.getAction_keywords()));
                        PreferenceStore.putString(subject_keywords_key, gson.toJson(myProfile.getSubject_keywords()));
                    }
                    else
                    {
                        PreferenceStore.putString(action_keywords_key, "");
                        PreferenceStore.putString(subject_keywords_key, "");
                    }
                }
                catch (Exception e)
                {
                    AppLogger.verbose("LOGIN_ACTIVITY","Exception : "+e.toString());
                    PreferenceStore.putString(action_keywords_key, "");
                    PreferenceStore.putString(subject_keywords_key, "");
                }

                //load profile end
                Log.d("LOGIN_ACTIVITY", "User: "+gson.toJson(userBean));
                Log.d("LOGIN_ACTIVITY", "Group: "+UserSession.getGroupId());

                // The stored license is emptied before the sync runnable starts on its own thread.
                // Then the sync dialog is shown and the table chain begins with cal data.
                PreferenceStore.putString("LICENSE", "");
                new Thread(syncRunnable).start();
                showSyncDialog();

                downloadCalTable();
                break;
            }
            case 504: {
                Toasty.error(this, getString(R.string.msg_account_not_exist), Toast.LENGTH_SHORT).show();
                break;
            }
            case 505: {
                Toasty.error(this, getString(R.string.msg_password_wrong), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Toasty.error(this, "Error: " + userBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Runs after every branch, whether the login succeeded or not.
        AppLogger.close();
    }

    /**
     * Handles one page of cal data: it inserts the page for the current user, then either asks for
     * another cal page or moves on to records. Any state other than 200 stops the chain, closes
     * the sync dialog, clears the session and leaves the activity open.
     */
    void handleCalResponse(CalDataRes calDataRes) {

        int state = calDataRes.getState();
        AppLogger.info("LOGIN_ACTIVITY", "calProcess : " + state);

        switch (state) {

            case 200: {
                AttApCalDataManager.insertUnsyncedCalList(contentResolver, UserSession.getUserId(), calDataRes.getContent().getTbl_att_ap_cal_data());
                // An empty page means this table is fully pulled; go on with the next table
                if (calDataRes.getContent().getTbl_att_ap_cal_data().isEmpty()) {
                    downloadRecordTable();
                } else {
                    downloadCalTable();
                }
                break;
            }
            default:
                dismissSyncDialog();
                UserSession.clearSession();

                Toasty.error(this, getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
        }
    }

    void handleRecordResponse(RecordDataRes recordDataRes) {
        int state = recordDataRes.getState();
        AppLogger.info("LOGIN_ACTIVITY", "recordProcess : " + state);

        switch (state) {
            case 200: {
                // Records go in through insertServerRecordsDirty rather than the unsynced-list
                // insert used for cal data; an empty page moves on to sprints.
                AttApRecordManager.insertServerRecordsDirty(contentResolver, UserSession.getUserId(), recordDataRes.getContent().getTbl_att_ap_record());
                if (recordDataRes.getContent().getTbl_att_ap_record().isEmpty()) {
                    downloadSprintTable();
                } else {
                    downloadRecordTable();
                }
                break;
            }

            default:
                dismissSyncDialog();
                UserSession.clearSession();

                Toasty.error(this, getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Same page-then-advance step as the record handler; an empty sprint page hands over to the
     * environment table.
     */
    void handleSprintResponse(SprintDataRes sprintDataRes) {
        int state = sprintDataRes.getState();
        AppLogger.info("LOGIN_ACTIVITY", "sprintProcess : " + state);

        switch (state) {
            case 200: {
                SprintDataManager.insertSprintRecords(contentResolver, UserSession.getUserId(), sprintDataRes.getContent().getTbl_att_ap_sprint());

                if (sprintDataRes.getContent().getTbl_att_ap_sprint().isEmpty()) {
                    downloadEnvTable();
                } else {
                    downloadSprintTable();
                }
                break;
            }

            default:
                dismissSyncDialog();
                UserSession.clearSession();

                Toasty.error(this, getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    void handleEnvResponse(EnvDataRes envDataRes) {
        int state = envDataRes.getState();
        AppLogger.info("LOGIN_ACTIVITY", "envProcess : " + state);

        switch (state) {
            case 200: {
                EnvDataManager.insertEnvRecords(contentResolver, UserSession.getUserId(), envDataRes.getContent().getTbl_att_ap_environment());


                // An empty environment page ends the whole sync: the dialog closes,
                // KID_REGISTER_INFO is emptied, a success toast shows and the activity finishes.
                // For example, pages of 3, 1 and 0 rows cause three environment requests and then
                // the finish.
                if (envDataRes.getContent().getTbl_att_ap_environment().isEmpty()) {
                    dismissSyncDialog();

                    PreferenceStore.putString("KID_REGISTER_INFO", "");
                    Toasty.success(this, getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                    finish();
                } else {
                    downloadEnvTable();
                }
                break;
            }
            default:

                dismissSyncDialog();
                // The session is cleared even though earlier tables may already have been inserted
                // locally.
                UserSession.clearSession();

                Toasty.error(this, getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Delivered on the main thread. Only events naming LOGIN_ACTIVITY close this screen, and
     * comparing from the constant side also copes with a null name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(ActivityFinishEvent event) {

        if ("LOGIN_ACTIVITY".equals(event.activityName)) {
            finish();
        }
    }
}
