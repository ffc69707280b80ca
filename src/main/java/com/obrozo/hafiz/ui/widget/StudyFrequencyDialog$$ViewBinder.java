/*
 * Fills each of StudyFrequencyDialog's seven view fields from the views with matching ids under
 * the source and nulls them all on unbind. The cancel button also gets a debounced click listener
 * that calls the dialog's onViewClicked, which dismisses it.
 */
package com.obrozo.hafiz.ui.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class StudyFrequencyDialog$$ViewBinder<T extends StudyFrequencyDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the id is missing, so the layout must contain every view bound below.
    view = finder.findRequiredView(source, R.id.ib_cancel, "field 'ibCancel' and method 'onViewClicked'");
    target.ibCancel = finder.castView(view, R.id.ib_cancel, "field 'ibCancel'");
    // The debouncing base class lets a click through to doClick only when it does not arrive in a
    // rapid burst, so a burst of taps dismisses the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are only bound to fields; none gets a listener here.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
  }

  /**
   * The listener set on the cancel button is not removed here; only the field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.ibCancel = null;
    target.ivPic = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvCenter = null;
    target.tvBottom = null;
  }
}
