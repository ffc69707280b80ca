/*
 * Re-validates the retyped password when its field loses focus; the boolean result is ignored
 * here, as the submit button runs the same check again.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {

    final ResetPasswordActivity activity;

    ConfirmPasswordFocusListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkRetypePassword();
        }
    }
}
