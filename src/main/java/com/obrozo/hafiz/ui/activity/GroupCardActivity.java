/*
 * Shows one group, received as JSON in the GROUP_EXTRA extra, with its name, its parent or a
 * top-group label, up to four tags and whether the group matches the session's current group.
 * Tapping the set-group row asks the server to select this group. Quit first opens a confirmation
 * dialog, and quitGroup sends a join request with status -1. Both network calls run on the io
 * scheduler and report to observer objects on the main thread. Before each call, message 1000 is
 * posted to waitHandler, and dismissWaitDialog removes any pending message 1000 and closes the
 * wait dialog.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.obrozo.hafiz.modules.cloud.body.response.Group;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.log.AppLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupCardActivity extends Activity {

    Gson gson;
    Group group;
    /**
     * Set by refreshGroupView. When it is true, selectGroup returns without any network call.
     */
    boolean isGroupShared = false;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.bt_quit)
    Button btQuit;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_parent)
    TextView tvParent;
    @Bind(R.id.tv_tag)
    TextView tvTag;

    @Bind(R.id.tv_set_group)
    TextView tvSetGroup;
    @Bind(R.id.iv_set_group)
    ImageView ivSetGroup;
    @Bind(R.id.rl_set_group)
    RelativeLayout rlSetGroup;
    private MaterialDialog waitDialog;
    private ApiService cloudApi;

    private Handler waitHandler = new GroupCardHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupcard);
        ButterKnife.bind(this);
        AppLogger.info("GroupCardActivity", "onCreate");
        gson = new Gson();

        // GROUP_EXTRA must hold Group JSON. If it is absent, group is null and refreshGroupView
        // fails on its first line.
        String groupStr = getIntent().getStringExtra("GROUP_EXTRA");
        AppLogger.info("GroupCardActivity", "groupStr:" + groupStr);
        group = gson.fromJson(groupStr, Group.class);
        cloudApi = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);

        refreshGroupView();
    }

    private void refreshGroupView() {
        tvName.setText(group.getName());
        if (TextUtils.isEmpty(group.getParent())) {
            tvParent.setText(getString(R.string.top_group));
        } else {
            tvParent.setText(group.getParent());
        }

        // equals is called on the session's group id, so that id must be non-null here. A match
        // marks the group as the shared one and shows the blue icon.
        if (UserSession.getGroupId().equals(group.getGroupId())) {
            isGroupShared = true;
            ivSetGroup.setBackgroundResource(R.mipmap.data_blue);
            tvSetGroup.setText(getString(R.string.share_data_text));
        } else {
            isGroupShared = false;
            ivSetGroup.setBackgroundResource(R.mipmap.data_grey);
            tvSetGroup.setText(getString(R.string.not_share_data_text));
        }

        // Each non-empty tag is appended with a trailing newline, and empty tags are skipped. For
        // example, tags "A", empty, "C" and empty give "A\nC\n", so the text always ends with a
        // newline when any tag exists.
        String tag = "";
        if (!TextUtils.isEmpty(group.getTag1())) {

            tag += group.getTag1() + "\n" ;
        }
        if (!TextUtils.isEmpty(group.getTag2())) {
            tag += group.getTag2() + "\n" ;
        }
        if (!TextUtils.isEmpty(group.getTag3())) {
            tag += group.getTag3() + "\n" ;
        }
        if (!TextUtils.isEmpty(group.getTag4())) {
            tag += group.getTag4() + "\n" ;
        }
        tvTag.setText(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void selectGroup() {
        AppLogger.info("GroupCardActivity", "setGroup clicked");
        if (isGroupShared) {
            return;
        }

        // Posted immediately, before the request is built. quitGroup posts the same message with a
        // 2 ms delay.
        waitHandler.sendEmptyMessage(1000);
        SelectGroup selectGroup = new SelectGroup();
        selectGroup.setCode(group.getGroupId());
        AppLogger.info("GroupCardActivity", "selectGroup: " + gson.toJson(selectGroup));
        // The request runs on the io scheduler, and the observer receives results on the main
        // thread, where it can touch views.
        cloudApi.selectGroup(UserSession.getToken(), selectGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupCardSelectObserver(this));
    }

    final void quitGroup() {
        waitHandler.sendEmptyMessageDelayed(1000, 2);
        JoinGroup joinGroup = new JoinGroup();
        joinGroup.setGroup_id(group.getGroupId());
        joinGroup.setStatus(-1);//quit group
        AppLogger.info("GroupCardActivity", "going to quitGroup: " + group.getGroupId());
        cloudApi.joinGroup(UserSession.getToken(), joinGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuitGroupObserver(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows an indeterminate progress dialog that cannot be cancelled. Any previous waitDialog
     * reference is replaced.
     */
    final void showWaitDialog() {
        waitDialog = new MaterialDialog.Builder(this)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Removing message 1000 first drops a queued message that has not yet been handled, such as
     * the delayed one from quitGroup. The dialog is dismissed and cleared only when it is showing.
     */
    final void dismissWaitDialog() {
        waitHandler.removeMessages(1000);
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * The three ids match the listeners set in the ViewBinder. Quitting only starts from the
     * dialog's positive action, so a single tap on the quit button sends no request.
     */
    @OnClick({R.id.back, R.id.bt_quit, R.id.rl_set_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_quit:
                AppLogger.info("GroupCardActivity", "quit button clicked ");
                new MaterialDialog.Builder(this)
                        .content(R.string.quit_group_alert)
                        .positiveText(R.string.ok)
                        .onPositive(new QuitConfirmListener(this))
                        .negativeText(R.string.cancel)
                        .onNegative(new QuitCancelListener(this))
                        .build()
                        .show();
                break;
            case R.id.rl_set_group:
                AppLogger.info("GroupCardActivity", "set group clicked ");
                selectGroup();
                break;
        }
    }

}
