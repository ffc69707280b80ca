/*
 * Counts consecutive days on which recordTipDay is called, in a TipDays record saved as JSON under
 * "Tip_Days", and asks the server for tips once the run reaches three days. requestTipData builds
 * a TipRequest with a language code and sends it on the io scheduler, and TipResponseObserver
 * rewrites the same record when a successful reply comes back. TAG and DEBUG are package-visible
 * so that the observer logs under them too.
 */
package com.obrozo.hafiz.modules.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.TipRequest;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.TipDays;

import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;

public class TipStore {

    static final String TAG = "i";
    static boolean DEBUG = true;


    public static void recordTipDay(Context context) {
        if (DEBUG)
            Log.d(TAG, "addDay called");
        TipDays tipDays = loadTipDays(context);

        if(DEBUG)
        Log.d(TAG, "getRecord: " + new Gson().toJson(tipDays));

        boolean shouldTipsRequestedFromServer = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = new Date();
        String nowStr = sdf.format(today);

        if (TextUtils.isEmpty(tipDays.todayDate)) {
            if (DEBUG) Log.d(TAG, " not saved before");
            tipDays.todayDate = nowStr;
            // A first call starts the run at 1 without a request.
            tipDays.continueDays = 1;

        } else if (!nowStr.equals(tipDays.todayDate)) {

            // Yesterday is the date 24 hours earlier, formatted the same way, so this check
            // depends on the default time zone.
            Date yesterday = new Date(today.getTime() - 24 * 3600 * 1000);
            String yesDateStr = sdf.format(yesterday);
            if (yesDateStr.equals(tipDays.todayDate)) {
                if(DEBUG)Log.d(TAG, " Saved before , continue");
                tipDays.todayDate = nowStr;
                // Calls on three days in a row give 1, 2 and 3, and the third call triggers the
                // request.
                tipDays.continueDays += 1;

                if(tipDays.continueDays >= 3){
                    shouldTipsRequestedFromServer = true;
                }
            } //last record is older than yesterday, start counting again
            else {
                if(DEBUG) Log.d(TAG, " Saved before ,but not continue");
                tipDays.todayDate = nowStr;
                tipDays.continueDays = 1;
            }


        } else if (nowStr.equals(tipDays.todayDate)) {
            // Once three days are reached, the same day repeats the request until requestDate shows
            // a successful reply today.
            if(!TextUtils.isEmpty(tipDays.requestDate) && tipDays.requestDate.equals(tipDays.todayDate)){
                if(DEBUG) Log.d(TAG, " request already");
                shouldTipsRequestedFromServer = false;
            }else if(tipDays.continueDays >= 3){
                shouldTipsRequestedFromServer = true;
            }

        }

        PreferenceStore.putString("Tip_Days", new Gson().toJson(tipDays));
        if(DEBUG) Log.d(TAG, "save : " + new Gson().toJson(tipDays));

        // Saved first: the reply's observer updates the saved record (request date, count).
        if (shouldTipsRequestedFromServer) {
            requestTipData(context);
        }


    }

    public static TipDays loadTipDays(Context context) {
        // Missing, empty or unparsable stored text gives a fresh TipDays.
        SharedPreferences prefs = PreferenceStore.getPrefs(context);
        String data = prefs.getString("Tip_Days", "");

        TipDays tipDays;
        if (TextUtils.isEmpty(data)) {
            tipDays = new TipDays();
        } else {
            try {
                tipDays = new Gson().fromJson(data, TipDays.class);
            } catch (Exception e) {
                tipDays = new TipDays();

            }
        }
        return tipDays;
    }

    public static void requestTipData(Context context) {
        Log.d(TAG, "requestTipData called ");
        Gson gson = new Gson();
        MediaType.parse("application/json; charset=utf-8");
        ApiService service = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        String language = NetworkUtils.getLocale(context);
        TipRequest body = new TipRequest();
        // The locale string is compared exactly: only ko_KR, zh_CN and zh_TW are sent as they are,
        // and any other value is sent as en.
        if (language.equals("ko_KR") || language.equals("zh_CN")
                || language.equals("zh_TW")) {
            body.setTip_language(language);
        } else {
            body.setTip_language("en");
        }
        body.setNewX(1);
        AppLogger.info(TAG, "requestTipData body: " + gson.toJson(body));
        // The call and its reply both run on io threads, so the observer's database and preference
        // writes happen off the main thread.
        service.requestTip(UserSession.getToken(), body).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).
                subscribe(new TipResponseObserver(context));
    }


    public static void clearTipDays() {
        // An empty string is what loadTipDays reads as no record.
        PreferenceStore.putString("Tip_Days", "");
    }
}
