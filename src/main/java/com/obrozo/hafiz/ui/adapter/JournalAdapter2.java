/*
 * Feeds a RecyclerView from a list of JournalData, drawing each entry either as a footer status
 * row or as a journal card. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder from the same list index. Each card gets
 * a JournalItemClickListener that reads this adapter's context, items and gson fields directly, so
 * those fields stay package-visible. A tap reads whatever entry sits at the bound position at the
 * moment of the tap.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.model.JournalData;

import java.math.BigDecimal;
import java.util.List;

public class JournalAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    /**
     * Shared with JournalItemClickListener; null is allowed and counts as an empty list in
     * getItemCount.
     */
    List<JournalData> items = null;
    /**
     * Used only by the click listener, which serializes the whole list into the report intent.
     */
    Gson gson = new Gson();
    private final LayoutInflater inflater;

    public JournalAdapter2(Context context, List<JournalData> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for footer rows, and any other type gets a journal
        // card.
        if (viewType == 1) {
            return new FooterViewHolder(this, this.inflater.inflate(R.layout.footer_layout, parent, false));
        }
        return new JournalItemHolder(this, this.inflater.inflate(R.layout.journal_layout, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        String formatEfficiency;
        if (rawHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) rawHolder;
            // The footer's name doubles as its status text. When it matches the end string
            // resource, loading is over and the spinner is hidden; otherwise the spinner is shown.
            // Both branches set visibility because holders are recycled between rows.
            holder.loadText.setText(this.items.get(position).getName());
            if (this.context.getString(R.string.end).equals(this.items.get(position).getName())) {
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        } else if (rawHolder instanceof JournalItemHolder) {
            JournalItemHolder holder = (JournalItemHolder) rawHolder;
            holder.nameLabel.setText(this.items.get(position).getName());
            // Parses the printed decimal form of the efficiency and rounds half-up to one place.
            // For example, text 87.25 becomes 87.3 and 87 becomes 87.0.
            formatEfficiency = new BigDecimal(String.valueOf(this.items.get(position).getEfficiency())).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
            holder.efficiencyLabel.setText(this.context.getString(R.string.efficiency) + formatEfficiency + "%");
            holder.studyTimeLabel.setText(this.context.getString(R.string.study_time_b) + NetworkUtils.formatDuration(this.items.get(position).getDuration_time()));
            holder.imageLabel.setBackgroundResource(R.mipmap.decoration_chart);
            holder.timeLabel.setText(NetworkUtils.formatTimestamp(this.items.get(position).getTimestamp()));
            // The listener captures the position at bind time and looks up the list only when the
            // card is tapped.
            holder.relativeLayout.setOnClickListener(new JournalItemClickListener(this, position));
        }
    }

    // Rows whose timestamp and end time are both -1 are shown as the footer (type 1).
    public int getItemViewType(int position) {
        if (this.items.get(position).getTimestamp() == -1L && this.items.get(position).getEnd_time() == -1L) {
            return 1;
        }
        // Every other row is a normal journal card.
        return 2;
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
