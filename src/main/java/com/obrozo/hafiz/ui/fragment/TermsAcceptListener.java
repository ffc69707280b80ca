/*
 * When the terms of use are accepted, closes the terms dialog, shows progress, and starts account
 * creation on CreateAccountFragment.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;

import com.obrozo.hafiz.ui.widget.TermOfUseDialog;

/**
 * Listener if Terms accept
 */
class TermsAcceptListener implements TermOfUseDialog.AcceptListener {
    final CreateAccountFragment fragment;

    TermsAcceptListener(CreateAccountFragment createaccountfragment) {
        fragment = createaccountfragment;
    }

    @Override
    public void accept() {
        Log.d("CreateAccountFragment", "agree callback");
        fragment.termOfUseDialog.dismiss();
        // Progress is shown before createAccount so it covers the request. RegisterHandler hides
        // it when the result arrives.
        fragment.showProgress();
        fragment.createAccount();
    }
}
