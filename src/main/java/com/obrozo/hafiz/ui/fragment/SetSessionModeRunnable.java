/*
 * Runnable that sets the shared SessionState.state: mode 1 sets state 2, and any other mode, such
 * as 0, sets state 1.
 */
package com.obrozo.hafiz.ui.fragment;

import com.obrozo.hafiz.modules.stats.SessionState;

class SetSessionModeRunnable implements Runnable {
  final HomeFragment fragment;
  final int mode;

  SetSessionModeRunnable(HomeFragment homeFragment, int i) {
    fragment = homeFragment;
    mode = i;
  }

  @Override
  public void run() {
    if (mode == 1) {
    SessionState.state = 2;
    } else {
    SessionState.state = 1;
  }
}
}
