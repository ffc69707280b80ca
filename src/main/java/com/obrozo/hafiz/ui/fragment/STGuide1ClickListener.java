/*
 * Debounced click handler made by the guide fragment's view binder. Each click that
 * DebouncingOnClickListener lets through reaches doClick and goes on to the fragment's
 * onViewClicked.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class STGuide1ClickListener extends DebouncingOnClickListener {
  final STGuide1Fragment$$ViewBinder binder;
  final STGuide1Fragment fragment;

  STGuide1ClickListener(STGuide1Fragment$$ViewBinder stGuide1Fragment$$ViewBinder, STGuide1Fragment stGuide1Fragment) {
    binder = stGuide1Fragment$$ViewBinder;
    fragment = stGuide1Fragment;
  }

  @Override
  public void doClick(View p1) {
    fragment.onViewClicked();
  }
}
