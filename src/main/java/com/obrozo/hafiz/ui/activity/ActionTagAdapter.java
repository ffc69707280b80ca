/*
 * Supplies the views for a TagFlowLayout in ReportActivity. The library calls getView for each
 * entry of the list given to the constructor, and each entry becomes a TextView inflated from
 * item_text_view showing that entry's text.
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

class ActionTagAdapter extends TagAdapter {
    final ReportActivity activity;
    final LayoutInflater inflater;
    /**
     * The flow layout that inflated views take their layout parameters from.
     */
    final TagFlowLayout layout;

    ActionTagAdapter(ReportActivity activity, List tags, LayoutInflater inflater, TagFlowLayout layout) {
        super(tags);
        this.activity = activity;
        this.inflater = inflater;
        this.layout = layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object item) {
        // Items are cast to String, so the list must hold only strings or this line throws
        // ClassCastException.
        String tag = (String)item;
        return this.createTagView(parent, position, tag);
    }

    public View createTagView(FlowLayout parent, int position, String tag) {
        // attachToRoot is false, so the view is only given layout parameters here, and the
        // TagFlowLayout adds it as a child itself; attaching it here too would give it two
        // parents.
        TextView view = (TextView)this.inflater.inflate(R.layout.item_text_view, this.layout, false);
        view.setText(tag);
        return view;
    }
}
