/*
 * RxJava observer for a tip request. Each emitted response is logged as JSON. When its state is
 * 200, its tips are written through TipDataManager for the current user, and the server's total is
 * stored. Errors, completion and subscription are ignored, so a failed request leaves stored data
 * untouched.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.body.response.TipResponseBody;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

final class TipUploadObserver implements Observer<TipResponseBody> {

    final Context context;

    TipUploadObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(@NonNull TipResponseBody tipResponseBody) {
        handleTipResponse(tipResponseBody);
    }

    public void handleTipResponse(@NonNull TipResponseBody res) {
        Gson gson = new Gson();
        final int state = res.getState();
        Log.i("LOGIN_ACTIVITY", "uploadPurchase onResponse: " + gson.toJson(res));
        if (state == 200) {
            // The last argument passed is 0. Tip_Max_In_Server is overwritten with the content's
            // total only after this insert call returns.
            TipDataManager.insertTipRecordsWithRead(
                    context.getContentResolver(),
                    UserSession.getUserId(),
                    res.getContent().getTip(),
                    0
            );
            PreferenceStore.putInt("Tip_Max_In_Server", res.getContent().getTotal());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }
}
