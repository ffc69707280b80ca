/*
 * Binds the login screen's views into a LoginActivity: bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. For the back, forgot-password,
 * create-account and login views it also sets a click listener built from this binder and the
 * target. unbind later clears the same seven fields, so the activity stops holding the views.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.obrozo.hafiz.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {

    View view;

    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new LoginViewClickListener(this, target));
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.etEmail = finder.castView(finder.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");

    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new LoginViewClickListener2(this, target));

    view = finder.findRequiredView(source, R.id.tv_create_account, "field 'tvCreateAccount' and method 'onClick'");
    target.tvCreateAccount = finder.castView(view, R.id.tv_create_account, "field 'tvCreateAccount'");
    view.setOnClickListener(new LoginViewClickListener3(this, target));

    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
    target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'");
    view.setOnClickListener(new LoginViewClickListener4(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to the views.
    target.back = null;
    target.titleTv = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.tvCreateAccount = null;
    target.loginBt = null;
  }
}
