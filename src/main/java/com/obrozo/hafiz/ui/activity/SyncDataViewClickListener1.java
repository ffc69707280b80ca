/*
 * ButterKnife click listener for a sync screen view. Its debouncing base drops clicks that come
 * before its posted re-enable.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SyncDataViewClickListener1 extends DebouncingOnClickListener {
    final SyncDataActivity$$ViewBinder binder;
    final SyncDataActivity activity;

    SyncDataViewClickListener1(SyncDataActivity$$ViewBinder activity, SyncDataActivity syncDataActivity) {
        this.binder = activity;
        this.activity = syncDataActivity;
    }

    @Override
    public void doClick(View view) {
        // Hands the clicked view to the sync activity's onViewClicked, which decides the action.
        this.activity.onViewClicked(view);
    }
}
