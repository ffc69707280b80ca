/*
 * Debounced click handler made by the journal fragment's view binder. Each click that
 * DebouncingOnClickListener lets through reaches doClick and goes on to the fragment's onClick.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JournalClickListener extends DebouncingOnClickListener {
  final JournalFragment$$ViewBinder binder;
  final JournalFragment fragment;

  JournalClickListener(JournalFragment$$ViewBinder journalFragment$$ViewBinder, JournalFragment journalFragment) {
    binder = journalFragment$$ViewBinder;
    fragment = journalFragment;
  }

  @Override
  public void doClick(View p1) {
    fragment.onClick();
  }
}
