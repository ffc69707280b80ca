/*
 * RecyclerView holder for a header row in GroupAdapter; it only keeps the adapter and binds
 * nothing.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
    final GroupAdapter adapter;
    GroupHeaderViewHolder(final GroupAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
