/*
 * Deny callback for HomeActivity's terms dialog. It closes the dialog and finishes the activity,
 * so declining any policy leaves the screen.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.ui.widget.TermOfUseDialog.DenyListener;

class TermDenyListener implements DenyListener {
    final HomeActivity activity;

    TermDenyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deny() {
        activity.termOfUseDialog.dismiss();
        activity.finish();
    }
}
