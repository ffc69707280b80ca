/*
 * Handles a long press by logging it and, only while the logging flag is set, posting a long-press
 * event tagged with the fragment name on the default event bus.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import com.obrozo.hafiz.core.AppFlags;
import com.obrozo.hafiz.core.event.ViewLongPressEvent;
import com.obrozo.hafiz.modules.log.AppLogger;

class HomeFragmentLongClickListener implements View.OnLongClickListener {
  final HomeFragment fragment;

  HomeFragmentLongClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onLongClick(View view) {
    AppLogger.info("HomeFragment", "faceImage onLongClick");
    if (AppFlags.loggingEnabled) {
      org.greenrobot.eventbus.EventBus.getDefault().post(new ViewLongPressEvent("HomeFragment"));
    }
    // Returning true marks the long press as consumed, so no ordinary click is delivered for the
    // same touch.
    return true;
  }
}
