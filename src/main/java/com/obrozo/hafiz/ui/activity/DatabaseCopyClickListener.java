/*
 * On click, copies the app's SQLite database file from its private databases directory to a
 * databases folder under NetworkUtils.getRootPath(), then reports the outcome in a short toast.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.modules.common.FileCopier;
import com.obrozo.hafiz.modules.common.NetworkUtils;

import es.dmoral.toasty.Toasty;

class DatabaseCopyClickListener implements View.OnClickListener {

    final DebugActivity activity;

    DatabaseCopyClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String from = "/data/data/" + activity.getPackageName() + "/databases/sqlite.db";
        String to = NetworkUtils.getRootPath() + "/databases/sqlite.db";
        // The copy runs synchronously on the click's thread, and its boolean result alone picks
        // the Success or Failed toast.
        boolean copySuccess = FileCopier.copyFile(from, to);

        if (copySuccess) {
            Toasty.info(activity, "Success", Toast.LENGTH_SHORT).show();
        } else {
            Toasty.info(activity, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
