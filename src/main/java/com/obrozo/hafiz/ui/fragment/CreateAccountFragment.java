/*
 * Registration form fragment. It validates email, password, retyped password, name and birthday in
 * that order, then branches on the age computed from the birthday. Under 18, the filled
 * CreateAccount goes as JSON to GetParentCodeActivity and the host activity finishes. Otherwise a
 * terms dialog is shown for a server URL. createAccount encrypts the password and enqueues the
 * register call, whose result is handled by handleRegisterResponse. The context field, set in
 * onAttach, backs the toasts, the network check and the progress dialog.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.event.ActivityFinishEvent;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.CreateAccount;
import com.obrozo.hafiz.modules.cloud.body.response.NotificationBody;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.CryptoUtils;
import com.obrozo.hafiz.modules.common.DateUtils;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.ui.activity.GetParentCodeActivity;
import com.obrozo.hafiz.ui.widget.LBDatePickerDialog;
import com.obrozo.hafiz.ui.widget.TermOfUseDialog;

import es.dmoral.toasty.Toasty;

import java.security.GeneralSecurityException;

public class CreateAccountFragment extends Fragment {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_retype_password)
    EditText etRetypePassword;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_female)
    TextView tvFemale;
    @Bind(R.id.tv_male)
    TextView tvMale;
    @Bind(R.id.rl_birthday)
    RelativeLayout rlBirthday;

    /**
     * Gender code sent with the account: "f" by default, then set by the gender taps; the
     * highlight is changed separately in updateGenderButtons.
     */
    private String gender = "f";
    private com.afollestad.materialdialogs.MaterialDialog progressDialog;
    /**
     * Copied into the account and the terms URL; it starts empty, so isBirthdayValid fails until
     * something assigns it.
     */
    String birthday = "";
    private com.google.gson.Gson gson = new com.google.gson.Gson();
    okhttp3.MediaType jsonMediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");

    NotificationBody notification = null;

    /**
     * Replaced with a new RegisterHandler on every onResume.
     */
    RegisterHandler accountStateListener;
    TermOfUseDialog termOfUseDialog;

    /**
     * Null until onAttach runs.
     */
    Context context;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The platform Fragment calls onAttach(Context) only from API 23, so older releases get
        // their context here and newer ones skip this assignment.
        if(Build.VERSION.SDK_INT < 23) {
            AppLogger.verbose("CreateAccountFragment", "onAttach activity");
            this.context = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.verbose("CreateAccountFragment", "onAttach context");
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initStateListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.register_btn)
    public void onClick() {
        // Offline taps stop here with a toast, so no validation or submission runs.
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(context);
        if(!isNetworkConnected){
            Toasty.error(context, getResources().getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
        }else {
            submitRegistration();
        }
    }

    @OnClick(R.id.tv_male)
    public void onMaleClick(){
        updateGenderButtons(false);
        gender = "m";
    }

    @OnClick(R.id.tv_female)
    public void onFemaleClick(){
        updateGenderButtons(true);
        gender = "f";
    }

    private void updateGenderButtons(boolean isFemale){
        if(isFemale){
            tvFemale.setTextColor(Color.WHITE);
            tvFemale.setBackgroundResource(R.drawable.gender_press);
            tvMale.setTextColor(Color.parseColor("#3F51B5"));
            tvMale.setBackgroundResource(R.drawable.gender_normal);
        }else{
            tvMale.setTextColor(Color.WHITE);
            tvMale.setBackgroundResource(R.drawable.gender_press);
            tvFemale.setTextColor(Color.parseColor("#3F51B5"));
            tvFemale.setBackgroundResource(R.drawable.gender_normal);
        }
    }

    /**
     * Opens the picker preset to year 1990, month index 0, day 1, anchored to the bottom of the
     * screen; the result goes to a BirthdayDateSetListener holding this fragment.
     */
    @OnClick(R.id.rl_birthday)
    void onBirthday() {
        int[] yearMonthDay = new int[3];
        yearMonthDay[0] = 1990;
        yearMonthDay[1] = 0;
        yearMonthDay[2] = 1;
        LBDatePickerDialog datePickerDialog = new LBDatePickerDialog(getActivity(),
                R.style.LBDialogTheme, new BirthdayDateSetListener(this), yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);
        datePickerDialog.setDisplayPosition(Gravity.BOTTOM);
        datePickerDialog.show();
    }

    private boolean isEmailValid(){
        String email = etEmail.getText().toString().trim();
        String emailRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        if (email.equals("")){
            Toasty.error(context, getString(R.string.email_empty), Toast.LENGTH_SHORT).show();
        }else if(!email.matches(emailRegex)){
            Toasty.error(context, getString(R.string.email_format_incorrect), Toast.LENGTH_SHORT).show();
        }
        return !email.equals("") && email.matches(emailRegex);
    }

    /**
     * The two lookaheads demand at least one ASCII letter and one digit within 6 to 20 characters.
     * "abc123" passes, "abcdef" fails the digit check and "123456" fails the letter check. The
     * text is checked untrimmed.
     */
    private boolean isPasswordValid(){
        String password = etPassword.getText().toString();
        String passwordFormat = "^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$";
        if (password.equals("")){
            Toasty.error(context, getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
        }else if(!password.matches(passwordFormat)){
            Toasty.error(context, getString(R.string.password_format_error), Toast.LENGTH_SHORT).show();
        }
        return !password.equals("") && password.matches(passwordFormat);
    }

    /**
     * Compares the two texts exactly; an empty retype reuses the empty-password message.
     */
    private boolean isRetypePasswordValid(){
        String password = etPassword.getText().toString();
        String retypePassword = etRetypePassword.getText().toString();
        if (retypePassword.equals("")){
            Toasty.error(context, getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
        }else if(!retypePassword.equals(password)){
            Toasty.error(context, getString(R.string.retype_password_dissimilar), Toast.LENGTH_SHORT).show();
        }
        return !retypePassword.equals("") && password.equals(retypePassword);
    }

    /**
     * TextUtils.isEmpty rejects only null or zero length, so a name of spaces passes.
     */
    private boolean isNameValid(){
        String name = etName.getText().toString();
        if (!TextUtils.isEmpty(name)){
            return true;
        }else {
            Toasty.error(context, getString(R.string.name_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean isBirthdayValid(){
        if (!TextUtils.isEmpty(birthday)){
            return true;
        }else {
            Toasty.error(context, getString(R.string.birthday_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void submitRegistration(){
        // The && chain stops at the first failing check, so each tap shows at most one error
        // toast.
        if (isEmailValid()&&isPasswordValid()&&isRetypePasswordValid()&&isNameValid()&&isBirthdayValid()){
            Log.d("CreateAccountFragment", "birthday:" + birthday + " getAge: " + DateUtils.calculateAge(birthday));
            // Under 18 makes no server call here. The account travels in the KID_INFO extra
            // without a eula value, and the host activity is finished.
            if(DateUtils.calculateAge(birthday) < 18){
                CreateAccount account = new CreateAccount();
                String email = etEmail.getText().toString().trim();
                String userName = etName.getText().toString();
                String password = etPassword.getText().toString().trim();
                String passwordEncypt;
                try {
                    // If encryption throws, submission ends with only a stack trace.
                    passwordEncypt = CryptoUtils.encrypt("<ENCRYPTION_KEY>", password);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    return;
                }
                AppLogger.log("dev r", "email = " + email + " userName = " + userName);

                account.setUser_name(userName);
                account.setEmail_address(email);
                account.setPassword(passwordEncypt);
                account.setApp_id(1);
                account.setGender(gender);
                account.setBirthday(birthday);
                Intent intent = new Intent(getActivity(), GetParentCodeActivity.class);
                intent.putExtra("KID_INFO", gson.toJson(account));
                startActivity(intent);
                getActivity().finish();
            }else {
                StringBuilder sb = new StringBuilder();
                sb.append(RetrofitClient.serverUrl() + "policies/?eula&");
                sb.append(etEmail.getText().toString().trim());
                sb.append("&");
                sb.append(birthday);
                String url = sb.toString();
                Log.d("CreateAccountFragment", "url: " + url);
                showTermOfUse(url);
            }
        }

    }

    private void showTermOfUse(String url){
        // Accept and deny go to listeners holding this fragment; touches outside the dialog do not
        // close it.
        termOfUseDialog = new TermOfUseDialog(getActivity(), new TermsAcceptListener(this), new TermsDenyListener(this));
        termOfUseDialog.init(url);
        termOfUseDialog.setCanceledOnTouchOutside(false);
        termOfUseDialog.show();

        // 设置宽度
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The size is set after show(): on a 1080 by 1920 display the dialog becomes 972 by 1536
        // pixels.
        WindowManager.LayoutParams lp = termOfUseDialog.getWindow().getAttributes();
        lp.width = (int)(display.getWidth() * 0.9); //设置宽度
        lp.height = (int)(display.getHeight() * 0.8); //设置高度
        termOfUseDialog.getWindow().setAttributes(lp);
    }

    /**
     * Builds the same account as the under-18 path plus an empty eula. Retrofit's enqueue returns
     * at once, and the outcome reaches a RegisterCallback holding this fragment.
     */
    final void createAccount() {
        final CreateAccount account = new CreateAccount();
        String email = etEmail.getText().toString().trim();
        String userName = etName.getText().toString();
        String password = etPassword.getText().toString().trim();
        String passwordEncypt;
        try {
            passwordEncypt = CryptoUtils.encrypt("<ENCRYPTION_KEY>", password);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return;
        }
        AppLogger.log("dev r", "email = " + email + " userName = " + userName);

        account.setUser_name(userName);
        account.setEmail_address(email);
        account.setPassword(passwordEncypt);
        account.setApp_id(1);
        account.setGender(gender);
        account.setBirthday(birthday);
        account.setEula("");
        Log.d("CreateAccountFragment", " Account paras: " + account.toString());

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        RetrofitClient.getInstance().getRetrofit().create(ApiService.class)
                .register(account)
                .enqueue(new RegisterCallback(this));
    }

    private void initStateListener() {
        this.accountStateListener = new RegisterHandler(this);
    }

    /**
     * Indeterminate, non-cancelable dialog; each call builds a new one and overwrites the field.
     */
    final void showProgress() {
        progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .title(R.string.register)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Dismisses and clears only a showing dialog; one that is no longer showing stays referenced.
     */
    final void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * 200 stores the user JSON under USER, clears KID_REGISTER_INFO and posts an
     * ActivityFinishEvent for CreateAccountActivity on the default EventBus. 501 reports an email
     * already registered. 502 and 503 both show the network error. Any other state shows the
     * server's message.
     */
    void handleRegisterResponse(User user) {
        int state = user.getState();
        Log.d("CreateAccountFragment", "responseProcess  state: " + state);
        if (state == 200) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            AppLogger.log("CreateAccountFragment", gson.toJson(user));
            PreferenceStore.putString("USER", gson.toJson(user));
            Toasty.success(context, getString(R.string.register_success), Toast.LENGTH_SHORT).show();
            Log.d("CreateAccountFragment", "User: " + gson.toJson(user));
            PreferenceStore.putString("KID_REGISTER_INFO", "");
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityFinishEvent("CreateAccountActivity"));

        } else if (state == 501) {
            Toasty.error(context, getString(R.string.msg_email_has_registered), Toast.LENGTH_SHORT).show();
        } else if (state == 502) {
            Toasty.error(context, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        } else if (state == 503) {
            Toasty.error(context, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        } else {
            Toasty.error(context, user.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
