/*
 * RxJava observer for GroupListActivity's group-list request. Each response is logged as JSON and
 * the progress indicator is hidden. The activity's groups list, adapter and RecyclerView layout
 * are then replaced together. An error hides progress, shows a network-error toast and logs the
 * exception, while subscription and completion are not acted on.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.GroupListRes;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.ui.adapter.GroupAdapter;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class GroupListObserver implements Observer<GroupListRes> {
    final GroupListActivity activity;

    GroupListObserver(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull GroupListRes res) {
        handleGroupList(res);
    }

    public void handleGroupList(@NonNull GroupListRes res) {
        AppLogger.info("GroupListActivity", "GroupListRes: " + activity.gson.toJson(res));
        activity.hideProgress();

        // groups and groupAdapter are activity fields, so every response swaps both. A fresh
        // adapter and layout manager are built each time instead of refreshing the previous
        // adapter.
        activity.groups = res.getContent();
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        activity.groupAdapter = new GroupAdapter(activity, activity.groups);
        activity.groupView.setLayoutManager(llm);
        activity.groupView.setAdapter(activity.groupAdapter);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Progress is hidden on failure too; otherwise the indicator shown for the request would
        // remain.
        activity.hideProgress();
        Toasty.normal(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        AppLogger.info("GroupListActivity", "updateData Error: " + e.toString());
    }

    @Override
    public void onComplete() {
    }
}
