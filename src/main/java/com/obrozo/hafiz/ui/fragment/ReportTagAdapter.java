/*
 * Supplies a TextView for each report tag string in a TagFlowLayout, built from item_text_view
 * with the string as its text.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrozo.hafiz.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Adapter that shows each tag as a text view
 */
class ReportTagAdapter extends TagAdapter {
    final STReportOverviewFragment fragment;
    final LayoutInflater inflater;
    final TagFlowLayout layout;

    ReportTagAdapter(STReportOverviewFragment reportFragment, List list, LayoutInflater layoutinflater, TagFlowLayout tagflowlayout) {
        super(list);
        fragment = reportFragment;
        inflater = layoutinflater;
        layout = tagflowlayout;
    }


    @Override
    public View getView(FlowLayout flowlayout, int i, Object obj) {
        // Every element of the list given to the constructor must be a String, because any other
        // type fails this cast.
        return createTagView(flowlayout, i, (String) obj);
    }

    public View createTagView(FlowLayout flowlayout, int i, String s) {
        // Inflating against the stored layout without attaching it gives the view the right layout
        // parameters. TagFlowLayout then adds the view itself.
        TextView textview = (TextView) inflater.inflate(R.layout.item_text_view, layout, false);
        textview.setText(s);
        return textview;
    }
}
