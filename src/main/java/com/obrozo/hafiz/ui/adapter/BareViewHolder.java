/*
 * RecyclerView row holder that keeps only its inflated view and a reference back to the
 * JournalAdapter that created it.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BareViewHolder extends RecyclerView.ViewHolder {
    final JournalAdapter adapter;

    BareViewHolder(JournalAdapter journalAdapter, View view) {
        super(view);
        this.adapter = journalAdapter;
    }
}
