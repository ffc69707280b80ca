/*
 * Fills PlanTimeDialog's two number pickers and its OK text view from the views with matching ids
 * under the source, and nulls them on unbind.
 */
package com.obrozo.hafiz.ui.widget;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class PlanTimeDialog$$ViewBinder<T extends PlanTimeDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the inflated layout must contain all three
    // views.
    view = finder.findRequiredView(source, R.id.number_picker1, "field 'numberPicker1'");
    target.numberPicker1 = finder.castView(view, R.id.number_picker1, "field 'numberPicker1'");
    view = finder.findRequiredView(source, R.id.number_picker2, "field 'numberPicker2'");
    target.numberPicker2 = finder.castView(view, R.id.number_picker2, "field 'numberPicker2'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  /**
   * After unbind, setOKListener would hit a null tvOk.
   */
  @Override public void unbind(T target) {
    target.numberPicker1 = null;
    target.numberPicker2 = null;
    target.tvOk = null;
  }
}
