/*
 * Handles the back button of the two-page password reset screen: on page one it closes the
 * activity, on page two it returns to page one.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    BackClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ResetPasswordActivity.pageTwoShown) {
            activity.finish();
            return;
        }
        ResetPasswordActivity.pageTwoShown = false;
        activity.updatePageVisibility();
    }
}
