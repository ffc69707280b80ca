/*
 * When its view is clicked, opens a fixed web address with an ACTION_VIEW intent started from the
 * owning GuideST1Fragment.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener of website action
 */
class OpenWebsiteListener implements android.view.View.OnClickListener {
    final GuideST1Fragment fragment;

    OpenWebsiteListener(GuideST1Fragment guidest1fragment) {
        fragment = guidest1fragment;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("http://www.company.example");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // If no installed app handles the intent, Android's startActivity throws
        // ActivityNotFoundException.
        fragment.startActivity(intent);
    }
}
