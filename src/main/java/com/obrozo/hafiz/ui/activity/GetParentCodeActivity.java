/*
 * Second step of a kid's sign-up, where a parent's approval is requested and an approval code is
 * entered before the account is created. onCreate reads the pending account as JSON from the
 * intent, fills the greeting text, attaches listener objects built with this activity and
 * registers a broadcast receiver. The static pageTwoShown flag picks whether the email page with
 * its send button or the key page with its submit button is visible. sendGuardianRequest posts the
 * guardian request with OkHttp, and registerAccount creates the account through Retrofit.
 * onRegisterResponse turns the server state code into a stored user and a finish, or into an error
 * toast.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.ActivityFinishEvent;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.CreateAccount;
import com.obrozo.hafiz.modules.cloud.body.request.GuardianBody;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import es.dmoral.toasty.Toasty;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class GetParentCodeActivity extends Activity {

    public static final String TAG = GetParentCodeActivity.class.getSimpleName();
    /**
     * Static, so the value is shared by every instance and survives this activity being recreated
     * in the same process. updatePageVisibility reads it on each call.
     */
    static boolean pageTwoShown = false;
    static String kidInfoCache = null;
    static String cachedEmail = null;
    private String kidInfo;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_check_email)
    ImageView ivCheckEmail;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.page_one_layout)
    RelativeLayout pageOneLayout;
    @Bind(R.id.iv_check_key)
    ImageView ivCheckKey;
    @Bind(R.id.et_key)
    EditText etKey;
    @Bind(R.id.page_two_layout)
    RelativeLayout pageTwoLayout;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.layout_send)
    LinearLayout layoutSend;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.tv_code_note)
    TextView tvCodeNote;
    ProgressDialog progressDialog;
    CreateAccount userAccount;
    MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    Gson gson = new Gson();
    GetParentCodeHandler parentNetHelper;
    private GetParentCodeReceiver resetReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_code);
        ButterKnife.bind(GetParentCodeActivity.this);

        // The intent must carry KID_INFO as CreateAccount JSON. Without it Gson returns null for
        // userAccount, and setNoteTexts dereferences userAccount right afterwards.
        kidInfo = getIntent()
                .getStringExtra("KID_INFO");
        userAccount = gson.fromJson(kidInfo, CreateAccount.class);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_waiting));
        // Not cancelable, so back presses and outside touches cannot dismiss the dialog while it
        // is shown.
        progressDialog.setCancelable(false);

        parentNetHelper = new GetParentCodeHandler(this);
        // Order matters here: setNoteTexts needs userAccount parsed above, and bindListeners needs
        // the fields ButterKnife filled in.
        setNoteTexts();
        bindListeners();
        registerResetReceiver();
    }

    private void setNoteTexts() {

        // The greeting is the say_hi text, then the kid's user name from the parsed account, then
        // the approval text, joined with no added separators.
        String information = getString(R.string.say_hi) +
                userAccount.getUser_name() +
                getString(R.string.parent_approval_content);
        tvNote.setText(information);
        tvCodeNote.setText(R.string.enter_code_info);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is set in onCreate, so it is normally non-null here. The check avoids
        // calling unregister on a receiver that was never registered.
        if (resetReceiver != null) {
            unregisterReceiver(resetReceiver);
        }
    }

    /**
     * Listens for two app-defined result actions plus the system connectivity change. From API 33
     * the receiver is registered as not exported, so other apps cannot send to it, while system
     * broadcasts still arrive. Older versions use the plain overload.
     */
    private void registerResetReceiver() {
        resetReceiver = new GetParentCodeReceiver(this);
        IntentFilter inf = new IntentFilter();
        inf.addAction("action.Request.Password.Reset.Result");
        inf.addAction("action.Reset.Password.Result");
        inf.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resetReceiver, inf, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resetReceiver, inf);
        }
    }

    /**
     * Shows either page one with the send button or page two with the submit button, never a mix.
     * Whatever changes pageTwoShown has to call this for the screen to follow.
     */
    final void updatePageVisibility() {
        if (!pageTwoShown) {
            pageOneLayout.setVisibility(View.VISIBLE);
            pageTwoLayout.setVisibility(View.GONE);
            layoutSend.setVisibility(View.VISIBLE);
            layoutSubmit.setVisibility(View.GONE);
        } else {
            pageOneLayout.setVisibility(View.GONE);
            pageTwoLayout.setVisibility(View.VISIBLE);
            layoutSend.setVisibility(View.GONE);
            layoutSubmit.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new GetParentCodeLoginClickListener(this));
        tvSubmit.setOnClickListener(new GetParentCodeSendClickListener(this));
        tvSend.setOnClickListener(new GetParentCodeEmailClickListener(this));
        etEmail.setOnFocusChangeListener(new GetParentCodeKeyFocusListener(this));
        etKey.setOnFocusChangeListener(new GetParentCodeEmailFocusListener(this));
    }


    /**
     * Builds the guardian body from the stored account's email and user name plus the given key.
     * It serialises the body with Gson and posts it as UTF-8 JSON to the base URL plus
     * users/guardian. enqueue returns at once, and OkHttp delivers the result to
     * GetParentCodeCallback on a background thread.
     */
    final void sendGuardianRequest(String key) {
        OkHttpClient client = NetworkUtils.getHttpClient();
        GuardianBody body = new GuardianBody();
        body.setEmail_address(userAccount.getEmail_address());
        body.setGuardian(key);
        body.setName(userAccount.getUser_name());
        String bodyJson = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(jsonMediaType, bodyJson);
        Request request = new Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/guardian")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new GetParentCodeCallback(this));
    }

    /**
     * Sets the check icon to success or error and returns the result. Only the failure case also
     * shows a toast.
     */
    final boolean validateEmailField() {
        boolean valid = isEmailValid();
        if (valid) {
            ivCheckEmail.setImageResource(R.mipmap.check_success);
        } else {
            ivCheckEmail.setImageResource(R.mipmap.check_error);
            Toasty.error(
                    this,
                    getString(R.string.email_format_incorrect),
                    Toast.LENGTH_SHORT
            ).show();
        }
        return valid;
    }

    private boolean isEmailValid() {
        String email = etEmail.getText().toString().trim();
        return !email.equals("") &&
                email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");

    }

    /**
     * A key counts as filled if it has any non-blank text after trimming. Unlike the email check,
     * a failure only swaps the icon and shows no toast.
     */
    final boolean validateKeyField() {
        boolean valid = isKeyFilled();
        if (valid) {
            ivCheckKey.setImageResource(R.mipmap.check_success);
        } else {
            ivCheckKey.setImageResource(R.mipmap.check_error);
        }
        return valid;
    }

    private boolean isKeyFilled() {
        String key = etKey.getText().toString().trim();
        return !key.equals("");
    }

    /**
     * Back always opens LoginActivity and finishes this screen, instead of returning to whatever
     * started it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The branch depends on the server's state code. 200 stores the user JSON under USER,
     * overwrites KID_REGISTER_INFO with an empty string, posts a finish event and closes. 501
     * means the email is already registered. 502 and 503 both show the network error. Any other
     * code shows error_c followed by the server message.
     */
    final void onRegisterResponse(User user) {
        int res = user.getState();
        if (200 == res) {
            String userStr = new Gson().toJson(user);
            PreferenceStore.putString("USER", userStr);
            Toasty.success(
                    this,
                    getString(R.string.register_success),
                    Toast.LENGTH_SHORT
            ).show();
            PreferenceStore.putString("KID_REGISTER_INFO", "");
            // The event carries this class's simple name as its tag, so EventBus subscribers can
            // tell which screen finished.
            EventBus.getDefault().post(new ActivityFinishEvent(TAG));
            finish();
        } else if (501 == res) {
            Toasty.error(
                    this,
                    getString(R.string.msg_email_has_registered),
                    Toast.LENGTH_SHORT
            ).show();
        } else if (502 == res) {
            Toasty.error(
                    this,
                    getString(R.string.msg_network_error),
                    Toast.LENGTH_SHORT
            ).show();
        } else if (503 == res) {
            Toasty.error(
                    this,
                    getString(R.string.msg_network_error),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            Toasty.error(
                    this,
                    getString(R.string.error_c) +
                            user.getMessage(),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Copies name, email, password, gender and birthday from the account parsed in onCreate, fixes
     * the app id at 1 and takes the EULA version from the caller. Retrofit's enqueue runs the
     * register call asynchronously and passes the outcome to GetParentCodeRetrofitCallback.
     */
    final void registerAccount(String eula_version) {
        CreateAccount account = new CreateAccount();
        account.setUser_name(userAccount.getUser_name());
        account.setEmail_address(userAccount.getEmail_address());
        account.setPassword(userAccount.getPassword());
        account.setApp_id(1);
        account.setGender(userAccount.getGender());
        account.setBirthday(userAccount.getBirthday());
        account.setEula(eula_version);
        Log.d(TAG, " Account paras: " + account.toString());
        RetrofitClient.getInstance()
                .getRetrofit()
                .create(ApiService.class)
                .register(account)
                .enqueue(new GetParentCodeRetrofitCallback(this));
    }
}
