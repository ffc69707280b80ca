/*
 * RxJava observer for GroupCardActivity's quit-group request. Every outcome first dismisses the
 * wait dialog. A response state of 200 clears the stored group if it was the one quit, shows a
 * success toast and finishes the activity. Any other state, or an error, shows a failure toast and
 * logs; subscription and completion are ignored.
 */
package com.obrozo.hafiz.ui.activity;

import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.cloud.body.response.JoinGroupRes;
import com.obrozo.hafiz.modules.log.AppLogger;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class QuitGroupObserver implements Observer<JoinGroupRes> {
    final GroupCardActivity activity;

    QuitGroupObserver(GroupCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull JoinGroupRes res) {
        handleQuitResult(res);
    }

    public void handleQuitResult(@NonNull JoinGroupRes res) {
        activity.dismissWaitDialog();

        // Success is decided only by state 200 in the response body. A delivered response with any
        // other state, such as 403, is still a failure and shows the server's message.
        if (200 == res.getState()) {
            // clear invalid data
            if(UserSession.getGroupId().equals(activity.group.getGroupId())) {
                // The current group is cleared only when it matches the group just quit; quitting
                // another group leaves it. Both the session value and the GROUP_TAG preference are
                // emptied so neither keeps pointing at the quit group.
                UserSession.setGroupId("");
                PreferenceStore.putString("GROUP_TAG", "");
            }
            Toasty.normal(activity, activity.getString(R.string.quit_group_success), Toast.LENGTH_SHORT).show();
            AppLogger.info("GroupCardActivity", "quitGroup success ");
            activity.finish();
        }
        else {
            Toasty.error(activity, activity.getString(R.string.quit_group_failed) + ": " + res.getMessage(), Toast.LENGTH_SHORT).show();
            AppLogger.info("GroupCardActivity", "quitGroup failed: " + res.getMessage());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The wait dialog is dismissed on errors too, so it does not stay on screen after a failed
        // request.
        activity.dismissWaitDialog();
        Toasty.error(activity, activity.getString(R.string.quit_group_failed), Toast.LENGTH_SHORT).show();
        AppLogger.info("GroupCardActivity", "quitGroup failed: " + e.toString());
    }

    @Override
    public void onComplete() {
    }
}
