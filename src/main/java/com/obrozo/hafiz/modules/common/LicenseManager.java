/*
 * Reads the license JSON that LicenseCallback stores under the LICENSE preference and returns it
 * whole or as a trial count. It can also start a background refresh of that license. Callers see
 * new data only after the asynchronous fetch has saved it.
 */
package com.obrozo.hafiz.modules.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.modules.cloud.body.response.LicenseRes;

public class LicenseManager {

    static final String TAG = "i";

    /**
     * Returns null when nothing is stored; malformed stored JSON throws from Gson here instead of
     * being caught.
     */
    public static LicenseRes getLicense() {
        String license = PreferenceStore.getPrefs(HafizApplication.getInstance()).getString("LICENSE", "");
        if (!TextUtils.isEmpty(license)) {
            Gson gson = new Gson();
            return gson.fromJson(license, LicenseRes.class);
        }
        return null;
    }

    public static int getTrialCount() {
        String license = PreferenceStore.getPrefs(HafizApplication.getInstance()).getString("LICENSE", "");
        if (!"".equals(license)) {
            Gson gson = new Gson();
            try {
                LicenseRes res = gson.fromJson(license, LicenseRes.class);
                for (LicenseRes.ContentBean.LicenseInfoBean licenseinfo : res.getContent().getLicense_info()) {
                    // Only the first license entry whose original transaction id is the text "0"
                    // supplies the count; if no entry matches, or parsing fails, the result is 0.
                    if ("0".equals(licenseinfo.getOriginal_transaction_id())) {
                        return licenseinfo.getTrial_count();
                    }
                }
            } catch (Exception ex) {
                return 0;
            }
        }
        return 0;
    }

    public static void fetchLicense() {
        new Thread(new LicenseFetcher()).start();
    }

}
