/*
 * Dismisses the GuideST1Fragment's dialog on any click, if one is showing.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

    final GuideST1Fragment fragment;

    DialogCloseClickListener(GuideST1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
            // Clearing the field makes a repeated click do nothing until a new dialog is stored.
            fragment.dialog = null;

        }
    }
}
