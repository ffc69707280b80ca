/*
 * Drives the boot permission sequence in a fixed order: storage and coarse location first, then
 * the draw-over-apps permission, then BootActivity.proceedAfterPermissions. At each step the chain
 * skips ahead when the permission is already held, or asks the system. The matching result handler
 * then resumes the chain or shows a denial through the activity. The two request codes keep the
 * runtime-permission result apart from the overlay settings result.
 */
package com.obrozo.hafiz.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BootPermissions {
    /**
     * Passed to startActivityForResult below; onOverlayPermissionResult acts only on a result
     * carrying this value.
     */
    static final int CODE_OVERLAY_PERMISSION = 1;

    private static final int STORAGE_PERMISSION_REQ_CODE = 0;
    private static final String[] overlayPermissions = {Manifest.permission.SYSTEM_ALERT_WINDOW};
    private static final String[] basicPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    static void requestStoragePermission(BootActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, basicPermissions)) {
            // Permission already OK, proceed with overlay
            activity.requestOverlayPermission();
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    basicPermissions,
                    STORAGE_PERMISSION_REQ_CODE);
        }
    }

    static void requestOverlayPermission(BootActivity activity) {
        // Counts as granted if either the plain permission check or Settings.canDrawOverlays
        // reports it.
        if (PermissionUtils.hasSelfPermissions(activity, overlayPermissions)
                || Settings.canDrawOverlays(activity)) {
            activity.proceedAfterPermissions();
        } else {
            // Otherwise the system overlay settings page opens for this package; the outcome
            // arrives later as an activity result, not here.
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, CODE_OVERLAY_PERMISSION);
        }
    }

    static void onStoragePermissionResult(BootActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_REQ_CODE) {
            // For targets below 23 the grant array is ignored and the permissions are checked
            // again directly. From 23 up, verifyPermissions must find the entries in grantResults
            // granted before the chain goes on.
            if (activity.getApplicationInfo().targetSdkVersion < 23
                    && !PermissionUtils.hasSelfPermissions(activity, basicPermissions)) {
                activity.showStorageDenied();
            } else {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestOverlayPermission();
                } else {
                    activity.showStorageDenied();
                }
            }
        }
    }

    static void onOverlayPermissionResult(BootActivity activity, int requestCode) {
        if (requestCode == CODE_OVERLAY_PERMISSION) {
            if (PermissionUtils.hasSelfPermissions(activity, overlayPermissions)
                    || Settings.canDrawOverlays(activity)) {
                activity.proceedAfterPermissions();
            } else {
                activity.showOverlayDenied();
            }
        }
    }
}
