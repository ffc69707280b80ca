/*
 * Supplies the views of a tag flow layout by inflating one text view per item and showing the
 * item's text in it.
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

class ReportTagAdapter extends TagAdapter {

    final ReportActivity activity;
    final LayoutInflater inflater;
    final TagFlowLayout tagLayout;

    ReportTagAdapter(ReportActivity activity, List datas, LayoutInflater inflater, TagFlowLayout tagLayout) {
        super(datas);
        this.activity = activity;
        this.inflater = inflater;
        this.tagLayout = tagLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Each item must be a String, or this cast throws a ClassCastException.
        return createTagView(parent, position, (String) o);
    }

    public View createTagView(FlowLayout parent, int position, String text) {
        // Inflates against tagLayout to get its layout params without attaching, because the flow
        // layout adds the returned view itself.
        TextView tv = (TextView) this.inflater.inflate(R.layout.item_text_view, this.tagLayout, false);
        tv.setText(text);
        return tv;
    }
}
