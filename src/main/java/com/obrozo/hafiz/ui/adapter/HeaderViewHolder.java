/*
 * RecyclerView holder for a header row in TipsAdapter; it only keeps the adapter.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final TipsAdapter adapter;
    HeaderViewHolder(final TipsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
