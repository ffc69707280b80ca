/*
 * When the attached view loses focus, runs the activity's validateEmailField check; gaining focus
 * does nothing, and the returned result is discarded.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class GetParentCodeKeyFocusListener implements View.OnFocusChangeListener {
    final GetParentCodeActivity activity;

    GetParentCodeKeyFocusListener(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.validateEmailField();
        }
    }
}
