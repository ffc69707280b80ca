/*
 * Attaches a TagsDialog to the views of its inflated layout. bind looks up each required view by
 * id in source, casts it to the type of the matching field and stores it on the target. It also
 * routes clicks on the cancel button to the target's onViewClicked. unbind clears the same seven
 * fields so the target no longer holds the views. bind must run before the dialog reads any of
 * these fields, and the quoted descriptions name the field in the error reported when a view is
 * absent or has the wrong type.
 */
package com.obrozo.hafiz.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obrozo.hafiz.R;

public class TagsDialog$$ViewBinder<T extends TagsDialog> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // The cancel view is kept in a local because it is used twice: once stored as a field and
        // once given a click listener.
        view = finder.findRequiredView(source, R.id.ib_cancel, "field 'ibCancel' and method 'onViewClicked'");
        target.ibCancel = finder.castView(view, R.id.ib_cancel, "field 'ibCancel'");
        // The debouncing listener ignores a click that arrives right after one it has just
        // accepted, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
        target.tvTitle1 = finder.castView(finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'"), R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle2 = finder.castView(finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'"), R.id.tv_title2, "field 'tvTitle2'");
        target.tvBottom = finder.castView(finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'"), R.id.tv_bottom, "field 'tvBottom'");
        target.tvTime1 = finder.castView(finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'"), R.id.tv_time1, "field 'tvTime1'");
        target.tvTime2 = finder.castView(finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'"), R.id.tv_time2, "field 'tvTime2'");
    }

    @Override
    public void unbind(T target) {
        // These nulls undo every assignment made in bind.
        target.ibCancel = null;
        target.ivPic = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvBottom = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
    }
}
