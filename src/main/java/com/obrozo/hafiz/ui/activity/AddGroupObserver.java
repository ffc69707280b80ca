/*
 * Handles the SelectGroupRes emitted by a group request from AddGroupActivity. A state of 200
 * stores the activity's joinCode as the group id and its pendingGroup under GROUP_TAG; any other
 * state is only logged. Each response shows a toast. A response of either kind, and a stream
 * error, all end by sending message 10001 to the activity's handler.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.SelectGroupRes;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class AddGroupObserver implements Observer {
    final AddGroupActivity activity;

    AddGroupObserver(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull Object groupRes) {
        // The cast assumes the stream emits SelectGroupRes; any other type throws
        // ClassCastException here.
        SelectGroupRes res = (SelectGroupRes) groupRes;
        this.handleGroupResponse(res);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        Log.d("AddGroupActivity", "Set group failed: " + throwable.toString());
        // Sent on error as well, so the activity receives the same message whether the request
        // failed or completed.
        this.activity.handler.sendEmptyMessage(10001);
    }

    @Override
    public void onComplete() {
    }

    public void handleGroupResponse(@NonNull SelectGroupRes res) {
        Log.d("AddGroupActivity", "SelectGroupRes:" + this.activity.gson.toJson(res));
        // Only a state of exactly 200 saves anything, and both the group id and the tag are
        // written on this branch alone.
        if (res.getState() == 200) {
            UserSession.setGroupId(this.activity.joinCode);
            PreferenceStore.putString("GROUP_TAG", this.activity.pendingGroup);
            Toasty.info(this.activity, this.activity.getString(R.string.set_group_success), Toast.LENGTH_SHORT).show();
        } else {
            Log.d("AddGroupActivity", "Set group failed: " + res.getState());
            Toasty.info(this.activity, this.activity.getString(R.string.set_group_failed), Toast.LENGTH_SHORT).show();
        }

        this.activity.handler.sendEmptyMessage(10001);
    }
}
