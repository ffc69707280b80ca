/*
 * Receives the reply to the tip request on an RxJava stream. When its state is 200, the handler
 * stores the returned tips through TipDataManager for the current user, marks today as requested
 * in the "Tip_Days" record with the run reset to 0, saves the server's total under
 * "Tip_Max_In_Server", and posts a LogoutEvent on the default EventBus. Any other state, an error
 * and completion are all ignored.
 */
package com.obrozo.hafiz.modules.stats;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.core.event.LogoutEvent;
import com.obrozo.hafiz.modules.cloud.body.response.TipResponseBody;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;
import com.obrozo.hafiz.modules.model.TipDays;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

final class TipResponseObserver implements Observer {

    final Context context;

    /**
     * The context supplies the ContentResolver and preferences when the reply arrives on an io
     * thread.
     */
    TipResponseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object responseObject) {
        // The stream is untyped, so each item is cast, and an item of any other type throws
        // ClassCastException here.
        TipResponseBody responseBody = (TipResponseBody) responseObject;
        handleTipResponse(responseBody);
    }

    public void handleTipResponse(@NonNull TipResponseBody responseBody) {

        int state = responseBody.getState();
        if(TipStore.DEBUG){
            Log.i(TipStore.TAG, "uploadPurchase onResponse: " + new Gson().toJson(responseBody));
        }

        if (200 == state) {
            ContentResolver resolver = context.getContentResolver();
            TipDataManager.insertTipRecords(resolver, UserSession.getUserId(), responseBody.getContent().getTip());
            TipDays tipDays = TipStore.loadTipDays(context);
            // Setting requestDate to today stops recordTipDay from requesting again later that
            // day, and resetting continueDays to 0 means the next day's call counts 1.
            tipDays.requestDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            tipDays.continueDays = 0;
            PreferenceStore.putInt("Tip_Max_In_Server", responseBody.getContent().getTotal());
            PreferenceStore.putString("Tip_Days", new Gson().toJson(tipDays));
            if(TipStore.DEBUG) Log.i(TipStore.TAG, "save request data: " + new Gson().toJson(tipDays));
            EventBus.getDefault().post(new LogoutEvent());
        }

    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
