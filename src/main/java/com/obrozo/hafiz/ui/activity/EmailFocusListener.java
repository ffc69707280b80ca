/*
 * Checks the email format whenever the email field loses focus; the result is ignored here and
 * checked again when a reset is requested.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {

    final ResetPasswordActivity activity;

    EmailFocusListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkEmailFormat();
        }
    }
}
