package com.obrozo.hafiz.modules.common;

import okhttp3.as;

final class LicenseFetcher implements Runnable {
    @Override
    public void run() {
        NetworkUtils.getClient().a(new as().a("http://203.0.113.10/el/frontend/web/index.php/users/license")
            .a("Authorization", UserSession.getAuthToken())
            .a()
            ).a(new LicenseCallback(LicenseFetcher.this));
    }
}
