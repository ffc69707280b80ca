/*
 * RecyclerView holder for one TipsAdapter row, looking up the unread dot, icon and title views
 * once when created.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrozo.hafiz.R;

class TipViewHolder extends RecyclerView.ViewHolder {
    final TipsAdapter adapter;
    ImageView dotView;
    ImageView iconView;
    TextView titleView;
    TipViewHolder(final TipsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        dotView= (ImageView) itemView.findViewById(R.id.iv_dot);
        iconView = (ImageView) itemView.findViewById(R.id.iv_img);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
