/*
 * Wires UserFragment to its layout. Each view is looked up by id; the ones the fragment keeps are
 * cast into its fields, and the clickable ones get a listener. The message strings name onClick
 * for most rows and onViewClicked for the sync row. unbind clears the nine stored fields.
 */
package com.obrozo.hafiz.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, and the quoted text names the field or method
    // in the error message.
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
    // The shared local view lets one lookup serve both the field assignment and the listener
    // attachment.
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view.setOnClickListener(new UserClickListener1(this, target));
    // The name text is only stored and gets no listener.
    target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.faq_layout, "field 'faqLayout' and method 'onClick'");
    target.faqLayout = finder.castView(view, R.id.faq_layout, "field 'faqLayout'");
    view.setOnClickListener(new UserClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout' and method 'onClick'");
    target.logoutLayout = finder.castView(view, R.id.logout_layout, "field 'logoutLayout'");
    view.setOnClickListener(new UserClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.keywords_manager_layout, "field 'keywordsManagerLayout' and method 'onClick'");
    target.keywordsManagerLayout = finder.castView(view, R.id.keywords_manager_layout, "field 'keywordsManagerLayout'");
    view.setOnClickListener(new UserClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onClick'");
    target.groupLayout = finder.castView(view, R.id.group_layout, "field 'groupLayout'");
    view.setOnClickListener(new UserClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.sync_layout, "field 'syncLayout' and method 'onViewClicked'");
    target.syncLayout = finder.castView(view, R.id.sync_layout, "field 'syncLayout'");
    view.setOnClickListener(new UserViewClickListener(this, target));
    // tvSync and tvForget are plain fields with no click handling attached.
    target.tvSync = finder.castView(finder.findRequiredView(source, R.id.tv_sync, "field 'tvSync'"), R.id.tv_sync, "field 'tvSync'");
    target.tvForget = finder.castView(finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget'"), R.id.tv_forget, "field 'tvForget'");
    // The buy and forget rows get listeners but no field, so the fragment has no direct reference
    // to them.
    view = finder.findRequiredView(source, R.id.buy_device_layout, "method 'onClick'");
    view.setOnClickListener(new UserClickListener6(this, target));
    view = finder.findRequiredView(source, R.id.forget_layout, "method 'onClick'");
    view.setOnClickListener(new UserClickListener7(this, target));
  }

  /**
   * Listeners attached in bind are not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.userIcon = null;
    target.userName = null;
    target.faqLayout = null;
    target.logoutLayout = null;
    target.keywordsManagerLayout = null;
    target.groupLayout = null;
    target.syncLayout = null;
    target.tvSync = null;
    target.tvForget = null;
  }
}
