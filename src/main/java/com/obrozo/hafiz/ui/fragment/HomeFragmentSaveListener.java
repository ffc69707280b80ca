/*
 * Runs when the save dialog's positive button is pressed. It closes the logger, reads the note
 * name from the fragment's edit field, stores it under a preference key, resets the device state
 * level to 0, asks the fragment's listener to save and then switches the fragment to its reporting
 * state.
 */
package com.obrozo.hafiz.ui.fragment;

import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.log.AppLogger;

class HomeFragmentSaveListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  final HomeFragment fragment;

  HomeFragmentSaveListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction action) {
    AppLogger.info("HomeFragment", "Save Dialog save btn clicked ");
    AppLogger.close();
    fragment.noteName = fragment.noteNameEdit.getText().toString();
    // An empty field falls back to the hint string, so a blank entry is never stored as the name.
    fragment.noteName = TextUtils.isEmpty(fragment.noteName) ? fragment.getResources().getString(R.string.record_name_hint) : fragment.noteName;
    PreferenceStore.putString("Note_temp", fragment.noteName);
    DeviceState.getInstance().setLevel(0);
    fragment.homeListener.onSave();
    fragment.showReportingState();
  }
}
