/*
 * Row holder for the footer row of JournalAdapter2, caching the progress bar and status text found
 * in the inflated view so each bind can update them without searching by id again.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrozo.hafiz.R;

class FooterViewHolder extends RecyclerView.ViewHolder {
    final JournalAdapter2 adapter;
    ProgressBar progressBar;
    TextView loadText;

    FooterViewHolder(JournalAdapter2 journalAdapter2, View view) {
        super(view);
        this.adapter = journalAdapter2;
        this.progressBar = (ProgressBar) view.findViewById(R.id.load_pg);
        this.loadText = (TextView) view.findViewById(R.id.load_text);
    }
}
