/*
 * Receives the response of a join-group request and reports it with a toast. A state of 200 counts
 * as success and triggers a reload of the group list. Any other state, or a stream error,
 * dismisses the progress dialog and shows a failure warning.
 */
package com.obrozo.hafiz.ui.activity;

import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.JoinGroupRes;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class JoinGroupObserver implements Observer {
    final AddGroupActivity activity;

    JoinGroupObserver(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object o) {
        // The raw Observer delivers Object, so the cast relies on the stream emitting
        // JoinGroupRes.
        JoinGroupRes response = (JoinGroupRes)o;
        handleJoinResult(response);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        this.activity.dismissProgressDialog();
        Toasty.warning(this.activity, this.activity.getString(R.string.join_group_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }

    public void handleJoinResult(@NonNull JoinGroupRes response) {
        if(200 == response.getState()) {
            Toasty.info(this.activity, this.activity.getString(R.string.join_group_success), Toast.LENGTH_SHORT).show();
            // The progress dialog is not dismissed on this path; the group list reload follows
            // directly.
            this.activity.fetchGroupList();
        } else {

            this.activity.dismissProgressDialog();
            // The server message is appended straight after the failure text, with no separator
            // between them.
            Toasty.warning(this.activity, this.activity.getString(R.string.join_group_failed) + response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
