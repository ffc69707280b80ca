/*
 * Caches the views of one sprint row for SprintReportAdapter: labels for total time,
 * effectiveness, sprint number, work time and rest time, a star icon, and two bar views inside a
 * container. The adapter sizes the work and rest bars by setting their layout widths against the
 * container's measured width, so all three views are kept here.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrozo.hafiz.R;

class SprintItemViewHolder extends RecyclerView.ViewHolder {
    final SprintReportAdapter adapter;
    /**
     * Container whose measured width is the full length that both bars are scaled against.
     */
    RelativeLayout barLayout;
    TextView timeLabel;
    TextView effLabel;
    TextView indexLabel;
    View workBar;
    View restBar;
    TextView workTimeLabel;
    TextView restTimeLabel;
    ImageView starIcon;

    SprintItemViewHolder(SprintReportAdapter sprintReportAdapter, View view) {
        super(view);
        this.adapter = sprintReportAdapter;
        this.timeLabel = (TextView) view.findViewById(R.id.tv_time);
        this.effLabel = (TextView) view.findViewById(R.id.tv_eff);
        this.indexLabel = (TextView) view.findViewById(R.id.tv_sprint_index);
        this.workBar = view.findViewById(R.id.v_work);
        this.restBar = view.findViewById(R.id.v_rest);
        this.barLayout = (RelativeLayout) view.findViewById(R.id.rl_bar);
        this.workTimeLabel = (TextView) view.findViewById(R.id.tv_time_work);
        this.restTimeLabel = (TextView) view.findViewById(R.id.tv_time_rest);
        this.starIcon = (ImageView) view.findViewById(R.id.iv_star);
    }
}
