/*
 * Adapts a list of keyword strings for a TagFlowLayout, turning each item into a TextView from
 * item_text_view.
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

class KeywordTagAdapter extends TagAdapter {
  final STReportOverviewFragment fragment;
  final LayoutInflater inflater;
  final TagFlowLayout tagLayout;

  KeywordTagAdapter(STReportOverviewFragment stReportOverviewFragment, List list, LayoutInflater layoutInflater, TagFlowLayout tagFlowLayout) {
    super(list);
    fragment = stReportOverviewFragment;
    inflater = layoutInflater;
    tagLayout = tagFlowLayout;
  }

  @Override public View getView(FlowLayout parent, int position, Object o) {

    // Items must be Strings; any other object fails this cast.
    return createView(parent, position, (String) o);
  }

  public View createView(FlowLayout layout, int position, String s) {
    // Inflated against tagLayout for its layout parameters but left unattached, and the layout's
    // root must be a TextView for the cast.
    TextView tv = (TextView) inflater.inflate(R.layout.item_text_view, tagLayout, false);

    tv.setText(s);
    return tv;
  }
}
