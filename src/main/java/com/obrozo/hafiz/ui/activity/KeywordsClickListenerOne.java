/*
 * Passes clicks from a bound KeywordsManagerActivity view to the activity's onClick with the view
 * itself; the debouncing base class suppresses rapid repeats.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeywordsClickListenerOne extends DebouncingOnClickListener {
    final KeywordsManagerActivity$$ViewBinder binder;
    final KeywordsManagerActivity activity;

    KeywordsClickListenerOne(KeywordsManagerActivity$$ViewBinder binder, KeywordsManagerActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
