/*
 * Deletes the tapped keyword from allKeywords, including any duplicates, then sets actionChanged
 * and refreshes actionAdapter.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrozo.hafiz.modules.log.AppLogger;

import java.util.Iterator;

class KeywordsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final KeywordsManagerActivity activity;

    KeywordsItemClickListener(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLogger.info("Keywords_ManagerActivity", "[action] onItemClick position " + position);
        String item = this.activity.allKeywords.get(position);
        // Removing through the iterator avoids ConcurrentModificationException; with
        // ["a","b","a"], tapping position 0 leaves ["b"].
        Iterator it = this.activity.allKeywords.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(item)) {
                it.remove();
            }
        }
        this.activity.actionChanged = true;
        this.activity.actionAdapter.notifyDataSetChanged();
    }
}
