/*
 * Checks that the key field is filled when it loses focus; the result is ignored here and the same
 * check runs again on submit.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class KeyFocusListener implements View.OnFocusChangeListener {

    final ResetPasswordActivity activity;

    KeyFocusListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkKeyFilled();
        }
    }
}
