/*
 * Handles the two permissions the home screen needs. Storage and coarse location are requested as
 * runtime permissions under request code 2, and the result either shows the home tab or takes the
 * denial-and-exit path. Drawing over other apps is sent to the system settings screen under
 * request code 3; on return it is checked again and leads to the popup-permission exit if still
 * missing. The request codes link each request to its result handler, so they must stay distinct.
 */
package com.obrozo.hafiz.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomePermissions {

    private static final int REQUEST_EXTERNAL_STORAGE = 2;
    private static final int REQUEST_OVERLAY_STORAGE = 3;
    /**
     * Both entries are checked and requested as a pair; the home tab shows only once both are
     * held.
     */
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] overlayPermissions = new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};

    static void requestStoragePermissions(final HomeActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.showHomeTab();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_EXTERNAL_STORAGE);
        }
    }

    static void requestOverlayPermissions(final HomeActivity activity) {
        // The overlay counts as granted if either the permission check or Settings.canDrawOverlays
        // reports it.
        if (PermissionUtils.hasSelfPermissions(activity, overlayPermissions) || Settings.canDrawOverlays(activity)) {
            activity.doNothing();
        } else {
            // The package: URI opens the overlay settings page for this app directly instead of
            // the general list.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), REQUEST_OVERLAY_STORAGE);
        }
    }

    static void onStoragePermissionResult(final HomeActivity activity, final int requestCode, final int[] grantResults) {
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // For apps targeting below Android M the grant array is not consulted; the current
            // permission state decides.
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M
                && !PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
                activity.showPermissionDeniedAndExit();
            } else if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.showHomeTab();
            } else {
                activity.showPermissionDeniedAndExit();
            }
        }
    }

    static void onOverlayPermissionResult(final HomeActivity activity, final int requestCode) {
        if (requestCode == REQUEST_OVERLAY_STORAGE) {
            // Only the request code is passed in, so the permission is checked again directly
            // instead of reading a result.
            if (PermissionUtils.hasSelfPermissions(activity, overlayPermissions) || Settings.canDrawOverlays(activity)) {
                activity.doNothing();
            } else {
                activity.showPopupPermissionAndExit();
            }
        }
    }
}
