/*
 * Shows the summary page of a study report: a completion figure, the work and rest durations, and
 * a two-slice pie chart whose centre text gives studied and goal minutes. onCreateView binds the
 * views, then loadReportData copies session values from the hosting STReportActivity into fields.
 * updateViews reads those fields to fill the views and finishes by calling setupPieChart. When the
 * report follows a new session, updateViews first records that session's counters into several
 * stores and opens a non-cancelable dialog for naming and tagging the record. The host must be an
 * STReportActivity, because every load casts getActivity() to it.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.Counters;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.stats.HighEffectiveStore;
import com.obrozo.hafiz.modules.stats.SessionState;
import com.obrozo.hafiz.modules.stats.StudyDaysStore;
import com.obrozo.hafiz.modules.stats.TipManager;
import com.obrozo.hafiz.modules.stats.TipStore;
import com.obrozo.hafiz.ui.activity.STReportActivity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class STReportOverviewFragment extends Fragment {
    static final String TAG = STReportOverviewFragment.class.getSimpleName();

    @Bind(R.id.tv_note)
    TextView tv_note;

    @Bind(R.id.pieChart)
    PieChart pieChart;

    @Bind(R.id.tv_work_time)
    TextView tvWorkTime;
    @Bind(R.id.tv_rest_time)
    TextView tvRestTime;
    @Bind(R.id.tv_completed)
    TextView tvCompleted;

    /**
     * Taken from the host activity and used to look up the saved journal record for sessionId.
     */
    ContentResolver contentResolver;

    /**
     * True when the report was opened right after a session; updateViews clears it on its first
     * run so the recording and the dialog happen only once.
     */
    private boolean fromNewSession;
    /**
     * Lets loadReportData copy the activity's flag only on its first call, so a recreated view
     * does not read it as true again and repeat the recording.
     */
    private boolean sessionFlagLoaded;
    long sessionId;
    String noteName;
    private int totalSeconds;
    private int workTime;
    private int restTime;
    private int totalTime;
    private int studiedMinutes;
    private int goalMinutes;

    private Context context;
    private TagAdapter<String> subjectAdapter;
    private TagAdapter<String> actionAdapter;
    private TagAdapter<String> groupAdapter;

    EditText noteNameEdit;

    private List<String> actionKeywords;
    List<String> subjectKeywords;
    List<String> groupTags = null;// 分组标签
    List<String> allKeywords = null;

    /**
     * Selection state for the chip groups in the tag dialog; setupTagPickers resets every index to
     * 0 and every flag to false each time the dialog opens.
     */
    int actionIndex = 0;
    int subjectIndex = 0;
    boolean actionChanged = false;
    boolean subjectChanged = false;

    int groupIndex = 0;
    boolean groupChanged = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload stores the activity as the context; onAttach(Context) stores
        // it as well, so either path leaves the field set.
        if (Build.VERSION.SDK_INT < 23) {
            String tag = TAG;
            String message = "onAttach activity";
            AppLogger.verbose(tag, message);
            this.context = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String tag = TAG;
        String message = "onAttach context";
        AppLogger.verbose(tag, message);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.verbose(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.verbose(TAG, "onCreateView");
        View fragmentView = inflater.inflate(R.layout.fragment_st_report_overview, container, false);
        // Binding must happen before updateViews runs, because updateViews writes into the bound
        // view fields.
        ButterKnife.bind(this, fragmentView);

        loadReportData();

        updateViews();

        return fragmentView;
    }

    /**
     * Copies the session id, name, content resolver and the mode-zero and other-mode durations
     * from the host activity; updateViews and setupPieChart read these fields, so this must run
     * first.
     */
    private void loadReportData() {

        if (!sessionFlagLoaded) {
            fromNewSession = ((STReportActivity)getActivity()).fromMeasure;
            sessionFlagLoaded = true;
        }
        sessionId = ((STReportActivity)getActivity()).getStartTimestamp();
        noteName = ((STReportActivity)getActivity()).getRecordName();
        contentResolver = ((STReportActivity)getActivity()).contentResolver;

        // The activity's efficiency value is truncated to int here.
        totalSeconds = (int) ((STReportActivity)getActivity()).getRecordEfficiency();
        workTime = ((STReportActivity)getActivity()).getModeZeroDuration();
        restTime = ((STReportActivity)getActivity()).getOtherModeDuration();
        // totalTime is the divisor for the pie slices. A session with no sprint rows has both
        // durations 0; the divisor 1 then leaves both slices at 0.
        totalTime = Math.max(workTime + restTime, 1);
    }

    /**
     * Fills in the completion text and the minutes for the chart centre from one of two sources,
     * then sets the duration texts, then draws the chart.
     */
    private void updateViews() {
        if (fromNewSession){
            fromNewSession = false;

            // Opens the naming dialog before the counters are recorded; the dialog's callbacks run
            // later, when a button is pressed.
            setupTagPickers();


            //record study minutes
            StudyDaysStore.recordStudyMinutes(getActivity(), Counters.getInstance().getTotal());
            Counters.getInstance().setTotal(0);
            //record high effective minutes
            HighEffectiveStore.recordEffectiveTime(Counters.getInstance().getProgress(), new Date());
            Counters.getInstance().setProgress(0);
            //record tip days
            TipStore.recordTipDay(getActivity());
            //add tip session
            TipManager.recordSession(getActivity(), Counters.getInstance().getRemaining(), new Date());
            tvCompleted.setText(SessionState.getMaxMinutes() + "%");
            // Integer division: a count of 150 gives 2 minutes, and the fraction is dropped.
            studiedMinutes = SessionState.getCompletedCount() / 60;
            goalMinutes = SessionState.getDurationMinutes();

        }else{
            // Only the stored-record branch writes the note name; for a new session the name is
            // entered in the dialog instead.
            tv_note.setText(noteName);

            // Looks up the saved record by the session's start timestamp.
            JournalData journalData = AttApRecordManager.getRecord(contentResolver, sessionId);

            if (journalData != null) {
                int completed_percent = journalData.getCompleted_percent();
                // A negative percentage means there is no value, so it shows the same placeholder
                // as a missing record.
                if (completed_percent >= 0){
                    tvCompleted.setText(completed_percent + "%");
                }else {
                    tvCompleted.setText("- -");
                }

                studiedMinutes = journalData.getStudied_minutes();
                goalMinutes = journalData.getGoal_minutes();
            } else {
                tvCompleted.setText("- -");
            }
        }
        tvWorkTime.setText(NetworkUtils.formatDuration(workTime));
        tvRestTime.setText(NetworkUtils.formatDuration(restTime));

        setupPieChart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so updateViews and setupPieChart must only run while
        // the view is bound.
        ButterKnife.unbind(this);
    }

    /**
     * Builds two pie entries from the integer percentages of work and rest out of totalTime,
     * keeping colours and labels in lists of the same order, so index 0 is work and index 1 is
     * rest. For example, work 1800 s and rest 600 s give a total of 2400, and the entries are 75
     * and 25. Integer division can leave the sum below 100: 1000 and 2000 give 33 and 66. With
     * percent values turned on, the chart shows each slice's share of that sum instead.
     */
    private void setupPieChart() {
        ArrayList<Integer> xVals = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals2 = new ArrayList<>();

        yVals1.add(new Entry(workTime * 100 / totalTime, 0));
        xVals.add(Color.parseColor("#0095de"));
        xVals2.add("work");

        yVals1.add(new Entry(restTime * 100 / totalTime, 1));
        xVals.add(Color.parseColor("#9400d3"));
        xVals2.add("rest");

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);//分割线宽度
        dataSet.setSelectionShift(10f);
        dataSet.setColors(xVals);
        dataSet.setValueTextColor(Color.parseColor("#ffffff"));
        // The label list is passed as x-values, but slice text is turned off and the legend
        // disabled below, so these labels are not drawn.
        PieData data = new PieData(xVals2, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);

        pieChart.setUsePercentValues(true);
        pieChart.setBackgroundColor(Color.WHITE);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);


        pieChart.setDescription("");
        pieChart.setCenterTextSize(12);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawSliceText(false);

        // 设置是否显示图例
        pieChart.getLegend().setEnabled(false);
        // Clears any earlier data before setting the centre text and the new data, so a repeated
        // call replaces the chart contents.
        pieChart.clear();
        // The centre text stacks the total-time label over studiedMinutes and the goal label over
        // goalMinutes, with a blank line between the two pairs.
        pieChart.setCenterText(getString(R.string.total_time) + "\n" + NetworkUtils.formatMinutes(getActivity(), studiedMinutes) +
                "\n\n" + getString(R.string.time_goal) + "\n" + NetworkUtils.formatMinutes(getActivity(), goalMinutes));
        pieChart.setData(data);
        pieChart.invalidate();
    }

    /**
     * Loads the keyword and group lists from preferences and opens the dialog in which the user
     * names and tags the new record. Stored lists are JSON arrays of strings read with Gson, and
     * an empty preference falls back to the built-in resource array. The action chip group shows
     * allKeywords, the combined list, while the subject chip group shows subjectKeywords alone.
     */
    private void setupTagPickers() {
        actionIndex = 0;
        subjectIndex = 0;
        actionChanged = false;
        subjectChanged = false;

        groupChanged = false;
        groupIndex = 0;

        Gson gson = new Gson();
        String actionKey = getResources().getString(R.string.action_keywords);
        String subjectKey = getResources().getString(R.string.subject_keywords);

        SharedPreferences prefs = PreferenceStore.getPrefs(getActivity());
        String actionJson = prefs.getString(actionKey, "");
        String subjectJson = prefs.getString(subjectKey, "");

        String groupListStr = prefs.getString("GROUP_TAG", "");
        String selectStr = prefs.getString("KEY_WORD", "");
        // groupTags is replaced only when the preference is non-empty; otherwise it keeps its
        // value, which is null on a fresh fragment, and the group row is then hidden below.
        if (!TextUtils.isEmpty(groupListStr)){
            groupTags = gson.fromJson(groupListStr, new TypeToken<List<String>>() {}.getType());
        }

        // The subject chips always come from their own list, as in the other note dialogs.
        if ("".equals(subjectJson)){
            List<String> subjectList = Arrays.asList(getResources().getStringArray(R.array.subject_keywords_list));
            subjectKeywords = new ArrayList<>(subjectList);
        }else{
            subjectKeywords = gson.fromJson(subjectJson, new TypeToken<List<String>>() {}.getType());
        }
        // A stored "KEY_WORD" list takes precedence over the separate action and subject lists.
        if (!TextUtils.isEmpty(selectStr)){
            allKeywords = gson.fromJson(selectStr, new TypeToken<List<String>>() {}.getType());
        }else{
            allKeywords = new ArrayList<>();

            if ("".equals(actionJson)){
                List<String> actionList = Arrays.asList(getResources().getStringArray(R.array.action_keywords_list));
                actionKeywords = new ArrayList<>(actionList);
            }else{
                actionKeywords = gson.fromJson(actionJson, new TypeToken<List<String>>() {}.getType());
            }

            // Action words come first in the combined list, followed by subject words.
            allKeywords.addAll(actionKeywords);
            allKeywords.addAll(subjectKeywords);
        }

        // The dialog is not cancelable, so it closes only through OK or Cancel, whose callbacks
        // receive this fragment; autoDismiss closes it after either one runs.
        final View dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .customView(R.layout.note_recommend_layout, true)
                // set dialog layout
                .positiveText(R.string.ok)
                .onPositive(new SaveRecordCallback(this))
                .negativeText(R.string.cancel)
                .onNegative(new DeleteRecordCallback(this))
                .autoDismiss(true)
                .cancelable(false)
                .show().getCustomView();

        // Any exception while finding views or attaching adapters is printed and dropped, which
        // leaves the dialog open with whatever was set up so far.
        try {
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            noteNameEdit = (EditText) dialog.findViewById(R.id.note_name_et);
            // Prefills the name field only when the record already has a name.
            if (!TextUtils.isEmpty(noteName)){
                noteNameEdit.setText(noteName);
            }
            TagFlowLayout actionLayout = (TagFlowLayout) dialog.findViewById(R.id.action_flowlayout);
            TagFlowLayout subjectLayout = (TagFlowLayout) dialog.findViewById(R.id.subject_flowlayout);
            TagFlowLayout groupLayout = (TagFlowLayout) dialog.findViewById(R.id.group_flowlayout);
            TextView tvGroup = (TextView) dialog.findViewById(R.id.tv_group_tag);
            if (groupTags != null && !groupTags.isEmpty()){
                groupLayout.setVisibility(View.VISIBLE);
                groupAdapter = new GroupTagAdapter2(this, groupTags, mInflater, groupLayout);
                groupLayout.setAdapter(groupAdapter);
                groupLayout.setOnTagClickListener(new GroupTagClickListener2(this));
                groupLayout.setOnSelectListener(new GroupSelectListener(this));
            }else{
                // Without group tags, both the chip row and its title are hidden.
                groupLayout.setVisibility(View.GONE);
                tvGroup.setVisibility(View.GONE);
            }

            actionAdapter = new KeywordTagAdapter(this, allKeywords, mInflater, actionLayout);
            actionLayout.setAdapter(actionAdapter);
            actionLayout.setOnTagClickListener(new TagClickListener(this));
            actionLayout.setOnSelectListener(new KeywordSelectListener(this));

            subjectAdapter = new ReportTagAdapter(this, subjectKeywords, mInflater, subjectLayout);
            subjectLayout.setAdapter(subjectAdapter);
            subjectLayout.setOnTagClickListener(new NameTagClickListener(this));
            subjectLayout.setOnSelectListener(new TagSelectListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
