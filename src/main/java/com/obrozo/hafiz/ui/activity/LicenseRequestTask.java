package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

class LicenseRequestTask implements Runnable {

    final LoginActivity activity;

    LicenseRequestTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NetworkUtils.getHttpClient()
                .a(new okhttp3.as()
                        .a("http://203.0.113.10/el/frontend/web/index.php/users/license")
                        .a("Authorization", UserSession.getToken())
                        .a())
                .a(new LicenseCallback(this));
    }
}
