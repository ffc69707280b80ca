/*
 * Shows study tips as a list whose first row is a fixed "get study tips" entry, followed by one
 * row per TipData. Each tip row shows an unread dot while read is 0, its title, and its icon
 * loaded by Glide with a fit-center transform. Clicking the first row's icon opens
 * HeaderClickListener's dialog, and clicking a tip's icon opens TipClickListener, which marks the
 * tip read and refreshes this adapter.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.model.TipData;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    private final LayoutInflater inflater;
    /**
     * Package-visible so TipClickListener can set read on the clicked tip; may be null, in which
     * case only the fixed row is shown.
     */
    List<TipData> tips;
    /**
     * Shared by every icon load here and in both click listeners, so all tip icons are
     * fit-centered.
     */
    com.bumptech.glide.request.RequestOptions requestOptions;

    public TipsAdapter(Context context, List<TipData> tips){
        this.tips=null;
        this.context=context;
        this.tips = tips;
        inflater = LayoutInflater.from(context);
        requestOptions = com.bumptech.glide.request.RequestOptions.fitCenterTransform();
    }

    @Override
    public int getItemViewType(int position) {
        // Always 2, so every row, the fixed first one included, is a TipViewHolder.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeaderViewHolder(this,inflater.inflate(R.layout.header_layout, parent, false));
        }
        return new TipViewHolder(this,inflater.inflate(R.layout.tips_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof TipViewHolder) {
            // The first row never shows the unread dot, and only its icon, not the whole row, is
            // clickable.
            if(position==0){
                ((TipViewHolder) holder).dotView.setVisibility(View.GONE);
                ((TipViewHolder) holder).titleView.setText(R.string.get_study_tips);
                Glide.with(context).load(R.mipmap.tip_icons_toget).apply(requestOptions).into(((TipViewHolder) holder).iconView);
                ((TipViewHolder) holder).iconView.setOnClickListener(new HeaderClickListener(this));
            }else if(position>0){
                // Tip index is the row position minus one, matching the extra row added in
                // getItemCount.
                TipData tipData = tips.get(position-1);

                // Only a read value of 0 shows the dot; any other value hides it.
                if(tipData.read == 0){
                    ((TipViewHolder) holder).dotView.setVisibility(View.VISIBLE);
                }else{
                    ((TipViewHolder) holder).dotView.setVisibility(View.GONE);
                }
                ((TipViewHolder) holder).titleView.setText(tipData.title);
                Glide.with(context).load(tipData.icon).apply(requestOptions).into(((TipViewHolder) holder).iconView);
                ((TipViewHolder) holder).iconView.setOnClickListener(new TipClickListener(this,tipData,position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of tips, for the fixed first row; e.g. 3 tips give 4 rows.
        return tips != null ? tips.size()+1 : 1;
    }
}
