/*
 * Holder for one tag cell in TagsAdapter, caching the image view whose background shows the tag
 * icon and which receives the click handler.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obrozo.hafiz.R;

class TagViewHolder extends RecyclerView.ViewHolder {
    final TagsAdapter adapter;
    ImageView tagIcon;

    TagViewHolder(TagsAdapter tagsAdapter, View view) {
        super(view);
        this.adapter = tagsAdapter;
        this.tagIcon = (ImageView) view.findViewById(R.id.iv_img);
    }
}
