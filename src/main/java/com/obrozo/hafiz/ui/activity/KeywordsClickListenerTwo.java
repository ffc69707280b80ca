/*
 * Sends clicks from one more bound KeywordsManagerActivity view to the activity's onClick with the
 * view; the debouncing base drops rapid repeat clicks.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeywordsClickListenerTwo extends DebouncingOnClickListener {
    final KeywordsManagerActivity$$ViewBinder binder;
    final KeywordsManagerActivity activity;

    KeywordsClickListenerTwo(KeywordsManagerActivity$$ViewBinder binder, KeywordsManagerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
