/*
 * Keeps link navigation inside the FAQ WebView: each requested URL is loaded into the same view,
 * and returning true tells WebView the app has handled it.
 */
package com.obrozo.hafiz.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FaqWebViewClient extends WebViewClient {
    final FAQActivity activity;

    FaqWebViewClient(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
