/*
 * Binds EulaUpdateMinorActivity's four fields (back, titleTv, tv_update, et_email) to their layout
 * views, casting each view to its declared type; unbind nulls all four. Each lookup is required,
 * so the layout set in onCreate must contain all four ids, or binding throws with the quoted
 * description.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

public class EulaUpdateMinorActivity$$ViewBinder<T extends com.obrozo.hafiz.ui.activity.EulaUpdateMinorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'");
    target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.tv_update = null;
    target.et_email = null;
  }
}
