package com.obrozo.hafiz.ui.activity;

import android.view.View;

/**
 * Asks for confirmation before the sample data run; only a positive answer reaches
 * DevWarningCallback.
 */
class DevWarningClickListener implements View.OnClickListener {

    final DebugActivity activity;

    DevWarningClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.afollestad.materialdialogs.m dialog = new com.afollestad.materialdialogs.m(activity);
        dialog.b("Warning!!! " +
                "Please don't do it during measurement. It will cause lots of problem. " +
                "It is just for inner develop. " +
                "Are you sure continue?")
                .d(android.R.string.ok)
                .c(android.R.string.cancel)
                .b(new DevWarningCallback(this))
                .c(true)
                .a(false)
                .d();
    }
}
