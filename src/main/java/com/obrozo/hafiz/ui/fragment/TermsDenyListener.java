/*
 * When the terms of use are refused, shows a toast, closes the terms dialog, and finishes the
 * hosting activity.
 */
package com.obrozo.hafiz.ui.fragment;

import android.util.Log;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.ui.widget.TermOfUseDialog;

/**
 * Listener if deny Terms
 */
class TermsDenyListener implements TermOfUseDialog.DenyListener {
    final CreateAccountFragment fragment;

    TermsDenyListener(CreateAccountFragment createaccountfragment) {
        fragment = createaccountfragment;
    }

    @Override
    public void deny() {
        Log.d("CreateAccountFragment", "deny callback");
        Toast.makeText(fragment.getActivity(), R.string.denied_eula_alert, Toast.LENGTH_SHORT).show();
        fragment.termOfUseDialog.dismiss();
        // Account creation cannot continue without acceptance, so the whole activity is closed
        // rather than only the fragment.
        fragment.getActivity().finish();
    }
}
