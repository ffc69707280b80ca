/*
 * Connects the overview fragment's five view fields to views in its inflated layout and releases
 * them later. bind looks up each view by id in the source and casts it to the field's type, in
 * declaration order. unbind sets the same five fields back to null, so the fragment keeps no view
 * references once its view is torn down.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.obrozo.hafiz.R;

@SuppressWarnings("unchecked")
public class STReportOverviewFragment$$ViewBinder<T extends com.obrozo.hafiz.ui.fragment.STReportOverviewFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder viewFinder, T target, Object source) {
    View view;
    // This is a required lookup: if the layout lacks this id, binding stops with an error that
    // names the quoted field.
    view = viewFinder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
    target.tv_note = (TextView)viewFinder.castView(view, R.id.tv_note, "field 'tv_note'");
    view = viewFinder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = (PieChart)viewFinder.castView(view, R.id.pieChart, "field 'pieChart'");
    view = viewFinder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = (TextView)viewFinder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = viewFinder.findRequiredView(source, R.id.tv_rest_time, "field 'tvRestTime'");
    target.tvRestTime = (TextView)viewFinder.castView(view, R.id.tv_rest_time, "field 'tvRestTime'");
    view = viewFinder.findRequiredView(source, R.id.tv_completed, "field 'tvCompleted'");
    target.tvCompleted = (TextView)viewFinder.castView(view, R.id.tv_completed, "field 'tvCompleted'");
  }

  @Override
  public void unbind(T target) {
    target.tv_note = null;
    target.pieChart = null;
    target.tvWorkTime = null;
    target.tvRestTime = null;
    target.tvCompleted = null;
  }
}
