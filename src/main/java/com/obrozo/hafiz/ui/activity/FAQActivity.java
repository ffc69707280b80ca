/*
 * Shows a help page in a WebView. onCreate binds the views, sets the title and calls loadHelpPage.
 * loadHelpPage configures the WebView's settings, picks a page file from the locale string,
 * appends the optional anchor extra and loads the result. onPause and onResume pause and resume
 * the WebView and its timers, the back key walks WebView history first, and onDestroy tears the
 * WebView down and nulls the field.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.log.AppLogger;

/**
 * FAQActivity displays a help document
 */
public class FAQActivity extends Activity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.faq_webview)
    WebView faqWebview;
    /**
     * Built in a field initializer with this activity, before onCreate runs; it is attached to the
     * WebView in loadHelpPage.
     */
    WebViewClient webViewClient = new FaqWebViewClient(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);

        AppLogger.info("FaqActivity", "onCreate");
        titleTv.setText("" + getString(R.string.faq));
        loadHelpPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.info("FaqActivity", "onDestroy");
        // Teardown order: clear the history, replace the page with about:blank, stop loading,
        // detach the client, then destroy. The field is nulled so the destroyed WebView is not
        // referenced again.
        if (faqWebview != null) {
            faqWebview.clearHistory();


            faqWebview.loadUrl("about:blank");
            faqWebview.stopLoading();
            faqWebview.setWebViewClient(null);
            faqWebview.destroy();
            faqWebview = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        faqWebview.onPause();           // 把WebView中的动画等保存
        faqWebview.pauseTimers();       // 仅调用WebView的onPause不会停止Javascript,所以还要调用此句
    }

    @Override
    public void onResume() {
        // resumeTimers undoes pauseTimers from onPause; those timers are shared by all WebViews in
        // the process.
        super.onResume();
        faqWebview.onResume();
        faqWebview.resumeTimers();
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void loadHelpPage() {
        WebSettings settings = faqWebview.getSettings();
        settings.setLoadWithOverviewMode(true);     // fit to client area
        settings.setDefaultTextEncodingName("utf-8");   //set encode
        settings.setLoadsImagesAutomatically(true);

        configureStorage(settings);
        configureWindows(settings);
        faqWebview.setWebViewClient(webViewClient);
        String languageCode = NetworkUtils.getLocale(this);
        String helpPage;
        String baseUrl = "https://helpdocs.example/el/frontend/web/";
        // The locale string picks the file: "zh_TW" gives el_help_v1_5_tc.htm, and "en_US" or any
        // other value falls to el_help_v1_5.htm. Switching on a String requires getLocale to
        // return non-null.
        switch (languageCode) {
            case "zh_TW":
                helpPage = "el_help_v1_5_tc.htm";
                break;

            case "zh_CN":
                helpPage = "el_help_v1_5_cn.htm";
                break;

            case "ko_KR":
                helpPage = "el_help_v1_5_kr.htm";
                break;

            default:
                helpPage = "el_help_v1_5.htm";
        }

        // The anchor is appended as it is, so it must carry its own "#". For example, "#faq3"
        // gives a URL ending in el_help_v1_5.htm#faq3, while a null or empty extra adds nothing.
        String anchor = this.getIntent().getStringExtra("anchor");
        if (TextUtils.isEmpty(anchor)) {
            anchor = "";
        }
        faqWebview.loadUrl(baseUrl + helpPage + anchor);
    }

    private void configureWindows(WebSettings settings) {
        //It can not open new windows
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);    // 支持通过JS打开新窗口
    }

    /**
     * DOM storage, database and application cache are all enabled, and the application cache is
     * placed under the app's cache directory.
     */
    private void configureStorage(WebSettings settings) {
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);  // 开启Application Cache功能

        final String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDirPath);
    }

    /**
     * The back key steps back through WebView history while any remains and consumes the event.
     * Only when no history is left does the default handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && faqWebview.canGoBack()) {
            faqWebview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
