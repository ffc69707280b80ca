/*
 * RxJava observer for HomeActivity's token check. A response whose state is not 200 clears the
 * user session and shows a non-cancelable OK dialog with the signed-in-on-another-device message.
 * State 200 only logs. Errors are logged and otherwise ignored, so a failed request leaves the
 * session as it was.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.cloud.body.response.TokenResponse;
import com.obrozo.hafiz.modules.log.AppLogger;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class TokenCheckObserver implements Observer<TokenResponse> {
    final HomeActivity activity;

    TokenCheckObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull TokenResponse response) {
        handleTokenResponse(response);
    }

    public void handleTokenResponse(@NonNull TokenResponse response) {
        if (response != null) {
            AppLogger.info("HOME_ACTIVITY", "state = " + response.getState());
            // Any state other than 200 counts as a rejected token, not just one specific code. The
            // session is cleared before the dialog appears, so it is already gone even if the
            // dialog is never answered.
            if (response.getState() != 200) {
                UserSession.clearSession();
                (new MaterialDialog.Builder(activity)).content(R.string.account_login_anther_device).positiveText(android.R.string.ok).onPositive(new LoginDialogListener(this)).autoDismiss(true).cancelable(false).show();
            }
            else
                AppLogger.info("HOME_ACTIVITY", "token validated");
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        AppLogger.info("HOME_ACTIVITY", "checkToken onFailure: " + e.toString());
    }

    @Override
    public void onComplete() {
    }
}
