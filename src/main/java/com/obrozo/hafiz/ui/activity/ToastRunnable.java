/*
 * Shows a Toasty toast with an icon when run, choosing the style from type: 0 is success, 1 is
 * warning and 2 is info. Any other type shows nothing.
 */
package com.obrozo.hafiz.ui.activity;

import es.dmoral.toasty.Toasty;

class ToastRunnable implements Runnable {
    final MainActivity activity;
    final int type;
    final String message;
    final int duration;

    ToastRunnable(MainActivity activity, int type, String message, int duration) {
        this.activity = activity;
        this.type = type;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (this.type == 0) {
            // Uses the application context rather than the activity, and the final true turns on
            // the toast's icon.
            Toasty.success(this.activity.getApplicationContext(), this.message, this.duration, true).show();
        } else if (this.type == 1) {
            Toasty.warning(this.activity.getApplicationContext(), this.message, this.duration, true).show();
        } else if (this.type == 2) {
            Toasty.info(this.activity.getApplicationContext(), this.message, this.duration, true).show();
        }
    }
}
