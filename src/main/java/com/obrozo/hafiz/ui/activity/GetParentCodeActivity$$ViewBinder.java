/*
 * Binds the thirteen views of GetParentCodeActivity to its annotated fields by id and nulls the
 * same fields on unbind. bind must run after the layout is inflated, since every lookup is
 * required. unbind must list exactly the fields bind sets, or stale view references stay on the
 * activity.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class GetParentCodeActivity$$ViewBinder<T extends GetParentCodeActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from source, using the quoted field
   * text in the message. castView then casts the view to the field's declared type, so a layout
   * whose view type differs fails here and not later in the activity.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_check_email, "field 'ivCheckEmail'");
    target.ivCheckEmail = finder.castView(view, R.id.iv_check_email, "field 'ivCheckEmail'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.page_one_layout, "field 'pageOneLayout'");
    target.pageOneLayout = finder.castView(view, R.id.page_one_layout, "field 'pageOneLayout'");
    view = finder.findRequiredView(source, R.id.iv_check_key, "field 'ivCheckKey'");
    target.ivCheckKey = finder.castView(view, R.id.iv_check_key, "field 'ivCheckKey'");
    view = finder.findRequiredView(source, R.id.et_key, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.et_key, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.page_two_layout, "field 'pageTwoLayout'");
    target.pageTwoLayout = finder.castView(view, R.id.page_two_layout, "field 'pageTwoLayout'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.layout_send, "field 'layoutSend'");
    target.layoutSend = finder.castView(view, R.id.layout_send, "field 'layoutSend'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'");
    target.layoutSubmit = finder.castView(view, R.id.layout_submit, "field 'layoutSubmit'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_code_note, "field 'tvCodeNote'");
    target.tvCodeNote = finder.castView(view, R.id.tv_code_note, "field 'tvCodeNote'");
  }

  /**
   * Clears every field that bind assigned, in the same order. Any field added to bind must also be
   * nulled here so the activity stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivCheckEmail = null;
    target.etEmail = null;
    target.pageOneLayout = null;
    target.ivCheckKey = null;
    target.etKey = null;
    target.pageTwoLayout = null;
    target.tvSend = null;
    target.layoutSend = null;
    target.tvSubmit = null;
    target.layoutSubmit = null;
    target.tvNote = null;
    target.tvCodeNote = null;
  }
}
