/*
 * Counts qualifying sessions into a HighEffectiveTip record kept as JSON in preferences under
 * High_Effeciency_Tip. Once the record reports that enough sessions have built up, it asks the
 * server for new tips. recordSession loads the record, updates it by calendar day and week, saves
 * it, and may then call requestTipData. TipResponseObserver2 later reloads that saved record to
 * settle the counts.
 */
package com.obrozo.hafiz.modules.stats;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.TipRequest;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.HighEffectiveTip;

import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;

public class TipManager {
    static final String TAG = "k";
    static boolean DEBUG = true;
    public static void recordSession(Context context, int total, Date toDate){
        // only sessions scoring at least 50 count toward tips
        if(total < 50)
            return;
        HighEffectiveTip tips = getTip(context);
        if(DEBUG) Log.d(TAG,"get : " + new Gson().toJson(tips));
        SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyy-MM-dd");
        String currentStr = simpleDate.format(toDate);
        // This is the first record, or the first after clearTip stored an empty string. A fresh
        // period starts on this day and the session is counted.
        if(TextUtils.isEmpty(tips.todayDate)){//first time
            tips.init(currentStr);
            tips.addSession();
        }else if(!currentStr.equals(tips.todayDate)){
            long time = toDate.getTime();
            // A day outside the stored week range restarts the record on the new date. A day
            // inside it adds the session only while isEnough() is false.
            if(time<tips.weekStart || time> tips.weekEnd){//can not find this week
                tips.init(currentStr);
                tips.addSession();
            }else{//find this week date range
                if(tips.isEnough())
                    return;
                //current data is in this week
                tips.addSession();
            }
        }else if(currentStr.equals(tips.todayDate)){
            if(tips.isEnough())
                return;
            //current date
            tips.addSession();
        }
        PreferenceStore.putString("High_Effeciency_Tip",new Gson().toJson(tips));
        if(DEBUG) Log.d(TAG,"save : " + new Gson().toJson(tips));
        // Saved first: the reply's observer counts the tips into the saved record.
        if(tips.needGetData())
            requestTipData(context,tips);
    }
    public static HighEffectiveTip getTip(Context context){
        String tipStr = PreferenceStore.getPrefs(context).getString("High_Effeciency_Tip","");
        HighEffectiveTip tips ;
        if(TextUtils.isEmpty(tipStr)){
            tips = new HighEffectiveTip();
        }else{
            try {
                // Malformed or mismatched JSON falls back to an empty record instead of failing
                // the caller.
                tips = new Gson().fromJson(tipStr, HighEffectiveTip.class);
            } catch (Exception e) {
                tips = new HighEffectiveTip();
            }
        }
        return tips;
    }
    public static void clearTip(){
        PreferenceStore.putString("High_Effeciency_Tip","");
    }

    public static void requestTipData(Context context,HighEffectiveTip tips){
        Log.d(TAG, "requestTipData called ");
        Gson gson = new Gson();
        final String JSON = "application/json; charset=utf-8";
        MediaType.parse(JSON);
        ApiService apiService = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        TipRequest body =new TipRequest();
        // one new tip per three sessions, never more than three tips in total
        int needX = tips.sessionCount / 3;
        // For example, sessionCount 7 and tipCount 2 give needX 2 and totalTip 4, so needX drops
        // to 1 and the total stays at 3.
        int totalTip = tips.tipCount + needX;
        if(totalTip > 3){
            needX = 3 - tips.tipCount;
        }
        body.setNewX(needX);
        AppLogger.info(TAG,"requestTipData body: " + gson.toJson(body));
        // Runs on the io scheduler and returns at once. Only the observer handles the reply, and
        // it receives the context so it can reach the database.
        apiService.requestTip(UserSession.getToken(),body).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new TipResponseObserver2(context));
    }
}
