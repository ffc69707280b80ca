/*
 * Sends a guardian value for the current session user to the server. onCreate reads the
 * parent_email extra and the session user, and initViews shows that email and attaches the close
 * and submit listeners. sendGuardianRequest shows a non-cancelable progress dialog, then posts a
 * JSON GuardianBody, built from the user's email, the user's name and the given value, to
 * users/guardian through OkHttp. The response goes to EulaUpdateCallback.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.body.request.GuardianBody;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class EulaUpdateMinorActivity extends Activity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tv_update)
    TextView tv_update;
    @Bind(R.id.et_email)
    EditText et_email;
    /**
     * Read once from UserSession in onCreate; sendGuardianRequest dereferences its content, so a
     * session user must exist before a submit.
     */
    private User currentUser;
    ProgressDialog progressDialog;
    com.google.gson.Gson gson = new com.google.gson.Gson();
    okhttp3.MediaType jsonMediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");  // 以json方式发送请求内容
    private String parentEmail;
    Handler handler = new EulaUpdateHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula_update_minor);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // If the extra is absent, the result is null and the email field starts empty.
        parentEmail = intent.getStringExtra("parent_email");
        currentUser = UserSession.getUser();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        titleTv.setText(R.string.minor_license_update_title);
        et_email.setText(parentEmail);
        back.setOnClickListener(new EulaCloseClickListener(this));
        tv_update.setOnClickListener(new EulaSubmitClickListener(this));
    }

    /**
     * Each call creates a new ProgressDialog and replaces the field, so the dialog referenced
     * afterwards is the one from the latest request.
     */
    final void sendGuardianRequest(String number) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.msg_waiting));
        progressDialog.setCancelable(false);
        progressDialog.show();

        OkHttpClient client = NetworkUtils.getHttpClient();
        GuardianBody guardianBody = new GuardianBody();
        guardianBody.setEmail_address(currentUser.getContent().getEmail_address());
        guardianBody.setGuardian(number);
        guardianBody.setName(currentUser.getContent().getUser_name());

        String jsonStr = gson.toJson(guardianBody);
        RequestBody requestBody = RequestBody.create(jsonMediaType, jsonStr);
        // The path is appended directly to RetrofitClient.baseUrl(), so that value must end with a
        // slash.
        client.newCall(new okhttp3.Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/guardian")
                .post(requestBody)
                .build())
                .enqueue(new EulaUpdateCallback(this));
    }

    final boolean isValidEmail(String email) {
        String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        boolean result = (!email.equals("") && email.matches(regex));
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
