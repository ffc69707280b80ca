/*
 * Adapts a list of strings for a TagFlowLayout, turning each item into a TextView tag that shows
 * the string.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrozo.hafiz.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class ReportTagAdapter1 extends TagAdapter {
    final StudyTrainerReportActivity activity;
    final LayoutInflater inflater;
    final TagFlowLayout layout;

    ReportTagAdapter1(StudyTrainerReportActivity studyTrainerReportActivity, List list, LayoutInflater layoutInflater, TagFlowLayout tagFlowLayout) {
        super(list);
        this.activity = studyTrainerReportActivity;
        this.inflater = layoutInflater;
        this.layout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, Object obj) {
        // Each item is cast to String, so a list holding other objects fails here with a
        // ClassCastException.
        return createTagView(flowLayout, i, (String) obj);
    }

    public View createTagView(FlowLayout flowLayout, int i, String str) {
        // The flow layout is passed as parent only for layout params, and attachToRoot false
        // leaves adding the view to the library; the layout's root must be a TextView.
        TextView textView = (TextView) this.inflater.inflate(R.layout.item_text_view, this.layout, false);
        textView.setText(str);
        return textView;
    }
}
