/*
 * Holder for a header row in SprintReportAdapter; it keeps only the inflated view and its adapter
 * reference and has no fields to bind.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SprintHeaderViewHolder extends RecyclerView.ViewHolder {
    final SprintReportAdapter adapter;

    SprintHeaderViewHolder(SprintReportAdapter sprintReportAdapter, View view) {
        super(view);
        this.adapter = sprintReportAdapter;
    }
}
