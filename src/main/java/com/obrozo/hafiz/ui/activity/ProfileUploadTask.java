/*
 * Runnable that builds an UploadUtils from the activity, the current session token and user id,
 * and -1. It then calls uploadProfile on whatever thread runs it.
 */
package com.obrozo.hafiz.ui.activity;

import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.sync.UploadUtils;

class ProfileUploadTask implements Runnable {
    final KeywordsManagerActivity activity;

    ProfileUploadTask(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UploadUtils uploadUtils = new UploadUtils(
                this.activity,
                UserSession.getToken(),
                UserSession.getUserId(),
                -1
        );
        uploadUtils.uploadProfile();
    }
}
