/*
 * Click handler for the guide fragment that closes its current dialog, if one is open, and clears
 * the fragment's reference to it.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
  final STGuide1Fragment fragment;

  DialogDismissClickListener(STGuide1Fragment stGuide1Fragment) {
    fragment = stGuide1Fragment;
  }

  @Override public void onClick(View p1) {
    if (fragment.dialog != null) {
      fragment.dialog.dismiss();
      // Clearing the field turns a second click into a no-op instead of dismissing a dialog that
      // is already closed.
      fragment.dialog = null;
    }
  }
}
