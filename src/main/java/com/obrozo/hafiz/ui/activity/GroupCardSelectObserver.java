/*
 * RxJava observer for a select-group request made from GroupCardActivity. Each emitted item is
 * cast to SelectGroupRes, and both a result and an error first dismiss the wait dialog. State 200
 * saves the card's group id in UserSession and switches the set-group icon and label to the shared
 * state. An error instead shows a warning toast and logs the cause.
 */
package com.obrozo.hafiz.ui.activity;

import android.widget.Toast;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.SelectGroupRes;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.log.AppLogger;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class GroupCardSelectObserver implements Observer {
    final GroupCardActivity activity;

    GroupCardSelectObserver(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object o) {
        // The raw Observer receives Object, so an item that is not a SelectGroupRes throws
        // ClassCastException here.
        handleSelectGroupResult((SelectGroupRes) o);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        this.activity.dismissWaitDialog();
        Toasty.warning(this.activity, this.activity.getString(R.string.set_group_failed), Toast.LENGTH_SHORT).show();
        AppLogger.info("GroupCardActivity", this.activity.getString(R.string.set_group_failed) + ": " + e.toString());
    }

    @Override
    public void onComplete() {
    }

    public void handleSelectGroupResult(@NonNull SelectGroupRes result) {
        this.activity.dismissWaitDialog();
        AppLogger.info("GroupCardActivity", "SelectGroupRes:" + this.activity.gson.toJson(result));
        // Any other state only dismisses the dialog and logs the reply; the card stays unshared
        // and no toast appears.
        if (result.getState() == 200) {
            UserSession.setGroupId(this.activity.group.getGroupId());
            this.activity.isGroupShared = true;
            this.activity.ivSetGroup.setBackgroundResource(R.mipmap.data_blue);
            this.activity.tvSetGroup.setText(this.activity.getString(R.string.share_data_text));
        }
    }
}
