/*
 * Finishes EulaUpdateMinorActivity when the attached view is clicked, with no other state change.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

class EulaCloseClickListener implements View.OnClickListener {
    final EulaUpdateMinorActivity activity;

    EulaCloseClickListener(EulaUpdateMinorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
