/*
 * Lists sprint reports as rows showing total, work and rest time, effectiveness, a sequence number
 * and two proportional bars. The caller supplies totalTime, the duration every bar is scaled
 * against, and maxEfficiency, the score that earns a star; the adapter does not derive either
 * value from the list. Each bind adds a report's work and rest durations, then sets each bar's
 * width as a fraction of the measured width of the bar container.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.model.SprintReport;

import java.util.List;

public class SprintReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Compared by exact equality with each report's eff, so every report tied at this value shows
     * a star.
     */
    private int maxEfficiency;
    /**
     * Must be non-null, because getItemCount calls size() on it without a check.
     */
    private List<SprintReport> reports = null;
    private int totalTime;

    public SprintReportAdapter(Context context, List<SprintReport> reports, int totalTime, int maxEfficiency) {
        this.context = context;
        this.reports = reports;
        this.inflater = LayoutInflater.from(context);
        this.maxEfficiency = maxEfficiency;
        this.totalTime = totalTime;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 2 for every position, so rows are built from the sprint item
        // layout.
        if (viewType == 1) {
            return new SprintHeaderViewHolder(this, this.inflater.inflate(R.layout.header_layout, parent, false));
        }
        return new SprintItemViewHolder(this, this.inflater.inflate(R.layout.sprint_report_item, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders carry nothing to bind, so only item holders are filled.
        if (!(holder instanceof SprintHeaderViewHolder) && (holder instanceof SprintItemViewHolder)) {
            SprintReport sprintReport = this.reports.get(position);
            int restTime = 0;
            // A report may lack its rest or work part, and a missing part counts as 0 s. A
            // work-only sprint therefore shows a rest label of zero and an empty rest bar.
            if (sprintReport.restData != null) {
                restTime = sprintReport.restData.getDuration_time();
            }
            int workTime = 0;
            if (sprintReport.workData != null) {
                workTime = sprintReport.workData.getDuration_time();
            }
            int sumTime = workTime + restTime;
            SprintItemViewHolder itemViewHolder = (SprintItemViewHolder) holder;
            itemViewHolder.timeLabel.setText(NetworkUtils.formatDuration(sumTime));
            Log.d("Orlen", "maxEff: " + this.maxEfficiency + "  report.eff: " + sprintReport.eff);
            if (sprintReport.eff == this.maxEfficiency) {
                itemViewHolder.starIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the star's space in the layout. Setting
                // visibility in both branches clears a star left over from a recycled row's
                // previous report.
                itemViewHolder.starIcon.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.effLabel.setText(this.context.getString(R.string.effectiveness) + " " + sprintReport.eff);
            // Numbering is 1-based, taken from the adapter position.
            itemViewHolder.indexLabel.setText(String.valueOf(position + 1));
            itemViewHolder.workTimeLabel.setText(this.context.getString(R.string.work) + " " + NetworkUtils.formatDuration(workTime));
            itemViewHolder.restTimeLabel.setText(this.context.getString(R.string.rest) + " " + NetworkUtils.formatDuration(restTime));
            RelativeLayout barLayout = itemViewHolder.barLayout;
            // measure(0, 0) passes UNSPECIFIED specs, so the container reports the width it wants
            // even before it has been laid out. That width is the full scale for both bars.
            barLayout.measure(0, 0);
            int barWidth = barLayout.getMeasuredWidth();
            ViewGroup.LayoutParams workParams = itemViewHolder.workBar.getLayoutParams();
            // Integer math: multiply first, then divide, e.g. 300 work of 1200 total at 400 px
            // gives 100 px. When every sprint lasted 0 s (totalTime 0) the bars stay empty.
            workParams.width = this.totalTime == 0 ? 0 : (workTime * barWidth) / this.totalTime;
            itemViewHolder.workBar.setLayoutParams(workParams);
            ViewGroup.LayoutParams restParams = itemViewHolder.restBar.getLayoutParams();
            // Same scaling as the work bar. Together the two widths at most fill the container,
            // and they reach full width only for a sprint whose sum equals totalTime, less any
            // pixels lost to integer division.
            restParams.width = this.totalTime == 0 ? 0 : (restTime * barWidth) / this.totalTime;
            itemViewHolder.restBar.setLayoutParams(restParams);
        }
    }

    public int getItemCount() {
        return this.reports.size();
    }

    public int getItemViewType(int position) {
        return 2;
    }
}
