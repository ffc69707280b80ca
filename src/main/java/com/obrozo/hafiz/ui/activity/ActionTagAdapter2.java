/*
 * Supplies one chip view per keyword to a TagFlowLayout. getView casts each list item to String
 * and passes it to createTagView, which inflates a TextView from item_text_view and sets that
 * text, so a non-String item throws ClassCastException.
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

class ActionTagAdapter2 extends TagAdapter {
    final StudyTrainerActivity activity;
    final LayoutInflater inflater;
    final TagFlowLayout tagLayout;

    ActionTagAdapter2(StudyTrainerActivity studyTrainerActivity, List list, LayoutInflater layoutInflater, TagFlowLayout tagFlowLayout) {
        super(list);
        this.activity = studyTrainerActivity;
        this.inflater = layoutInflater;
        this.tagLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, Object msg) {
        return createTagView(flowLayout, position, (String) msg);
    }

    public View createTagView(FlowLayout flowLayout, int position, String tag) {
        // The tag layout is passed as parent with attachToRoot false, so the view gets that
        // parent's layout params but the flow layout adds it itself.
        TextView v = (TextView) this.inflater.inflate(R.layout.item_text_view, tagLayout, false);
        v.setText(tag);
        return v;
    }
}
