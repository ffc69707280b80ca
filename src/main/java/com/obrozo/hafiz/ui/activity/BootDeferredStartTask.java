/*
 * Runnable that moves BootActivity on to its next screen, but only if the activity's
 * needsPermission flag is false when it runs.
 */
package com.obrozo.hafiz.ui.activity;

class BootDeferredStartTask implements Runnable {
    final BootActivity activity;

    BootDeferredStartTask(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.needsPermission) {
            activity.navigateNext();
        }
    }
}
