/*
 * Caches the child views of one journal row for JournalAdapter. Each view is looked up once by id,
 * so later binds can set text, images and click handlers directly. The fields are package-visible
 * so the adapter can fill them, while the title layout is found but kept private to this holder.
 */
package com.obrozo.hafiz.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrozo.hafiz.R;

class JournalHolder extends RecyclerView.ViewHolder {
    final JournalAdapter adapter;
    ImageView imageLabel;
    RelativeLayout relativeLayout;
    private LinearLayout titleLayout;
    TextView timeLabel;
    TextView nameLabel;
    TextView efficiencyLabel;
    TextView studyTimeLabel;

    JournalHolder(JournalAdapter journalAdapter, View view) {
        super(view);
        this.adapter = journalAdapter;
        this.imageLabel = (ImageView) view.findViewById(R.id.image_label);
        this.timeLabel = (TextView) view.findViewById(R.id.time_label);
        this.nameLabel = (TextView) view.findViewById(R.id.name_label);
        this.studyTimeLabel = (TextView) view.findViewById(R.id.tv_study_time);
        this.efficiencyLabel = (TextView) view.findViewById(R.id.effeciency_label);
        this.relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        this.titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
    }
}
