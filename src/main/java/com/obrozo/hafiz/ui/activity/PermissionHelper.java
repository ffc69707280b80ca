/*
 * Requests write access to external storage for MainActivity using request code 4, then routes the
 * answer: granted leads to doNothing and refused leads to onPermissionDenied.
 * requestStoragePermission starts the flow, and handlePermissionResult must be called from the
 * activity's permission-result callback to finish it.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {
    private static final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(MainActivity activity) {
        // When access is already held, no dialog is shown and the granted path runs at once.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.doNothing();
        } else {
            // The answer arrives later through the activity's result callback, which must pass
            // code 4 on to handlePermissionResult.
            ActivityCompat.requestPermissions(activity, permissions, 4);
        }

    }

   static void handlePermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 4) {
            return;
        }

        // On the branch where the target SDK is below 23, the current permission check
        // decides the outcome, not grantResults.
        if (activity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(activity, permissions)) {

            activity.onPermissionDenied();
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.doNothing();
        } else {
            activity.onPermissionDenied();
        }

    }
}
