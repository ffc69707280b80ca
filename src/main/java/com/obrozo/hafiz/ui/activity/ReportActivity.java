/*
 * Draws a chart report of calibration rows for a time window, in one of two modes chosen in
 * onCreate. With no RECORD_SUMMARY_DATE it is a record report: a pie chart plus a line chart,
 * titled with the record name and start time. With that date set it is a day summary: a pie chart
 * only, titled with the date. Both modes load rows through AttApCalDataManager, count them per
 * grade into the shared pieValues list and the score field, then call showPieChart. When opened
 * from a measurement, edit, save and discard controls replace the back arrow. Horizontal swipes
 * post navigation messages to JournalNavHandler.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.Counters;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.CalData;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.model.PieValue;
import com.obrozo.hafiz.modules.stats.HighEffectiveStore;
import com.obrozo.hafiz.modules.stats.ScreenShotUtils;
import com.obrozo.hafiz.modules.stats.StudyDaysStore;
import com.obrozo.hafiz.modules.stats.TipManager;
import com.obrozo.hafiz.modules.stats.TipStore;
import com.obrozo.hafiz.modules.sync.SyncService;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import es.dmoral.toasty.Toasty;

public class ReportActivity extends Activity {
    static final String TAG = "ReportActivity";
    @Bind(R.id.pieChart)
    PieChart pieChart;
    @Bind(R.id.barChart)
    BarChart barChart;
    @Bind(R.id.lineChart)
    LineChart lineChart;
    ContentResolver contentResolver;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.activity_result)
    RelativeLayout activityResult;
    @Bind(R.id.iv_edit)
    ImageView iv_edit;
    @Bind(R.id.tv_discard)
    TextView tv_discard;
    @Bind(R.id.tv_save)
    TextView tv_save;
    /**
     * Read from START_TIMESTAMP_EXTRA and END_TIMESTAMP_EXTRA, and both are 0 when the extras are
     * absent. The discard branch deletes rows only when startTimestamp is above 0.
     */
    long startTimestamp;
    long endTimestamp;
    /**
     * Set from FROM_MEASURE_FLAG. It decides which header controls onCreate shows, and it makes
     * the back key open showSaveDialog instead of finishing.
     */
    private boolean fromMeasure;
    EditText noteNameEt;
    /**
     * A non-empty value makes onCreate call showSummary instead of loadReport, and the value
     * becomes the title text.
     */
    private String recordSummaryDate;
    boolean viewReport;
    /**
     * Per-grade slices shared by showSummary and generateReport. Each method clears the list
     * before counting, so slices do not pile up when a report is built again.
     */
    private ArrayList<PieValue> pieValues = new ArrayList<>();
    private ArrayList<CalData> calDataList = null;
    /**
     * Parsed from SEARCH_DATA_EXTRA when that extra is present. Otherwise it starts empty and
     * LoadJournalTask is started instead.
     */
    List<JournalData> journalDataList = new ArrayList<>();
    int pendingCount = 0;
    /**
     * Rebuilt by each report build: each version-1 row adds 1 and any other row adds 10. Example:
     * 3 version-1 rows and 2 other rows give 3 + 20 = 23.
     */
    int score = 0;
    private Gson gson = new Gson();

    /**
     * loadReport shortens this field in place when it is longer than 20 characters. After that,
     * the keyword dialog's name box is filled with the shortened text.
     */
    String recordName = null;

    private String recordNote = null;
    private String summaryText = null;

    private TagAdapter<String> actionAdapter;
    private TagAdapter<String> subjectAdapter;
    private TagAdapter<String> groupAdapter;

    List<String> groupTags = null;
    List<String> keywords = null;
    /**
     * The selection counters and flags from here down are all reset to 0 or false each time
     * showKeywordDialog opens.
     */
    int actionSelectCount = 0;
    boolean actionTagSelected = false;

    private List<String> actionKeywordList;

    List<String> subjectKeywordList;
    boolean subjectTagSelected = false;
    int groupSelectCount = 0;
    boolean groupTagSelected = false;
    int subjectSelectCount = 0;

    private JournalNavHandler journalNavHandler;

    /**
     * The x position of the last ACTION_DOWN, in whole pixels. onTouchEvent compares it with the
     * ACTION_UP position to detect a swipe.
     */
    private int touchStartX = 0;

    /**
     * True only when the journal list came from search JSON rather than from LoadJournalTask.
     */
    boolean fromSearch = false;

    private String searchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // The bind must come after setContentView, because it looks the ids up in the inflated
        // layout. titleTv, the charts and the header controls are used further down in onCreate,
        // so they must be bound by then.
        ButterKnife.bind(this);
        contentResolver = getContentResolver();
        journalNavHandler = new JournalNavHandler(this);

        searchData = getIntent().getStringExtra("SEARCH_DATA_EXTRA");

        // When search JSON is supplied, it replaces the journal list directly and no loading task
        // is started.
        if (TextUtils.isEmpty(searchData)) {
            new LoadJournalTask(this).execute();
        } else {
            Log.d(TAG, "from search view, init data");
            // JournalListType supplies the generic list type that Gson needs to build JournalData
            // elements rather than plain maps.
            journalDataList = gson.fromJson(searchData, new JournalListType(this).getType());
            fromSearch = true;
        }

        Intent intent = getIntent();
        startTimestamp = intent.getLongExtra("START_TIMESTAMP_EXTRA", 0);
        endTimestamp = intent.getLongExtra("END_TIMESTAMP_EXTRA", 0);
        fromMeasure = intent.getBooleanExtra("FROM_MEASURE_FLAG", false);
        recordName = getIntent().getStringExtra("RECORD_NAME_EXTRA");
        viewReport = getIntent().getBooleanExtra("VIEW_REPORT_EXTRA", false);
        recordSummaryDate = getIntent().getStringExtra("RECORD_SUMMARY_DATE");
        AppLogger.info(TAG, "onCreate startTimeStamp: " + startTimestamp + "  endTimeStamp: " + endTimestamp);
        // Only RECORD_SUMMARY_DATE picks the mode. Both branches use the same timestamp window, so
        // a missing window queries from 0 to 0.
        if (TextUtils.isEmpty(recordSummaryDate)) {
            loadReport(startTimestamp, endTimestamp);
        } else {
            showSummary(startTimestamp, endTimestamp);
        }
        // Measurement mode hides back and shows edit, discard and save; any other launch does the
        // opposite. INVISIBLE keeps each hidden control's space in the header.
        if (fromMeasure) {
            back.setVisibility(View.INVISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            tv_discard.setVisibility(View.VISIBLE);
            tv_save.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.INVISIBLE);
            tv_discard.setVisibility(View.INVISIBLE);
            tv_save.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

    }

    @Override
    public void onBackPressed() {
        if (fromMeasure) {
            showSaveDialog();
        } else
            finish();
    }

    /**
     * One handler for the five clickable views, reached through the view binder's debouncing
     * listeners and told apart by view id.
     */
    @OnClick({R.id.back, R.id.tv_discard, R.id.tv_save, R.id.iv_edit, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (fromMeasure) {
                    finish();
                } else
                    finish();
                break;
            case R.id.tv_discard:
                AppLogger.info(TAG, "Save Dialog discard btn clicked ");
                // Deletes the calibration rows for the window and the record keyed by its start
                // time, then closes whether or not anything was deleted.
                if (startTimestamp > 0) {
                    AttApCalDataManager.deleteCalData(contentResolver, startTimestamp, endTimestamp);
                    AttApRecordManager.deleteRecord(contentResolver, startTimestamp);
                }
                finish();
                break;
            case R.id.tv_save:
                // Each counter is read and then reset to 0, so the next session starts fresh. The
                // remaining count is read for TipManager but is not reset here.
                StudyDaysStore.recordStudyMinutes(this, Counters.getInstance().getTotal());
                Counters.getInstance().setTotal(0);

                HighEffectiveStore.recordEffectiveTime(Counters.getInstance().getProgress(),
                        new Date());
                Counters.getInstance().setProgress(0);

                TipStore.recordTipDay(this);

                TipManager.recordSession(this,
                        Counters.getInstance().getRemaining(), new Date());

                // launch sync service
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    // With no network the sync is skipped. The warning toast shows only when
                    // Upload_log_msg_verbose is above 0, so with the default of 0 the save closes
                    // silently.
                    int verboseLevel = PreferenceStore.getPrefs(this).getInt("Upload_log_msg_verbose", 0);
                    boolean isVerbose = verboseLevel > 0;
                    if (isVerbose)
                        Toasty.warning(this, getString(R.string.upload_no_network), Toast.LENGTH_SHORT).show();
                } else {
                    Intent serviceIntent = new Intent(this, SyncService.class);
                    startService(serviceIntent);
                }
                // Closes after the stores are written, in both the network and no-network cases.
                finish();
                break;
            case R.id.iv_edit:
                // Show the keyword recommend dialog
                showKeywordDialog();
                break;
            case R.id.share:
                shareScreenshot();
                break;

        }

    }

    private void showKeywordDialog() {
        subjectSelectCount = 0;

        // reset default values
        actionSelectCount = 0;
        actionTagSelected = false;
        subjectTagSelected = false;
        groupTagSelected = false;
        groupSelectCount = 0;

        Gson gson = new Gson();
        String actionKey = getResources().getString(R.string.action_keywords);
        String subjectKey = getResources().getString(R.string.subject_keywords);

        SharedPreferences sp = PreferenceStore.getPrefs(this);
        String actionJson = sp.getString(actionKey, "");
        String subjectJson = sp.getString(subjectKey, "");
        // GROUP_TAG and KEY_WORD hold JSON string lists. An empty GROUP_TAG leaves groupTags
        // holding whatever value it had before.
        String groupJson = sp.getString("GROUP_TAG", "");
        String tagsJson = sp.getString("KEY_WORD", "");
        if (!TextUtils.isEmpty(groupJson))
            groupTags = gson.fromJson(groupJson, new ReportStringListTypeA(this).getType());

        // The subject tags come from their own preference, or from the resource defaults when
        // empty. Arrays.asList is wrapped in an ArrayList so the list can grow.
        if ("".equals(subjectJson)) {
            String[] defaultKeywords = this.getResources().getStringArray(R.array.subject_keywords_list);
            List<String> keywordList = Arrays.asList(defaultKeywords);
            subjectKeywordList = new ArrayList<>(keywordList);

        } else {
            // The ReportStringListType classes give Gson the list type for each preference read
            // here.
            subjectKeywordList = gson.fromJson(subjectJson, new ReportStringListTypeC(this).getType());
        }
        // With no saved tag list (KEY_WORD, the keyword manager's list), the list is built as the
        // action keywords followed by the subject keywords.
        if (TextUtils.isEmpty(tagsJson)) {
            keywords = new ArrayList<>();
            // Step 1 - generate action tags
            if ("".equals(actionJson)) {
                String[] defaultKeywords = this.getResources().getStringArray(R.array.action_keywords_list);
                List<String> keywordList = Arrays.asList(defaultKeywords);
                actionKeywordList = new ArrayList<>(keywordList);

            } else {
                actionKeywordList = gson.fromJson(actionJson, new ReportStringListTypeB(this).getType());
            }
            // Step 2 - generate complete tag list for record
            keywords.addAll(actionKeywordList);
            keywords.addAll(subjectKeywordList);
        } else {
            keywords = gson.fromJson(tagsJson, new ReportStringListTypeD(this).getType());
        }

        // The dialog cannot be dismissed by back or by touching outside, so it closes only through
        // OK (SaveNameCallback) or Cancel. The custom view is taken after show(), so the lookups
        // below find the inflated dialog layout.
        View dialogView = new MaterialDialog.Builder(this)
                .customView(R.layout.note_recommend_layout, true)
                .positiveText(R.string.ok).onPositive(new SaveNameCallback(this))
                .negativeText(R.string.cancel).onNegative(new NoOpDialogCallback(this))
                .autoDismiss(true)
                .cancelable(false)
                .show()
                .getCustomView();

        // Any exception while setting up the views is printed and swallowed. The dialog then stays
        // open with only the parts set up before the failure.
        try {
            // tag layout init
            LayoutInflater inflater = LayoutInflater.from(this);
            noteNameEt = (EditText) dialogView.findViewById(R.id.note_name_et);
            // The name box is filled only when a record name exists; otherwise it stays empty.
            if (!TextUtils.isEmpty(recordName))
                noteNameEt.setText(recordName);

            TagFlowLayout actionLayout = (TagFlowLayout) dialogView.findViewById(R.id.action_flowlayout);
            TagFlowLayout subjectLayout = (TagFlowLayout) dialogView.findViewById(R.id.subject_flowlayout);
            TagFlowLayout groupLayout = (TagFlowLayout) dialogView.findViewById(R.id.group_flowlayout);
            final TextView groupTagTv = (TextView) dialogView.findViewById(R.id.tv_group_tag);

            // group tag init
            if (groupTags != null && !groupTags.isEmpty()) {
                groupLayout.setVisibility(View.VISIBLE);
                groupAdapter = new ReportTagAdapter(this, groupTags, inflater, groupLayout);
                groupLayout.setAdapter(groupAdapter);
                groupLayout.setOnTagClickListener(new ReportTagClickListener(this));
                groupLayout.setOnSelectListener(new GroupSelectListener(this));

            } else {
                groupLayout.setVisibility(View.GONE);
                groupTagTv.setVisibility(View.GONE);
            }

            // action tag init
            actionAdapter = new GroupTagAdapter(this, keywords, inflater, actionLayout);
            actionLayout.setAdapter(actionAdapter);

            actionLayout.setOnTagClickListener(new GroupTagClickListener(this));
            actionLayout.setOnSelectListener(new ActionSelectListener(this));
            // subject tag init
            subjectAdapter = new ActionTagAdapter(this, subjectKeywordList, inflater, subjectLayout);
            subjectLayout.setAdapter(subjectAdapter);
            subjectLayout.setOnTagClickListener(new ActionTagClickListener(this));

            subjectLayout.setOnSelectListener(new TagSelectListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // save view to a file, and fire a share intent
    private void shareScreenshot() {
        // The name uses the current millisecond time under the root path's shot folder. The share
        // chooser opens only if saveScreenShot reports success, so a failed capture shows nothing.
        String filename = NetworkUtils.getRootPath() + "/shot/" + System.currentTimeMillis() + ".png";
        if (ScreenShotUtils.saveScreenShot(activityResult, filename)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // Uri.fromFile gives a file-scheme URI pointing at the saved PNG.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filename)));
            startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
        }
    }

    void loadReport(long startTimeStamp, long endTimeStamp) {
        if (recordName != null) {
            titleTv.setTextSize(15f);
            // Example: a 25-character name becomes its first 7 characters, "...", and its last 7
            // characters, 17 in all. The field itself is overwritten with this shorter form.
            if (recordName.length() > 20) {
                recordName = recordName.substring(0, 7) + "..." + recordName.substring(recordName.length() - 7, recordName.length());
            }
            // A named record gets a two-line title at 15sp: the name, then the formatted start
            // time. Without a name the title is just the time, at 20sp.
            titleTv.setText(recordName + "\n" + NetworkUtils.formatTimestamp(startTimeStamp));
        } else {
            titleTv.setTextSize(20f);
            titleTv.setText("" + NetworkUtils.formatTimestamp(startTimeStamp));
        }

        // The old list is emptied before the new query result replaces it.
        if (calDataList != null) {
            calDataList.clear();
        }
        calDataList = AttApCalDataManager.queryCalData(contentResolver, startTimeStamp, endTimeStamp);

        generateReport();
    }

    private void showSummary(long startTimeStamp, long endTimeStamp) {
        Log.d(TAG, "initSummary: ");
        titleTv.setTextSize(20f);
        titleTv.setText(recordSummaryDate);
        pieValues.clear();
        if (calDataList != null) {
            calDataList.clear();
        }
        calDataList = AttApCalDataManager.queryCalData(contentResolver, startTimeStamp, endTimeStamp);
        // With zero rows totalNum is 0, but every count also stays 0, so no percentage is divided
        // by it and an empty pie is drawn.
        int totalNum = calDataList.size();
        Log.d(TAG, "totalNum: " + totalNum + "   start:" + startTimeStamp + "   end: " + endTimeStamp);


        int numA_ = 0;
        int numA = 0;
        int numA__ = 0;
        int numB = 0;
        int numB__ = 0;
        int numC = 0;

        score = 0;
        Log.d(TAG, "handle data started: ");
        // Types 0 to 5 map to A+, A, A-, B, B- and C. Any other type still adds to score but to no
        // slice, so the percentages can then sum to less than 100. Example: 12 rows with 3 of type
        // 1 give an A slice of 3 × 100 / 12 = 25.
        for (CalData calData : calDataList) {
            int attApType = calData.getType();
            if (attApType == 0) {
                numA_++;
            } else if (attApType == 1) {
                numA++;
            } else if (attApType == 2) {
                numA__++;
            } else if (attApType == 3) {
                numB++;
            } else if (attApType == 4) {
                numB__++;
            } else if (attApType == 5) {
                numC++;
            }
            //version 1: 1 point
            if (calData.getVersion() == 1) {
                score++;
            } else {
                score += 10;
            }
        }
        Log.d(TAG, "handle data end: " + score);

        // A slice is added only for grades that occur, in fixed order from A+ to C. Each slice
        // keeps its type so showPieChart can pick its color.
        if (numA_ > 0) {
            PieValue A_ = new PieValue();
            A_.setName("A+");
            A_.setType(0);
            A_.setPercent(numA_ * 100f / totalNum);
            A_.setCount(numA_);
            pieValues.add(A_);
        }
        if (numA > 0) {
            PieValue A = new PieValue();
            A.setName("A");
            A.setType(1);
            A.setPercent(numA * 100f / totalNum);
            A.setCount(numA);
            pieValues.add(A);
        }
        if (numA__ > 0) {
            PieValue A__ = new PieValue();
            A__.setName("A-");
            A__.setType(2);
            A__.setPercent(numA__ * 100f / totalNum);
            A__.setCount(numA__);
            pieValues.add(A__);
        }
        if (numB > 0) {
            PieValue B = new PieValue();
            B.setName("B");
            B.setType(3);
            B.setPercent(numB * 100f / totalNum);
            B.setCount(numB);
            pieValues.add(B);
        }
        if (numB__ > 0) {
            PieValue B__ = new PieValue();
            B__.setName("B-");
            B__.setType(4);
            B__.setPercent(numB__ * 100f / totalNum);
            B__.setCount(numB__);
            pieValues.add(B__);
        }
        if (numC > 0) {
            PieValue C = new PieValue();
            C.setName("C");
            C.setType(5);
            C.setPercent(numC * 100f / totalNum);
            C.setCount(numC);
            pieValues.add(C);
        }
        //show report
        Log.d(TAG, "show pie: ");
        showPieChart(pieValues, score);
        // The summary hides the line chart, so only the pie and its score are shown.
        lineChart.setVisibility(View.GONE);
        Log.d(TAG, "end: ");


    }

    private void generateReport() {

        pieValues.clear();
        // With no rows both charts are cleared and redrawn empty, and score keeps its previous
        // value. Otherwise counting and slice building follow the same rules as showSummary.
        if (calDataList == null || calDataList.size() == 0) {
            pieChart.clear();
            pieChart.invalidate();
            lineChart.clear();
            lineChart.invalidate();
            return;
        }

        int totalNum = calDataList.size();


        int numA_ = 0;
        int numA = 0;
        int numA__ = 0;
        int numB = 0;
        int numB__ = 0;
        int numC = 0;

        score = 0;
        Log.d(TAG, "generateReport loop begin ");

        for (CalData calData : calDataList) {
            int attApType = calData.getType();
            if (attApType == 0) {
                numA_++;
            } else if (attApType == 1) {
                numA++;
            } else if (attApType == 2) {
                numA__++;
            } else if (attApType == 3) {
                numB++;
            } else if (attApType == 4) {
                numB__++;
            } else if (attApType == 5) {
                numC++;
            }
            //version 1: 1 point
            if (calData.getVersion() == 1) {
                score++;
            } else {
                score += 10;
            }
        }
        Log.d(TAG, "generateReport loop end ");
        if (numA_ > 0) {
            PieValue A_ = new PieValue();
            A_.setName("A+");
            A_.setType(0);
            A_.setPercent(numA_ * 100f / totalNum);
            A_.setCount(numA_);
            pieValues.add(A_);
        }
        if (numA > 0) {
            PieValue A = new PieValue();
            A.setName("A");
            A.setType(1);
            A.setPercent(numA * 100f / totalNum);
            A.setCount(numA);
            pieValues.add(A);
        }
        if (numA__ > 0) {
            PieValue A__ = new PieValue();
            A__.setName("A-");
            A__.setType(2);
            A__.setPercent(numA__ * 100f / totalNum);
            A__.setCount(numA__);
            pieValues.add(A__);
        }
        if (numB > 0) {
            PieValue B = new PieValue();
            B.setName("B");
            B.setType(3);
            B.setPercent(numB * 100f / totalNum);
            B.setCount(numB);
            pieValues.add(B);
        }
        if (numB__ > 0) {
            PieValue B__ = new PieValue();
            B__.setName("B-");
            B__.setType(4);
            B__.setPercent(numB__ * 100f / totalNum);
            B__.setCount(numB__);
            pieValues.add(B__);
        }
        if (numC > 0) {
            PieValue C = new PieValue();
            C.setName("C");
            C.setType(5);
            C.setPercent(numC * 100f / totalNum);
            C.setCount(numC);
            pieValues.add(C);
        }
        //show report
        Log.d(TAG, "generateReport show chart begin ");

        showPieChart(pieValues, score);


        // Only the record report draws the per-row line chart, with one point per row in query
        // order.
        showLineChart(calDataList);
        Log.d(TAG, "generateReport show chart end ");


    }

    private void showPieChart(ArrayList<PieValue> list, int score) {
        ArrayList<Integer> colors = new ArrayList<>();

        ArrayList<Entry> yVals1 = new ArrayList<>();

        ArrayList<String> xVals = new ArrayList<>();
        int type;
        int i = 0;
        for (PieValue item : list) {
            xVals.add(item.getName());
            // Entry(value, index) pairs each percentage with the name at the same index i, which
            // keeps yVals1, xVals and colors aligned. The color is taken from UiResources.colors
            // by the slice's type, 0 to 5.
            Entry it = new Entry(item.getPercent(), i++);
            yVals1.add(it);
            type = item.getType();
            colors.add(Color.parseColor(UiResources.colors[type]));
        }


        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12);

        // Values are shown as percentages through PercentFormatter. Slice names and the legend are
        // turned off, so grades show only by color, and the score appears as the center text.
        pieChart.setUsePercentValues(true);
        pieChart.setBackgroundColor(Color.WHITE);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setDescription("");

        pieChart.setCenterTextSize(15f);

        pieChart.setDrawCenterText(true);
        pieChart.setDrawSliceText(false);
        pieChart.getLegend().setEnabled(false);


        // clear drops the previous data before the new center text and data are set, and
        // invalidate then triggers the redraw.
        pieChart.clear();
        pieChart.setCenterText(NetworkUtils.formatScore(score, this));
        pieChart.setData(data);


        pieChart.invalidate();


    }

    private void showLineChart(ArrayList<CalData> calDataList) {
        if (calDataList == null || calDataList.isEmpty()) {
            return;
        }

        ArrayList<Entry> dataset = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // Axis labels depend only on the first row's version. If it is 1, the labels read 1, 2, 3
        // and so on; otherwise 10, 20, 30. Because i is incremented before the label is made,
        // labels start at 1 or 10, not 0.
        boolean isNewCal = calDataList.get(0).getVersion() == 1;
        int i = 0;
        for (CalData calData : calDataList) {
            // The y value is 6 minus the type: type 0 (A+) plots at 6 and type 5 (C) at 1, which
            // fits the fixed 0 to 6 axis range set below. Each point's circle uses the same
            // palette color as its pie slice.
            dataset.add(new BarEntry(7 - calData.getType() - 1, i++));
            if (isNewCal) {
                xVals.add(NetworkUtils.formatIndex(i));
            } else {
                xVals.add(NetworkUtils.formatIndex(10 * i));
            }
            colors.add(Color.parseColor(UiResources.colors[calData.getType()]));
        }
        LineDataSet set1;
        set1 = new LineDataSet(dataset, "DataSet 1");
        set1.setLineWidth(10f);
        set1.setCircleRadius(5f);
        set1.setLineWidth(1f);
        set1.setCircleColors(colors);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set1);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Both y axes are hidden and pinned to 0 to 6, and only horizontal scaling is enabled, so
        // zooming cannot distort the grade scale.
        YAxis yAxisLeft = lineChart.getAxisLeft();

        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setEnabled(false);
        yAxisLeft.setAxisMaxValue(6);
        yAxisLeft.setAxisMinValue(0);

        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setAxisMaxValue(6);
        yAxisRight.setAxisMinValue(0);

        lineChart.getLegend().setEnabled(false);
        LineData linedata = new LineData(xVals, lineDataSets);

        lineChart.setNoDataTextDescription("");

        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(true);

        lineChart.setDrawGridBackground(false);
        lineChart.setDescription("");
        lineChart.setData(linedata);
        // fitScreen resets any earlier zoom, so a reloaded chart starts fully zoomed out.
        lineChart.fitScreen();
        lineChart.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The position is stored as an int, so the swipe distance measured on ACTION_UP is
                // in whole pixels.
                touchStartX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float endX = event.getX();

                // a horizontal swipe of more than 150px sends 0 (left) or 1 (right) to the navigation handler
                if (endX - touchStartX < -150.0f) {
                    // Example: a touch going down at x 400 and up at x 200 gives -200, which sends
                    // message 0.
                    journalNavHandler.sendEmptyMessage(0);
                } else if (endX - touchStartX > 150.0f) {
                    journalNavHandler.sendEmptyMessage(1);
                }
                break;
        }
        // Swipes are only observed here; the event always still goes on to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Shown from the back key in measurement mode. Save goes to UploadLogCallback and discard goes
     * to SaveDiscardCallback.
     */
    public void showSaveDialog() {

        new MaterialDialog.Builder(this)
                .content("Save this record?")
                .positiveText(R.string.save).onPositive(new UploadLogCallback(this))
                .negativeText(R.string.discard).onNegative(new SaveDiscardCallback(this))
                .show();
    }

}
