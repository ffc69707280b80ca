/*
 * Connects CreateAccountActivity's back and title views to its fields and attaches a click
 * listener to back. unbind clears both fields.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obrozo.hafiz.R;

public class CreateAccountActivity$$ViewBinder<T extends CreateAccountActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Attached before the local view is reused for the title lookup.
    view.setOnClickListener(new CreateAccountClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
  }
}
