/*
 * Shows a kid account saved earlier as JSON under KID_REGISTER_INFO and sends it to the register
 * call once the user confirms. onCreate parses that JSON into registerInfo and kidAccount, fills
 * the read-only fields, attaches the click listeners and registers a broadcast receiver; the
 * listeners and the receiver are each built with this activity. submitAccount builds a new
 * CreateAccount from kidAccount plus the entered key and enqueues the Retrofit register call.
 * handleRegisterResult then acts on the returned User. On success the user JSON is stored under
 * USER and the register info is set to an empty string, the value that onCreate's check treats as
 * missing.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.CreateAccount;
import com.obrozo.hafiz.modules.cloud.body.request.KidRegisterInfo;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import es.dmoral.toasty.Toasty;

import okhttp3.MediaType;

/**
 * Shows the stored kid registration info and submits the account once confirmed.
 */

public class DelayRegisterActivity extends Activity {

    public static final String TAG = DelayRegisterActivity.class.getSimpleName();
    /**
     * The shared Gson instance is used only to parse the stored register info in onCreate.
     */
    private com.google.gson.Gson gson = new com.google.gson.Gson();
    private KidRegisterInfo registerInfo;
    /**
     * The source for both the displayed values and the submitted account, so it must be set before
     * populateFields or submitAccount runs.
     */
    private CreateAccount kidAccount;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.email_image)
    ImageView emailImage;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.rl_email)
    RelativeLayout rlEmail;
    @Bind(R.id.email_divide_line)
    View emailDivideLine;
    @Bind(R.id.iv_name)
    ImageView ivName;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.iv_gender)
    ImageView ivGender;
    @Bind(R.id.tv_female)
    TextView tvFemale;
    @Bind(R.id.tv_male)
    TextView tvMale;
    @Bind(R.id.rl_gender)
    RelativeLayout rlGender;
    @Bind(R.id.iv_birthday)
    ImageView ivBirthday;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.et_key)
    EditText etKey;
    @Bind(R.id.rl_key)
    RelativeLayout rlKey;
    @Bind(R.id.page_two_layout)
    RelativeLayout pageTwoLayout;
    @Bind(R.id.v_center)
    View vCenter;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_abandon)
    TextView tvAbandon;
    @Bind(R.id.layout_submit)
    RelativeLayout layoutSubmit;

    MediaType jsonMediaType
            = MediaType.parse("application/json; charset=utf-8");
    DelayRegisterHandler inputWatcher;
    ProgressDialog progressDialog;
    private DelayRegisterReceiver resultReceiver;
    static String sStatus;

    /**
     * bind must follow setContentView, because every view lookup is required. When the register
     * info is missing, the early return skips the fields, the listeners and the receiver;
     * resultReceiver then stays null, and onDestroy skips unregistering.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_register);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_waiting));
        progressDialog.setCancelable(false);
        inputWatcher = new DelayRegisterHandler(this);

        // The empty default means that a missing key and a stored empty string take the same path:
        // a warning toast, then finish.
        String kidRegisterInfo = PreferenceStore.getPrefs(this).getString("KID_REGISTER_INFO", "");
        if (TextUtils.isEmpty(kidRegisterInfo)) {
            Toasty.warning(DelayRegisterActivity.this, "Can not find register information", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Gson maps the JSON into KidRegisterInfo, and its kid account is kept for later use.
        registerInfo = gson.fromJson(kidRegisterInfo, KidRegisterInfo.class);
        kidAccount = registerInfo.getKidAccount();

        populateFields();
        setClickListeners();
        registerResultReceiver();
    }

    private void populateFields() {
        tvEmail.setText(kidAccount.getEmail_address());
        tvBirthday.setText(kidAccount.getBirthday());
        etName.setText(kidAccount.getUser_name());

        // gender: f, m
        updateGenderButtons(kidAccount.getGender());

    }

    /**
     * Only the exact value "f" selects female; "m" and every other value highlight male. The
     * selected button gets white text on gender_press, the other gets the fixed colour on
     * gender_normal. gender must not be null, because equals is called on it.
     */
    private void updateGenderButtons(String gender) {
        if (gender.equals("f")) {
            tvFemale.setTextColor(Color.WHITE);
            tvFemale.setBackgroundResource(R.drawable.gender_press);
            tvMale.setTextColor(Color.parseColor("#3F51B5"));
            tvMale.setBackgroundResource(R.drawable.gender_normal);
        } else {
            tvMale.setTextColor(Color.WHITE);
            tvMale.setBackgroundResource(R.drawable.gender_press);
            tvFemale.setTextColor(Color.parseColor("#3F51B5"));
            tvFemale.setBackgroundResource(R.drawable.gender_normal);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * unregisterReceiver runs only when registerResultReceiver completed in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
    }

    /**
     * The receiver listens for the two custom result actions and for connectivity changes. From
     * API level 33 on, the RECEIVER_NOT_EXPORTED flag is passed, so the receiver gets broadcasts
     * only from this app and from the system.
     */
    private void registerResultReceiver() {
        resultReceiver = new DelayRegisterReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.Request.Password.Reset.Result");
        filter.addAction("action.Reset.Password.Result");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, filter);
        }
    }

    /**
     * Back, submit and abandon each get a separate listener instance that holds this activity.
     */
    private void setClickListeners() {
        ivBack.setOnClickListener(new DelayRegisterCancelListener(this));
        tvSubmit.setOnClickListener(new DelayRegisterSubmitListener(this));
        tvAbandon.setOnClickListener(new AbandonClickListener(this));
    }

    /**
     * The key is trimmed first, so a key of only spaces counts as not entered: "  " becomes "" and
     * the method returns false.
     */
    final boolean isKeyEntered() {
        String key = etKey.getText().toString().trim();
        return !key.equals("");
    }

    /**
     * Back finishes without clearing KID_REGISTER_INFO, so the same info is shown on the next
     * launch.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * The branch follows user.getState(), so user must not be null. Only 200 stores the user,
     * shows success, blanks the register info and finishes. 501 shows the email-registered
     * message, 502 and 503 both show the network error message, and any other code shows error_c
     * followed by the server message; for example, state 400 with message "x" shows error_c + "x".
     * On every non-200 code the activity stays open.
     */
    final void handleRegisterResult(User user) {

        int result = user.getState();
        if (result == 200) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String userInfoJson = gson.toJson(user);
            PreferenceStore.putString("USER", userInfoJson);
            Toasty.success(this, getString(R.string.register_success), Toast.LENGTH_SHORT).show();
            PreferenceStore.putString("KID_REGISTER_INFO", "");   // 登录成功，注册信息不再有效
            finish();
        } else if (result == 501) {
            Toasty.error(DelayRegisterActivity.this, getString(R.string.msg_email_has_registered), Toast.LENGTH_SHORT).show();
        } else if (result == 502) {
            Toasty.error(DelayRegisterActivity.this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        } else if (result == 503) {
            Toasty.error(DelayRegisterActivity.this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        } else {
            Toasty.error(DelayRegisterActivity.this, getString(R.string.error_c) + user.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Name, email, password, gender and birthday are copied from kidAccount into a new
     * CreateAccount. The app id is fixed at 1, and the entered key goes into the eula field. Only
     * the name and email are written to the log.
     */
    final void submitAccount(String key) {
        CreateAccount account = new CreateAccount();
        account.setUser_name(kidAccount.getUser_name());
        account.setEmail_address(kidAccount.getEmail_address());
        account.setPassword(kidAccount.getPassword());
        account.setApp_id(1);
        account.setGender(kidAccount.getGender());
        account.setBirthday(kidAccount.getBirthday());
        account.setEula(key);
        Log.d(TAG, " Account paras: " + account.getUser_name() + ", " + account.getEmail_address());

        // enqueue sends the request asynchronously, and the response or failure is delivered to a
        // RegisterResponseCallback that holds this activity.
        RetrofitClient.getInstance().getRetrofit().create(ApiService.class)
                .register(account)
                .enqueue(new RegisterResponseCallback(this));

    }

}
