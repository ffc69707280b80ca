/*
 * When the attached view loses focus, runs the activity's validateKeyField check; gaining focus
 * does nothing, and the check's result is discarded.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class GetParentCodeEmailFocusListener implements View.OnFocusChangeListener {
    final GetParentCodeActivity activity;

    GetParentCodeEmailFocusListener(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.activity.validateKeyField();
        }
    }
}
