/*
 * Opens LoginActivity and finishes GetParentCodeActivity, so pressing back on the login screen
 * does not return to this one.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;
import android.view.View;

class GetParentCodeLoginClickListener implements View.OnClickListener {
    final GetParentCodeActivity activity;

    GetParentCodeLoginClickListener(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
