/*
 * Binds CreateAccountFragment's views. Each view is looked up with findRequiredView, which fails
 * with the quoted description if the id is absent. The view is then cast and stored in the
 * matching package-private field on the target. The register button, both gender labels and the
 * birthday row also get click listeners built from this binder and the target. The description
 * strings name onClick, onFemaleClick, onMaleClick and onBirthday as their handlers.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.obrozo.hafiz.R;

public class CreateAccountFragment$$ViewBinder<T extends CreateAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_retype_password, "field 'etRetypePassword'");
    target.etRetypePassword = finder.castView(view, R.id.et_retype_password, "field 'etRetypePassword'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    // The same looked-up view serves both the field and the listener, so each id is found only
    // once.
    view.setOnClickListener(
      new CreateAccountClickListener(this, target)
      );
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onFemaleClick'");
    target.tvFemale = finder.castView(view, R.id.tv_female, "field 'tvFemale'");
    view.setOnClickListener(
      new FemaleClickListener(this, target)
      );
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onMaleClick'");
    target.tvMale = finder.castView(view, R.id.tv_male, "field 'tvMale'");
    view.setOnClickListener(
      new MaleClickListener(this, target)
      );
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onBirthday'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    view.setOnClickListener(
      new BirthdayClickListener(this, target)
      );
  }

  /**
   * Clears only the nine field references; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etEmail = null;
    target.etPassword = null;
    target.etRetypePassword = null;
    target.registerBtn = null;
    target.etName = null;
    target.tvFemale = null;
    target.tvMale = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
  }
}
