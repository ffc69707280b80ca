/*
 * Shows study journal records as a summary row followed by one row per record. Row 0 shows the
 * first record's date, the time-weighted efficiency of all records and their total duration, and
 * opens a report covering the span from the earliest start to the latest end. Row n shows record n
 * - 1 with its name, efficiency rounded to one decimal, duration and formatted timestamp.
 * getItemCount returns 0 for a null or empty list, so no summary row appears without records.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.model.JournalData;

import java.math.BigDecimal;
import java.util.List;

public class JournalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    private final LayoutInflater inflater;
    /**
     * Package-visible so the click listeners can reach the records; the adapter reads it directly
     * and does not copy it.
     */
    List<JournalData> journals=null;

    public JournalAdapter(Context context, List<JournalData> journals){
        this.context=context;
        this.journals = journals;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Always 2, so every row is a JournalHolder.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new BareViewHolder(this,inflater.inflate(R.layout.header_layout, parent, false));
        }
        return new JournalHolder(this,inflater.inflate(R.layout.journal_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty or null list nothing is bound.
        if(journals==null || journals.isEmpty()){

        }else if (holder instanceof BareViewHolder) {

        } else if (holder instanceof JournalHolder) {
            if(position==0){
                String record_date;
                String local;
                ItemInfo summary = null;

                // The summary date is the first ten characters of the first record's formatted
                // timestamp, trimmed.
                record_date = NetworkUtils.formatTimestamp(journals.get(position).getTimestamp()).substring(0, 10).trim();
                ((JournalHolder) holder).nameLabel.setText(record_date + " " + context.getString(R.string.summary));
                summary = computeSummary();
                local = context.getString(R.string.overall_b) + context.getString(R.string.efficiency) + summary.name + "%";
                ((JournalHolder) holder).studyTimeLabel.setText(local);
                ((JournalHolder) holder).imageLabel.setBackgroundResource(R.mipmap.decoration_chart);
                // The total time is cast to int before formatting, so totals beyond the int range
                // would wrap.
                local = context.getString(R.string.total_study_time_b) + NetworkUtils.formatDuration((int) summary.time);
                ((JournalHolder) holder).timeLabel.setText(local);
                ((JournalHolder) holder).efficiencyLabel.setText("");
                ((JournalHolder) holder).relativeLayout.setOnClickListener(new JournalClickListener(this,record_date));
            }else if(position>0) {
                // Row positions are one ahead of record indexes because row 0 is the summary.
                String record_time = NetworkUtils.formatTimestamp(journals.get(position-1).getTimestamp());
                record_time = record_time.substring(10, record_time.length()).trim();

                ((JournalHolder) holder).nameLabel.setText(journals.get(position-1).getName());

                // Going through String.valueOf gives BigDecimal the short decimal text instead of
                // the exact binary value, so 72.25 rounds half up to "72.3".
                String Avg_bestEfficiency = new BigDecimal(String.valueOf(journals.get(position-1).getEfficiency())).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "%";
                ((JournalHolder) holder).efficiencyLabel.setText(context.getString(R.string.efficiency) + Avg_bestEfficiency);
                ((JournalHolder) holder).studyTimeLabel.setText(context.getString(R.string.study_time_b) + NetworkUtils.formatDuration(journals.get(position-1).getDuration_time()));
                ((JournalHolder) holder).imageLabel.setBackgroundResource(R.mipmap.decoration_chart);
                ((JournalHolder) holder).timeLabel.setText(NetworkUtils.formatTimestamp(journals.get(position-1).getTimestamp()));
                ((JournalHolder) holder).relativeLayout.setOnClickListener(new ReportClickListener(this,position));
            }
        }
    }

    /**
     * Returns Long.MAX_VALUE for an empty list, since no record lowers it.
     */
    long getEarliestStart() {
        long earliest = Long.MAX_VALUE;

        for (JournalData j : journals) {
            earliest = Math.min(earliest, j.getStart_time());
        }
        return earliest;
    }

    /**
     * Returns 0 for an empty list; start at 0 assumes end times are not negative.
     */
    long getLatestEnd() {
        long latest = 0;

        for (JournalData j : journals) {
            latest = Math.max(latest, j.getEnd_time());
        }
        return latest;
    }

    /**
     * Only called for row 0, which exists only when the list is non-empty, so the else branch is a
     * guard.
     */
    private ItemInfo computeSummary() {
        float overall_f = 0.0f;
        long overallTime_l = 0;
        ItemInfo ii = new ItemInfo(this);

        int calCount = journals.size();
        if (calCount > 0) {
            for (JournalData j : journals) {
                overallTime_l += j.getDuration_time();
            }
            // efficiency weighted by each record's share of the total time; when every duration
            // is 0 there is no share to weight and the summary stays 0
            for (JournalData j : journals) {
                if (overallTime_l == 0) {
                    break;
                }
                // For example, durations 30 and 90 with efficiencies 60 and 80 give
                // 0.25*60 + 0.75*80 = 75.0.
                float efficiency = (j.getDuration_time() / (float) overallTime_l) * j.getEfficiency();
                overall_f += efficiency;
            }
            // Total time is the plain sum of durations, e.g. 30 + 90 = 120.
            ii.time = overallTime_l;
            // Rounded to one decimal half up, so 74.96 becomes "75.0".
            ii.name = new BigDecimal(String.valueOf(overall_f)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            ii.time = 0;
            ii.name = "0";
        }
        return ii;
    }


    @Override
    public int getItemCount() {
        // The extra 1 is the summary row, shown only when there are records.
        return journals==null || journals.isEmpty() ? 0 : 1+journals.size() ;
    }
}
