/*
 * Gives visual feedback while an action keyword is dragged to a new place. Drag start switches the
 * item to the pressed background with white text. Drag end restores the normal background and blue
 * text, sets actionChanged so the activity knows the order changed, and logs actionKeywords.
 */
package com.obrozo.hafiz.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;

class KeywordsDragListener implements OnItemDragListener {
    final KeywordsManagerActivity activity;

    KeywordsDragListener(KeywordsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast requires the adapter to create BaseViewHolder instances, and the item layout
        // must contain keyWords_textView.
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        holder.setBackgroundRes(R.id.keyWords_textView, R.drawable.bg_recommend_search_pressed);
        holder.setTextColor(R.id.keyWords_textView, this.activity.getResources().getColor(R.color.white));
    }

    /**
     * Nothing happens at each step of the move; only the drop marks a change.
     */
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        holder.setBackgroundRes(R.id.keyWords_textView, R.drawable.bg_recommend_search_normal);
        holder.setTextColor(R.id.keyWords_textView, this.activity.getResources().getColor(R.color.blue_background));
        // Set on every drop, including one that ends where it started.
        this.activity.actionChanged = true;
        AppLogger.info("Keywords_ManagerActivity", "action = " + String.valueOf(this.activity.actionKeywords));
    }
}
