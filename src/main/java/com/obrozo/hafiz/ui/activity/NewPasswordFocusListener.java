/*
 * Checks the new password's format when its field loses focus; the result is ignored here and the
 * same check gates the submit button.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class NewPasswordFocusListener implements View.OnFocusChangeListener {

    final ResetPasswordActivity activity;

    NewPasswordFocusListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkNewPasswordFormat();
        }
    }
}
