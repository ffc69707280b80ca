/*
 * Runnable that sets a TextView to a value's string form; views may only be changed on the UI
 * thread, so it must run there.
 */
package com.obrozo.hafiz.ui.activity;

import android.widget.TextView;

class TextUpdater implements Runnable {
    final MainActivity activity;
    final TextView view;
    final Object value;

    TextUpdater(MainActivity activity, TextView view, Object value) {
        this.activity = activity;
        this.view = view;
        this.value = value;
    }

    @Override
    public void run() {
        // A null value throws NullPointerException at toString().
        this.view.setText("" + this.value.toString());
    }
}
