/*
 * Connects the sprint fragment's four view fields to views in its layout by id: the start and end
 * time texts, the time row and the list. Each view is cast to its field's type. unbind sets all
 * four fields back to null, so the fragment keeps no views after teardown.
 */
package com.obrozo.hafiz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

@SuppressWarnings("unchecked")
public class STReportSprintFragment$$ViewBinder<T extends com.obrozo.hafiz.ui.fragment.STReportSprintFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder viewFinder, T target, Object source) {
    View view;
    // This is a required lookup: a layout without this id stops binding with an error that names
    // the field.
    view = viewFinder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart'");
    target.tvTimeStart = (TextView)viewFinder.castView(view, R.id.tv_time_start, "field 'tvTimeStart'");
    view = viewFinder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd'");
    target.tvTimeEnd = (TextView)viewFinder.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'");
    view = viewFinder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = (RelativeLayout)viewFinder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = viewFinder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView)viewFinder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.rlTime = null;
    target.recyclerView = null;
  }
}
