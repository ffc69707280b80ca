package com.obrozo.hafiz.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrozo.hafiz.R;

/**
 * Shows a policy page (terms of use, EULA) from its URL with accept and deny buttons; the caller
 * decides what each answer does and dismisses the dialog.
 */
public class TermOfUseDialog extends Dialog implements View.OnClickListener {

    /**
     * Called on the UI thread when accept is tapped; the dialog stays open until the caller
     * dismisses it.
     */
    public interface AcceptListener {
        void accept();
    }

    /**
     * Called when deny is tapped; likewise the dialog is not dismissed here.
     */
    public interface DenyListener {
        void deny();
    }

    /**
     * Both listeners are required: onClick calls them without a null check.
     */
    private final AcceptListener acceptListener;
    private final DenyListener denyListener;
    private final WebView webView;

    public TermOfUseDialog(Context context, AcceptListener acceptListener, DenyListener denyListener) {
        super(context);
        this.acceptListener = acceptListener;
        this.denyListener = denyListener;
        // Must precede setContentView, which would otherwise make requestFeature throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_term_of_use);
        // The page fills the dialog; callers may resize the window after show().
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page stays blank until init loads a URL.
        webView = (WebView) findViewById(R.id.wv_term);
        findViewById(R.id.tv_accept).setOnClickListener(this);
        findViewById(R.id.tv_deny).setOnClickListener(this);
    }

    /**
     * Loads the policy page; links inside it open in the same view.
     */
    public void init(String url) {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons have this dialog as their click listener; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_accept:
                acceptListener.accept();
                break;
            case R.id.tv_deny:
                denyListener.deny();
                break;
        }
    }
}
