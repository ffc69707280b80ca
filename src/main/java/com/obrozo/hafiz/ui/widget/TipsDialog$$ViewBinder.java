/*
 * Attaches a TipsDialog to its layout by looking up and casting five required views into the
 * target's fields. It sends cancel-button clicks to onViewClicked, and unbind later clears those
 * same fields. bind has to run before the dialog touches any of the fields.
 */
package com.obrozo.hafiz.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class TipsDialog$$ViewBinder<T extends TipsDialog> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // This single lookup supplies both the ibCancel field and the view that receives the click
        // listener.
        view = finder.findRequiredView(source, R.id.ib_cancel, "field 'ibCancel' and method 'onViewClicked'");
        target.ibCancel = finder.castView(view, R.id.ib_cancel, "field 'ibCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Each call fails at bind time with the quoted description if the view is missing or has
        // the wrong type.
        target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
        target.tvTitle1 = finder.castView(finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'"), R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle2 = finder.castView(finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'"), R.id.tv_title2, "field 'tvTitle2'");
        target.tvBottom = finder.castView(finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'"), R.id.tv_bottom, "field 'tvBottom'");
    }

    @Override
    public void unbind(T target) {
        // Resets every field that bind assigned.
        target.ibCancel = null;
        target.ivPic = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvBottom = null;
    }
}
