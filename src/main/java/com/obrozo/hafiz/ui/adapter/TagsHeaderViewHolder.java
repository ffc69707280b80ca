/*
 * Holder for a header row in TagsAdapter, keeping just its view and adapter reference, with
 * nothing to bind.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TagsHeaderViewHolder extends RecyclerView.ViewHolder {
    final TagsAdapter adapter;

    TagsHeaderViewHolder(TagsAdapter tagsAdapter, View view) {
        super(view);
        this.adapter = tagsAdapter;
    }
}
