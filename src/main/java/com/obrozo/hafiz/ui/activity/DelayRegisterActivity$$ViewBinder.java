/*
 * Wires each @Bind field of DelayRegisterActivity to its view in the inflated layout, and clears
 * those fields again. bind resolves every id through the Finder against source, casts the view to
 * the field's declared type and assigns it on target; unbind sets the same 27 fields back to null.
 * Every lookup uses findRequiredView, so the layout must already be set and must contain every id,
 * or binding throws with the quoted field description.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

/**
 * T is bounded by DelayRegisterActivity, so the binder also accepts subclasses; the activity's
 * bound fields have no access modifier, which is what lets this class in the same package assign
 * them directly.
 */
public class DelayRegisterActivity$$ViewBinder<T extends com.obrozo.hafiz.ui.activity.DelayRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One View local is reused for every lookup, and no lookup depends on another. Each step finds
   * one id and then stores it, cast where the field type needs it. The description string is what
   * appears in the exception if the id is missing or the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.email_image, "field 'emailImage'");
    target.emailImage = finder.castView(view, R.id.email_image, "field 'emailImage'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.rl_email, "field 'rlEmail'");
    target.rlEmail = finder.castView(view, R.id.rl_email, "field 'rlEmail'");
    // emailDivideLine is declared as a plain View, so the found view is stored without castView;
    // vCenter below is handled the same way.
    view = finder.findRequiredView(source, R.id.email_divide_line, "field 'emailDivideLine'");
    target.emailDivideLine = view;
    view = finder.findRequiredView(source, R.id.iv_name, "field 'ivName'");
    target.ivName = finder.castView(view, R.id.iv_name, "field 'ivName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale'");
    target.tvFemale = finder.castView(view, R.id.tv_female, "field 'tvFemale'");
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale'");
    target.tvMale = finder.castView(view, R.id.tv_male, "field 'tvMale'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
    view = finder.findRequiredView(source, R.id.iv_birthday, "field 'ivBirthday'");
    target.ivBirthday = finder.castView(view, R.id.iv_birthday, "field 'ivBirthday'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.et_key, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.et_key, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.rl_key, "field 'rlKey'");
    target.rlKey = finder.castView(view, R.id.rl_key, "field 'rlKey'");
    view = finder.findRequiredView(source, R.id.page_two_layout, "field 'pageTwoLayout'");
    target.pageTwoLayout = finder.castView(view, R.id.page_two_layout, "field 'pageTwoLayout'");
    view = finder.findRequiredView(source, R.id.v_center, "field 'vCenter'");
    target.vCenter = view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_abandon, "field 'tvAbandon'");
    target.tvAbandon = finder.castView(view, R.id.tv_abandon, "field 'tvAbandon'");
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'");
    target.layoutSubmit = finder.castView(view, R.id.layout_submit, "field 'layoutSubmit'");
  }

  /**
   * Only the field references are dropped; any listeners the activity attached to these views stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitleBar = null;
    target.emailImage = null;
    target.tvEmail = null;
    target.rlEmail = null;
    target.emailDivideLine = null;
    target.ivName = null;
    target.etName = null;
    target.rlName = null;
    target.ivGender = null;
    target.tvFemale = null;
    target.tvMale = null;
    target.rlGender = null;
    target.ivBirthday = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.layout = null;
    target.tvInfo = null;
    target.iv1 = null;
    target.etKey = null;
    target.rlKey = null;
    target.pageTwoLayout = null;
    target.vCenter = null;
    target.tvSubmit = null;
    target.tvAbandon = null;
    target.layoutSubmit = null;
  }
}
