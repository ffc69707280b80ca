/*
 * Screen where a user types an invite code to join a group. Clicking join checks the code and
 * schedules handler message 10000. It then sends a join request through the Retrofit ApiService on
 * an IO thread, and JoinGroupObserver receives the result on the main thread. joinCode keeps the
 * entered code so selectGroup can send it again later, and fetchGroupList requests the group list
 * through OkHttp. Message 10000 is shared state: joinGroup schedules it and dismissProgressDialog
 * removes it.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.JoinGroup;
import com.obrozo.hafiz.modules.cloud.body.request.SelectGroup;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.Request;

public class AddGroupActivity extends Activity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_join)
    Button btJoin;


    private MaterialDialog progressDialog;

    /**
     * Receives message 10000 from joinGroup. dismissProgressDialog removes that same id, so the
     * two must keep matching.
     */
    Handler handler = new AddGroupHandler(this);
    Gson gson = new Gson();
    MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    private ApiService groupApi;

    /**
     * Code of the latest join attempt, read by selectGroup. Before any join it is null, and
     * selectGroup sends it as it stands.
     */
    String joinCode = null;

    String pendingGroup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);

        // Created in onCreate, before any click can reach joinGroup, which needs it.
        groupApi = RetrofitClient.getInstance().getRetrofit()
                .create(ApiService.class);

        initTitle();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only the two bound ids reach this method. Any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.back, R.id.bt_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_join:
                joinGroup();
                break;
        }
    }


    private void initTitle() {
        titleTv.setText(getString(R.string.add));
    }


    private void joinGroup() {
        // The input is trimmed, so text of only spaces counts as empty: it gets the error toast
        // and no request is sent.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toasty.error(this, getString(R.string.msg_invite_code_empty),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The message is delivered after 300 ms unless dismissProgressDialog removes it first.
        handler.sendEmptyMessageDelayed(10000, 300);

        joinCode = code;

        JoinGroup joinGroup = new JoinGroup();
        joinGroup.setGroup_id(joinCode);
        joinGroup.setStatus(1);

        // subscribeOn runs the request on the IO scheduler, and observeOn hands the result to
        // JoinGroupObserver on the main thread.
        groupApi.joinGroup(UserSession.getToken(), joinGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JoinGroupObserver(this));
    }

    /**
     * The dialog is indeterminate and cannot be cancelled by the user. The reference is kept so
     * dismissProgressDialog can close it.
     */
    final void showProgressDialog() {
        progressDialog = new MaterialDialog.Builder(this).content(R.string.please_wait).progress(true, 0).cancelable(false).show();
    }


    /**
     * Removes the pending message 10000 first so its delayed work cannot run after dismissal. With
     * no dialog showing, only the message is removed.
     */
    final void dismissProgressDialog() {
        handler.removeMessages(10000);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * The URL is the base URL plus users/grouplist, and the token goes in the Authorization
     * header. enqueue runs the call asynchronously, so GroupListCallback is called on an OkHttp
     * thread, not the main thread.
     */
    final void fetchGroupList() {
        String url = RetrofitClient.baseUrl() + "users/grouplist";
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", UserSession.getToken())
                .build();
        NetworkUtils.getHttpClient().newCall(request).enqueue(new GroupListCallback(this));

    }

    /**
     * The JSON string is built only for the debug log. Retrofit sends the SelectGroup object
     * itself, carrying joinCode, and AddGroupObserver gets the result on the main thread.
     */
    final void selectGroup() {
        SelectGroup selectGroup = new SelectGroup();
        selectGroup.setCode(joinCode);
        String json2 = gson.toJson(selectGroup);
        Log.d(AddGroupActivity.class.getSimpleName(), "selectGroup: " + json2);

        groupApi.selectGroup(UserSession.getToken(), selectGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddGroupObserver(this));
    }

}
