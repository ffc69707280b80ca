/*
 * Deletes a tapped subject keyword from subjectKeywords, then sets subjectChanged and redraws the
 * list.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrozo.hafiz.modules.log.AppLogger;

import java.util.Iterator;

class KeywordItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final KeywordsManagerActivity activity;

    KeywordItemClickListener(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AppLogger.info("Keywords_ManagerActivity","[subject] onItemClick position "+i);
        String value = activity.subjectKeywords.get(i);
        // Removes every entry equal to the tapped one, not just position i: [a, b, a] tapped at 0
        // becomes [b]. Using Iterator.remove avoids a ConcurrentModificationException.
        Iterator<String> iterator =activity.subjectKeywords.iterator();
        while(iterator.hasNext()){
            if(iterator.next().equals(value)){
                iterator.remove();
            }
        }
        activity.subjectChanged = true;
        activity.subjectAdapter.notifyDataSetChanged();

    }
}
