/*
 * Runs a two-page password reset screen. Page one collects an email that requestResetEmail posts
 * on its own; page two collects a key and a new password typed twice, which submitNewPassword
 * posts together with the email. onCreate binds the views, attaches click and focus listeners, and
 * registers one broadcast receiver for two result actions and connectivity changes; onDestroy
 * unregisters that receiver. The static pageTwoShown flag decides which page is visible,
 * updatePageVisibility applies it, and onBackPressed uses the same flag either to step back to
 * page one or to leave for the login screen. Both requests go as JSON through OkHttp to the same
 * users/password URL, and their replies arrive asynchronously in callback objects.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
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
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.body.request.PWEmailBody;
import com.obrozo.hafiz.modules.cloud.body.request.PWUpdateBody;
import com.obrozo.hafiz.modules.common.NetworkUtils;

import es.dmoral.toasty.Toasty;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ResetPasswordActivity extends Activity{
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
    @Bind(R.id.iv_check_new_password)
    ImageView ivCheckNewPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.iv_check_retype_password)
    ImageView ivCheckRetypePassword;
    @Bind(R.id.et_retype_password)
    EditText etRetypePassword;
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
    static String savedEmail;
    static String savedKey;
    static String savedPassword;
    /**
     * Because it is static, this flag is shared by every instance of the activity and outlives a
     * single instance within the process.
     */
    static boolean pageTwoShown;
    ResetPasswordHandler presenter;
    ProgressDialog loadingDialog;
    Gson gson = new Gson();
    /**
     * Used as the content type for both request bodies, so RequestBody.create encodes the JSON
     * text as UTF-8.
     */
    MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Kept in a field so onDestroy can unregister exactly the receiver that was registered here.
     */
    private ResetResultReceiver resultReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.msg_waiting));
        // With cancelable off, neither the back key nor an outside tap dismisses the dialog; only
        // code can close it.
        loadingDialog.setCancelable(false);
        presenter = new ResetPasswordHandler(this);
        setClickListeners();
        // Registered last, after the views, dialog and presenter exist. CONNECTIVITY_ACTION is a
        // sticky broadcast, so it can be delivered soon after registration.
        registerResultReceiver();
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
    protected void onDestroy(){
        super.onDestroy();
        // unregisterReceiver throws when the receiver was never registered, so the null check
        // covers an onCreate that stopped before registerResultReceiver ran.
        if(resultReceiver!=null)
            unregisterReceiver(resultReceiver);
    }

    private void registerResultReceiver() {
        resultReceiver = new ResetResultReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.Request.Password.Reset.Result");
        intentFilter.addAction("action.Reset.Password.Result");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the receiver is registered as not exported, so the two custom result actions
        // are accepted only from this app. System broadcasts such as CONNECTIVITY_ACTION still
        // arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver,intentFilter);
        }
    }

    /**
     * Each branch sets all four views, so exactly one content page and its matching button row
     * (send or submit) are ever visible together.
     */
    final void updatePageVisibility(){
        if(pageTwoShown==true){
            pageOneLayout.setVisibility(View.GONE);
            pageTwoLayout.setVisibility(View.VISIBLE);
            layoutSend.setVisibility(View.GONE);
            layoutSubmit.setVisibility(View.VISIBLE);
        }else{
            pageOneLayout.setVisibility(View.VISIBLE);
            pageTwoLayout.setVisibility(View.GONE);
            layoutSend.setVisibility(View.VISIBLE);
            layoutSubmit.setVisibility(View.GONE);
        }
    }

    private void setClickListeners(){
        ivBack.setOnClickListener(new BackClickListener(this));
        tvSubmit.setOnClickListener(new ResetSubmitClickListener(this));
        tvSend.setOnClickListener(new RequestResetClickListener(this));
        etEmail.setOnFocusChangeListener(new EmailFocusListener(this));
        etKey.setOnFocusChangeListener(new KeyFocusListener(this));
        etNewPassword.setOnFocusChangeListener(new NewPasswordFocusListener(this));
        etRetypePassword.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
    }

    /**
     * Serialises email, password and token with Gson and enqueues the POST on OkHttp's own
     * threads. This method returns at once, and ResetPasswordCallback gets the activity so it can
     * act on the reply.
     */
    final void submitNewPassword(String email, String newPassword, String token){
        OkHttpClient okHttpClient = NetworkUtils.getHttpClient();
        PWUpdateBody updateBody = new PWUpdateBody();
        updateBody.setEmail_address(email);
        updateBody.setPassword(newPassword);
        updateBody.setToken(token);
        String pwUpdateBodyString = gson.toJson(updateBody);
        RequestBody requestBody = RequestBody.create(jsonMediaType, pwUpdateBodyString);
        okHttpClient.newCall(new Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/password")
                .post(requestBody)
                .build())
                .enqueue(new ResetPasswordCallback(this));
    }

    /**
     * Uses the same URL and method as submitNewPassword; the two requests differ only in their
     * body, which here holds just the email.
     */
    final void requestResetEmail(String email){
        OkHttpClient okHttpClient = NetworkUtils.getHttpClient();
        PWEmailBody pwEmailBody = new PWEmailBody();
        pwEmailBody.setEmail_address(email);
        String pwEmailParamString = gson.toJson(pwEmailBody);
        RequestBody requestBody = RequestBody.create(jsonMediaType, pwEmailParamString);
        okHttpClient.newCall(new Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/password")
                .post(requestBody)
                .build())
                .enqueue(new RequestPasswordResetCallback(this));
    }

    /**
     * Validates the email field, shows a success or error icon, adds an error toast on failure,
     * and returns the result so the caller can decide whether to continue.
     */
    final boolean checkEmailFormat(){
        boolean result = isEmailValid();
        if(result==true){
            ivCheckEmail.setImageResource(R.mipmap.check_success);
        }else{
            ivCheckEmail.setImageResource(R.mipmap.check_error);
            Toasty.error(this, getString(R.string.email_format_incorrect), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean isEmailValid(){
        // Trimming means surrounding spaces don't cause a rejection. An empty or all-space field
        // fails before the regex runs.
        String emailAddress = etEmail.getText().toString().trim();
        if(emailAddress.equals("")){
            return false;
        }
        String emailFormat = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        if(emailAddress.matches(emailFormat)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The toast is shown before the icon changes. Unlike the key and retype checks, a failure here
     * also tells the user why.
     */
    final boolean checkNewPasswordFormat(){
        boolean result = isNewPasswordValid();
        if(result==true){
            ivCheckNewPassword.setImageResource(R.mipmap.check_success);
        }else{
            Toast.makeText(this, R.string.password_format_error , Toast.LENGTH_SHORT).show();
            ivCheckNewPassword.setImageResource(R.mipmap.check_error);
        }
        return result;
    }

    private boolean isNewPasswordValid(){
        // Not trimmed, so spaces count toward the length and stay part of the password.
        String newPassword = etNewPassword.getText().toString();
        if(newPassword.equals("")){
            return false;
        }
        // 6 to 20 characters, containing at least one letter and one digit
        String passwordFormat = "^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$";
        // Traces: "abc123" passes; "abcdef" fails the no-digit lookahead; "123456" fails the
        // no-letter lookahead; "a1b2c" fails because it is only 5 characters long.
        if(newPassword.matches(passwordFormat)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Only the icon changes; no toast is shown on a mismatch.
     */
    final boolean checkRetypePassword(){
        boolean result = isRetypePasswordMatching();
        if(result==true){
            ivCheckRetypePassword.setImageResource(R.mipmap.check_success);
        }else{
            ivCheckRetypePassword.setImageResource(R.mipmap.check_error);
        }
        return result;
    }

    private boolean isRetypePasswordMatching(){
        String password = etNewPassword.getText().toString();
        String retypePassword = etRetypePassword.getText().toString();
        // An empty retype fails even when the new password is also empty, so two blank fields
        // never count as matching.
        if(retypePassword.equals("")){
            return false;
        }else if(retypePassword.equals(password)){
            return true;
        }
        return false;
    }

    /**
     * Marks the key field with a success or error icon and returns whether the key is non-blank.
     * The content of the key is not checked any further.
     */
    final boolean checkKeyFilled(){
        boolean result = isKeyFilled();
        if(result==true){
            ivCheckKey.setImageResource(R.mipmap.check_success);
        }else{
            ivCheckKey.setImageResource(R.mipmap.check_error);
        }
        return result;
    }

    private boolean isKeyFilled(){
        // Trimmed, so a key made only of spaces counts as empty.
        String key = etKey.getText().toString().trim();
        if(key.equals("")) return false;
        return true;
    }

    /**
     * On page one, back opens LoginActivity and finishes this screen. On page two, it only clears
     * the flag and redraws, which returns to page one and keeps the activity open.
     */
    @Override
    public void onBackPressed(){
        if(pageTwoShown==false){
            Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else{
            pageTwoShown=false;
            updatePageVisibility();
        }
    }
}
