/*
 * Closes DelayRegisterActivity when its cancel control is clicked by calling finish, with no
 * confirmation.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class DelayRegisterCancelListener implements View.OnClickListener {

    final DelayRegisterActivity activity;

    DelayRegisterCancelListener(DelayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
