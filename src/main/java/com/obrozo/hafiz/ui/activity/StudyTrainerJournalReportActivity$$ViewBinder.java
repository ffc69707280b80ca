/*
 * Wires the report screen's layout to StudyTrainerJournalReportActivity. bind looks up each view
 * by its resource id in source, casts it to the type of the matching field and stores it on
 * target. unbind clears those fields again. Four of the lookups, the left and right arrow
 * containers of the category pager and of the sprint pager, also get a click listener built from
 * this binder and the target. bind must run after the layout is in place, because every lookup is
 * required; unbind only drops the references and leaves the listeners attached.
 */
package com.obrozo.hafiz.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

public class StudyTrainerJournalReportActivity$$ViewBinder<T extends StudyTrainerJournalReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern. findRequiredView fails when the id is absent from
   * source and puts the quoted description in its message; castView fails when the found view is
   * not of the field's type. A missing or retyped view in the layout therefore stops binding at
   * that field, and later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_session_len, "field 'tvSessionLen'");
    target.tvSessionLen = finder.castView(view, R.id.tv_session_len, "field 'tvSessionLen'");
    view = finder.findRequiredView(source, R.id.tv_sprint_count, "field 'tvSprintCount'");
    target.tvSprintCount = finder.castView(view, R.id.tv_sprint_count, "field 'tvSprintCount'");
    view = finder.findRequiredView(source, R.id.tv_rest_count, "field 'tvRestCount'");
    target.tvRestCount = finder.castView(view, R.id.tv_rest_count, "field 'tvRestCount'");
    view = finder.findRequiredView(source, R.id.tv_sprint_time, "field 'tvSprintTime'");
    target.tvSprintTime = finder.castView(view, R.id.tv_sprint_time, "field 'tvSprintTime'");
    view = finder.findRequiredView(source, R.id.tv_rest_time, "field 'tvRestTime'");
    target.tvRestTime = finder.castView(view, R.id.tv_rest_time, "field 'tvRestTime'");
    view = finder.findRequiredView(source, R.id.tv_avg_sprint_time, "field 'tvAvgSprintTime'");
    target.tvAvgSprintTime = finder.castView(view, R.id.tv_avg_sprint_time, "field 'tvAvgSprintTime'");
    view = finder.findRequiredView(source, R.id.tv_avg_rest_time, "field 'tvAvgRestTime'");
    target.tvAvgRestTime = finder.castView(view, R.id.tv_avg_rest_time, "field 'tvAvgRestTime'");
    view = finder.findRequiredView(source, R.id.tv_summary_note, "field 'tvSummaryNote'");
    target.tvSummaryNote = finder.castView(view, R.id.tv_summary_note, "field 'tvSummaryNote'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The description names both the field and onViewClicked, so a failed lookup here reports that
    // the click handler lost its view as well. The listener goes on the same view that was just
    // stored in rlLeft.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    ((View) view).setOnClickListener(
        new JournalReportClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    ((View) view).setOnClickListener(
        new JournalReportClickListener2(this, target));
    // tv0, tv1 and tv2 are the three cells of the category pager. The activity rewrites their text
    // and top icon on every page change.
    view = finder.findRequiredView(source, R.id.tv_0, "field 'tv0'");
    target.tv0 = finder.castView(view, R.id.tv_0, "field 'tv0'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.iv_sprint_left, "field 'ivSprintLeft'");
    target.ivSprintLeft = finder.castView(view, R.id.iv_sprint_left, "field 'ivSprintLeft'");
    view = finder.findRequiredView(source, R.id.rl_sprint_left, "field 'rlSprintLeft' and method 'onViewClicked'");
    target.rlSprintLeft = finder.castView(view, R.id.rl_sprint_left, "field 'rlSprintLeft'");
    ((View) view).setOnClickListener(
        new JournalReportClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.iv_sprint_right, "field 'ivSprintRight'");
    target.ivSprintRight = finder.castView(view, R.id.iv_sprint_right, "field 'ivSprintRight'");
    view = finder.findRequiredView(source, R.id.rl_sprint_right, "field 'rlSprintRight' and method 'onViewClicked'");
    target.rlSprintRight = finder.castView(view, R.id.rl_sprint_right, "field 'rlSprintRight'");
    ((View) view).setOnClickListener(
        new JournalReportClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.tv_sprint_text1, "field 'tvSprintText1'");
    target.tvSprintText1 = finder.castView(view, R.id.tv_sprint_text1, "field 'tvSprintText1'");
    view = finder.findRequiredView(source, R.id.tv_sprint_text2, "field 'tvSprintText2'");
    target.tvSprintText2 = finder.castView(view, R.id.tv_sprint_text2, "field 'tvSprintText2'");
    view = finder.findRequiredView(source, R.id.tv_sprint_text3, "field 'tvSprintText3'");
    target.tvSprintText3 = finder.castView(view, R.id.tv_sprint_text3, "field 'tvSprintText3'");
    // The field keeps its underscore name, and the description string repeats it. Renaming the
    // field means changing both the assignment and the description.
    view = finder.findRequiredView(source, R.id.tv_study_tip, "field 'tv_study_tip'");
    target.tv_study_tip = finder.castView(view, R.id.tv_study_tip, "field 'tv_study_tip'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity no longer holds the views. The
   * click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvSessionLen = null;
    target.tvSprintCount = null;
    target.tvRestCount = null;
    target.tvSprintTime = null;
    target.tvRestTime = null;
    target.tvAvgSprintTime = null;
    target.tvAvgRestTime = null;
    target.tvSummaryNote = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.rlLeft = null;
    target.ivRight = null;
    target.rlRight = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivSprintLeft = null;
    target.rlSprintLeft = null;
    target.ivSprintRight = null;
    target.rlSprintRight = null;
    target.tvSprintText1 = null;
    target.tvSprintText2 = null;
    target.tvSprintText3 = null;
    target.tv_study_tip = null;
  }
}
