/*
 * Receives the reply to the tip request. On state 200 it stores the returned tips and settles the
 * saved HighEffectiveTip counts that TipManager built up. It runs on an RxJava io thread and
 * recomputes the same capped tip count that TipManager sent, using the record as saved before the
 * request.
 */
package com.obrozo.hafiz.modules.stats;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.core.event.LogoutEvent;
import com.obrozo.hafiz.modules.cloud.body.response.TipResponseBody;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;
import com.obrozo.hafiz.modules.model.HighEffectiveTip;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

final class TipResponseObserver2 implements Observer {
    final Context context;
    TipResponseObserver2(Context context){
        this.context = context;
    }
    /**
     * Errors are dropped, so the saved record keeps its session count unchanged.
     */
    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        // The raw Observer delivers Object, and the cast expects the TipResponseBody that
        // requestTip emits.
        handleTipResponse( (TipResponseBody) o);
    }
    public void handleTipResponse(@NonNull TipResponseBody responseBody) {
        int state = responseBody.getState();
        if (TipManager.DEBUG) Log.i(TipManager.TAG, "requestTipData onResponse: " + new Gson().toJson(responseBody));
        if (state == 200) {
            // Tips are stored under the current session's user id before the counters change.
            TipDataManager.insertTipRecords(context.getContentResolver(), UserSession.getUserId(),
                    responseBody.getContent().getTip());
            HighEffectiveTip tips = TipManager.getTip(context);
            if (TipManager.DEBUG) Log.i(TipManager.TAG, "  Begin tips.sessionCount: " + tips.sessionCount );
            int needX = tips.sessionCount / 3;
            int totalTip = tips.tipCount + needX;
            if(totalTip > 3){
                needX = 3 - tips.tipCount;
            }
            tips.tipCount += needX;
            // Every full group of three sessions is removed, even when the cap lowered needX. With
            // sessionCount 7 and tipCount 2, tipCount becomes 3 and sessionCount becomes 1.
            int removeData = (tips.sessionCount / 3) * 3 ;
            tips.sessionCount -= removeData;
            if (TipManager.DEBUG) Log.i(TipManager.TAG, "remove data: " + removeData + "  now tips.sessionCount: " + tips.sessionCount );
            // The server's total is kept apart from the local record, under Tip_Max_In_Server.
            PreferenceStore.putInt("Tip_Max_In_Server",responseBody.getContent().getTotal());
            PreferenceStore.putString("High_Effeciency_Tip",new Gson().toJson(tips));
            if (TipManager.DEBUG) Log.i(TipManager.TAG, "save request data: " + new Gson().toJson(tips));
            // A LogoutCallEvent goes to the default EventBus after each reply with state 200.
            EventBus.getDefault().post(new LogoutEvent.LogoutCallEvent());
        }
    }
}
