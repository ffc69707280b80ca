/*
 * Handles the send-code click on GetParentCodeActivity. It checks connectivity, then
 * validateKeyField. Only when both pass does it show the progress dialog, keep the trimmed code in
 * the static kidInfoCache, and register the account with it; an invalid code shows an empty-code
 * warning.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;

import es.dmoral.toasty.Toasty;

class GetParentCodeSendClickListener implements View.OnClickListener {
    final GetParentCodeActivity activity;

    GetParentCodeSendClickListener(GetParentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT).show();
        } else if (this.activity.validateKeyField()) {
            this.activity.progressDialog.show();
            GetParentCodeActivity.kidInfoCache = this.activity.etKey.getText().toString().trim();
            this.activity.registerAccount(GetParentCodeActivity.kidInfoCache);
        } else {
            Toasty.warning(this.activity, this.activity.getString(R.string.code_is_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
