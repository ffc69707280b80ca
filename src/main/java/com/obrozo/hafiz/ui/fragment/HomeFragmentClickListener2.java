/*
 * Passes each debounced click to the fragment's onViewClicked with the clicked view, so one
 * fragment method can branch on which view fired.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragmentClickListener2 extends DebouncingOnClickListener {
  final HomeFragment$$ViewBinder binder;
  final HomeFragment fragment;

  HomeFragmentClickListener2(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The view goes through unchanged; the fragment tells sources apart by it.
    fragment.onViewClicked(view);
  }
}
