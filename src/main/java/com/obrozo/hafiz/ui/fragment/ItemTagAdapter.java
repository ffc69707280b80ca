/*
 * Supplies tag views for a TagFlowLayout from the string list given at construction, showing each
 * string in a TextView inflated from item_text_view.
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

class ItemTagAdapter extends TagAdapter {
    final LayoutInflater inflater;
    final TagFlowLayout layout;

    ItemTagAdapter(HomeFragment fragment, List<String> datas, LayoutInflater inflater, TagFlowLayout layout) {
        super(datas);
        this.inflater = inflater;
        this.layout = layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Each item is cast to String, so the list must contain only strings.
        String s = (String) o;
        return inflateTagView(parent, position, s);
    }

    public View inflateTagView(FlowLayout parent, int pos, String tag) {
        // With attachToRoot false, the stored layout only supplies layout parameters. Adding the
        // view is left to the flow layout.
        TextView tv = (TextView) inflater.inflate(R.layout.item_text_view, layout, false);
        tv.setText(tag);
        return tv;
    }
}
