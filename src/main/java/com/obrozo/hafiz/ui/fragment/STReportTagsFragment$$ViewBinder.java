/*
 * Connects the tags fragment's list and alert text fields to views in its layout by id, casting
 * each to its field's type. unbind sets both fields back to null once the view is torn down.
 */
package com.obrozo.hafiz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

@SuppressWarnings("unchecked")
public class STReportTagsFragment$$ViewBinder<T extends com.obrozo.hafiz.ui.fragment.STReportTagsFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder viewFinder, T target, Object source) {
    View view;
    // This is a required lookup: binding stops with an error that names the field if the id is
    // missing.
    view = viewFinder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView)viewFinder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = viewFinder.findRequiredView(source, R.id.tv_tag_alert, "field 'tvTagAlert'");
    target.tvTagAlert = (TextView)viewFinder.castView(view, R.id.tv_tag_alert, "field 'tvTagAlert'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvTagAlert = null;
  }
}
