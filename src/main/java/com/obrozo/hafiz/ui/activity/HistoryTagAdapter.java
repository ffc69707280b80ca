/*
 * Supplies one TextView per history keyword to the flow layout: getView hands off to
 * createTagView, which inflates the shared item_text_view layout and puts the keyword in it as its
 * text.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrozo.hafiz.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class HistoryTagAdapter extends TagAdapter<String> {
    final JournalSearchActivity activity;
    final LayoutInflater inflater;

    HistoryTagAdapter(JournalSearchActivity activity, List list, LayoutInflater inflater) {
        super(list);
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {
        return createTagView(parent, position, t);
    }

    public View createTagView(FlowLayout parent, int position, String t) {
        // Inflates against the activity's history flow layout rather than the parent argument,
        // only to get layout params; attachToRoot is false because the flow layout adds the
        // returned view itself.
        TextView tag = (TextView) this.inflater.inflate(R.layout.item_text_view, this.activity.historyFlowlayout, false);
        tag.setText(t);
        return tag;
    }
}
