/*
 * Debug click handler that trims the text field, encrypts it with CryptoUtils under a fixed key
 * string, and shows the result in the result view.
 */
package com.obrozo.hafiz.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.obrozo.hafiz.modules.common.CryptoUtils;

import java.security.GeneralSecurityException;

class DebugEncryptClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugEncryptClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentEdit.getText().toString().trim();
        // Empty or whitespace-only input leaves the result view untouched.
        if (!TextUtils.isEmpty(content)) {
            String result = "";
            // On a GeneralSecurityException the result stays empty, so the view is cleared rather
            // than keeping old output.
            try {
                result = CryptoUtils.encrypt("CHANGE_ME_16BYTE", content);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            activity.resultView.setText(result);
        }
    }
}
