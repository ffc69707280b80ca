/*
 * Dialog button callback that takes no action when clicked; it is constructed with the CommService
 * like the other core listeners.
 */
package com.obrozo.hafiz.core;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogCancelListener implements MaterialDialog.SingleButtonCallback{
    final CommService service;

    DialogCancelListener(CommService commService){
        service = commService;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

    }
}
