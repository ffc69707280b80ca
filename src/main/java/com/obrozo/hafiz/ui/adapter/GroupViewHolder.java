/*
 * RecyclerView holder for one GroupAdapter row, looking up the share icon, name, info text and
 * clickable layout once when created.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrozo.hafiz.R;

class GroupViewHolder extends RecyclerView.ViewHolder {
    final GroupAdapter adapter;
    ImageView shareIcon;
    TextView nameView;
    TextView infoView;
    RelativeLayout groupLayout;

    /**
     * The view lookups run once per holder, so binding a recycled row only sets text, background
     * and listener.
     */
    GroupViewHolder(final GroupAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        shareIcon = (ImageView) itemView.findViewById(R.id.iv_share_data);
        nameView= (TextView) itemView.findViewById(R.id.tv_name);
        infoView = (TextView) itemView.findViewById(R.id.tv_info);
        groupLayout = (RelativeLayout) itemView.findViewById(R.id.rl_group);
    }
}
