/*
 * Shows the user's groups in a pull-to-refresh list and fetches them from the server each time the
 * screen resumes. loadGroups queues a delayed handler message and then starts a request on an IO
 * thread. The response is delivered on the main thread to GroupListObserver. hideProgress cancels
 * that pending message and dismisses any open dialog. The activity passes itself to its handler,
 * observer and refresh listener, and they work from that shared instance. The add button opens
 * AddGroupActivity, and back closes the screen.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.response.Group;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.ui.adapter.GroupAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends Activity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.groupView)
    RecyclerView groupView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private MaterialDialog progressDialog;
    private ApiService groupApi;
    Gson gson;
    private GroupListHandler handler;
    GroupAdapter groupAdapter;
    List<Group> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouplist);
        ButterKnife.bind(this);
        // The API proxy is built once per activity from the shared Retrofit client, and every
        // loadGroups call reuses it.
        groupApi =  RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        gson = new Gson();
        handler = new GroupListHandler(this);
        // Must follow ButterKnife.bind, because it configures the bound swipeRefresh view.
        setupSwipeRefresh();

        AppLogger.info("GroupListActivity", "onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate fetches the list again when the user comes
        // back, for example from AddGroupActivity.
        loadGroups();
    }

    final void loadGroups(){
        // Message 1002 is posted 300 ms ahead. hideProgress removes it, so if hideProgress runs
        // within that window the message is never delivered.
        handler.sendEmptyMessageDelayed(1002,300);
        // The token is read at call time. Observing on the main thread lets the observer update
        // views directly.
        groupApi.getGroupList(UserSession.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupListObserver(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void setupSwipeRefresh() {
        // The offsets are in pixels. If dpToPx(this, 45) returned 90, the indicator would start at
        // 110 and end at 160.
        swipeRefresh.setProgressViewOffset(true, NetworkUtils.dpToPx(this,45) +20, NetworkUtils.dpToPx(this,45) +70);
        swipeRefresh.setColorSchemeColors(Color.RED,Color.BLUE);
        swipeRefresh.setOnRefreshListener(new GroupListRefreshListener(this));
    }

    final void showProgress(){
        // The progress is indeterminate and the dialog cannot be cancelled by the user, so it
        // stays open until hideProgress dismisses it.
        progressDialog = new MaterialDialog.Builder(this).content(R.string.please_wait).progress(true,0).cancelable(false).show();
    }
    final void hideProgress(){
        handler.removeMessages(1002);
        // The null and isShowing checks make hideProgress harmless when no dialog is up. Clearing
        // the reference lets a later showProgress start fresh.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    @OnClick({R.id.add, R.id.back})
    public void onViewClicked(View view) {
        // Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.add:
                AppLogger.info("GroupListActivity","Add click");
                startActivity(new Intent(this, AddGroupActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
