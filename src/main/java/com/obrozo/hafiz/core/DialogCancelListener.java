package com.obrozo.hafiz.core;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * The callback does nothing when used.
 */
class DialogCancelListener implements v{
    final CommService service;

    DialogCancelListener(CommService commService){
        service = commService;
    }

    @Override
    public void a(h dialog, DialogAction which) {

    }
}
