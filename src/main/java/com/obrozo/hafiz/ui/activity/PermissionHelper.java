package com.obrozo.hafiz.ui.activity;

import android.support.v4.app.ActivityCompat;

import b.a.a_2;

/**
 * Requests and checks external storage write permission under request code 4.
 */
final class PermissionHelper {
    private static final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(MainActivity activity) {
        if (a_2.a(activity, permissions)) {
            activity.doNothing();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 4);
        }

    }

   static void handlePermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode != 4) {
            return;
        }

        // On the branch where the value from a_2.a is below 23, the current permission check
        // decides the outcome, not grantResults.
        if (a_2.a(activity) < 23 && !a_2.a(activity, permissions)) {

            activity.onPermissionDenied();
            return;
        }

        if (a_2.a(grantResults)) {
            activity.doNothing();
        } else {
            activity.onPermissionDenied();
        }

    }
}
