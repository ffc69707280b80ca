/*
 * Dialog button callback that starts SyncService with UPLOAD_CURRENT_LOG set to true and then
 * closes ReportActivity. A started service is not tied to the activity, so finishing right away
 * does not stop it.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.modules.sync.SyncService;

class UploadLogCallback implements MaterialDialog.SingleButtonCallback {
    final ReportActivity activity;
    UploadLogCallback(ReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent(this.activity, SyncService.class);
        intent.putExtra("UPLOAD_CURRENT_LOG", true);
        this.activity.startService(intent);
        this.activity.finish();
    }
}
