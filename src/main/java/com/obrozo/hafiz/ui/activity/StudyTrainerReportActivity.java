/*
 * Shows the report for a study session. onCreate reads the time range and figures from the
 * launching intent, loads the sprints in that range, hands them to populateReport and then opens
 * the keyword dialog. populateReport splits sprints into work and rest, sums work time per
 * location, sound, people and energy bucket, and turns the sums into averages. It then fills the
 * summary views and starts a background preload task. Arrow clicks page through four category
 * pages (showCategory) and through per-sprint pages (showSprintPage), each rewriting a fixed set
 * of views. The bucket sums, counts and Loaded flags are shared state, so populateReport's loop
 * must finish before any page is drawn.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.Counters;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.model.SprintData;
import com.obrozo.hafiz.modules.stats.HighEffectiveStore;
import com.obrozo.hafiz.modules.stats.StudyDaysStore;
import com.obrozo.hafiz.modules.stats.TipManager;
import com.obrozo.hafiz.modules.stats.TipStore;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A plain Activity. Its UI is the activity_study_trainer_report layout plus a MaterialDialog
 * opened during onCreate.
 */
public class StudyTrainerReportActivity extends Activity {
    static final String LOG_TAG = "StudyTrainerReportActivity";

    /**
     * Bound by ButterKnife.bind in onCreate through the generated binder, which assigns these
     * fields directly; that is why they are package-visible rather than private.
     */
    @Bind(R.id.tv_session_len)
    TextView tvSessionLen;

    @Bind(R.id.tv_sprint_count)
    TextView tvSprintCount;

    @Bind(R.id.tv_rest_count)
    TextView tvRestCount;

    /**
     * Shows work time as a whole-number percentage of sessionDuration, not a duration.
     */
    @Bind(R.id.tv_sprint_time)
    TextView tvSprintTime;

    /**
     * Shows the efficiency extra rounded to one decimal place with a percent sign.
     */
    @Bind(R.id.tv_rest_time)
    TextView tvRestTime;

    @Bind(R.id.tv_avg_sprint_time)
    TextView tvAvgSprintTime;

    @Bind(R.id.tv_avg_rest_time)
    TextView tvAvgRestTime;

    @Bind(R.id.tv_start_session)
    TextView tvStartSession;

    @Bind(R.id.tv_review_history)
    TextView tvReviewHistory;

    @Bind(R.id.iv_back_journal)
    ImageView ivBackJournal;

    @Bind(R.id.iv_setting)
    ImageView ivSetting;

    @Bind(R.id.tv_summary_note)
    TextView tvSummaryNote;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_left)
    ImageView ivLeft;

    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;

    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Bind(R.id.rl_right)
    RelativeLayout rlRight;

    /**
     * The three cells every category page rewrites: current-session average over the overall
     * average for buckets 1, 2 and 3.
     */
    @Bind(R.id.tv_0)
    TextView tv0;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.iv_sprint_left)
    ImageView ivSprintLeft;
    @Bind(R.id.rl_sprint_left)
    RelativeLayout rlSprintLeft;
    @Bind(R.id.iv_sprint_right)
    ImageView ivSprintRight;
    @Bind(R.id.rl_sprint_right)
    RelativeLayout rlSprintRight;
    /**
     * Label views that showSprintPage switches between session captions (page 0) and sprint
     * captions (pages 1 and up).
     */
    @Bind(R.id.tv_sprint_text1)
    TextView tvSprintText1;
    @Bind(R.id.tv_sprint_text2)
    TextView tvSprintText2;
    @Bind(R.id.tv_sprint_text3)
    TextView tvSprintText3;
    @Bind(R.id.tv_study_tip)
    TextView tv_study_tip;
    /**
     * Range bounds from the intent extras, defaulting to 0 when absent, passed straight to
     * getSprintDataBetween.
     */
    long startTimestamp;
    private long endTimestamp;
    /**
     * Prefilled into the dialog's note-name input.
     */
    private String recordName;
    private float efficiency;
    /**
     * Kept in the order getSprintDataBetween returned them; showSprintPage pairs work sprint n
     * with rest sprint n purely by this position.
     */
    private ArrayList<SprintData> workSprints;
    private ArrayList<SprintData> restSprints;
    private Handler handler = new Handler();
    private ArrayList<SprintData> sprints;
    /**
     * Accumulated by populateReport without any reset, so the figures are only right if
     * populateReport runs once per instance.
     */
    private int workCount;
    private int restCount;
    private int workTotalTime;
    private int restTotalTime;
    /**
     * Comes from the intent rather than from the sprint sum, and is the denominator of the work
     * percentage.
     */
    private int sessionDuration;
    /**
     * Holds UserSession.getUserId() and is the key passed to every getAverageDuration call in
     * showCategory.
     */
    String sessionId;
    PomoInfo pomoInfo;
    private TagAdapter<String> actionTagAdapter, subjectTagAdapter, groupTagAdapter;
    private List<String> actionKeywords;
    List<String> subjectKeywords;
    ContentResolver contentResolver;
    private Gson gson = new Gson();

    /**
     * Current category page, kept within 0..3 to match showCategory's four cases.
     */
    private int categoryIndex = 0;
    /**
     * Current sprint page, kept within 0..workCount; page 0 is the whole session.
     */
    private int sprintIndex = 0;
    private String defaultNote = "Add Note";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_study_trainer_report);
        // Must precede populateReport, which writes to the bound views straight away.
        ButterKnife.bind(this);
        contentResolver = getContentResolver();
        sessionId = UserSession.getUserId();
        startTimestamp = getIntent().getLongExtra("START_TIMESTAMP_EXTRA", 0L);
        endTimestamp = getIntent().getLongExtra("END_TIMESTAMP_EXTRA", 0L);
        recordName = getIntent().getStringExtra("RECORD_NAME_EXTRA");
        efficiency = getIntent().getFloatExtra("RECORD_EFF_EXTRA", 0.0F);
        sessionDuration = getIntent().getIntExtra("DURATION_OF_RECORD", 0);
        // showSprintPage checks this list for null or empty, but populateReport iterates it
        // directly.
        sprints = SprintDataManager.getSprintDataBetween(
                contentResolver, startTimestamp, endTimestamp);
        // The report is filled first, then the keyword dialog opens over it.
        populateReport();
        setupKeywordDialog();
    }

    /**
     * Per-category pairs: the *Time fields hold this session's work time per bucket, turned into an
     * average per work sprint in that bucket by computeAverages. The *Total fields hold the
     * session-wide average from SprintDataManager, fetched once per category and guarded by its
     * Loaded flag.
     */
    boolean locationLoaded = false;
    int homeTotal = 0, homeTime = 0, schoolTotal = 0, schoolTime = 0,
            publicTotal = 0, publicTime = 0;
    /**
     * Work-sprint counts per bucket and the divisors computeAverages uses. A sprint whose category
     * value is outside 1..3 is counted in no bucket of that category.
     */
    int homeCount = 0, schoolCount = 0, publicCount = 0, lowCount = 0, mediumCount = 0,
            highCount = 0, aloneCount = 0, buddyCount = 0, groupCount = 0,
            highEnergyCount = 0, normalCount = 0, tiredCount = 0;

    /**
     * Volatile, so a write on one thread is visible to reads on another. The preload task runs on
     * its own thread while showCategory runs on the UI thread.
     */
    volatile boolean soundLoaded = false;
    int lowTotal = 0, lowTime = 0, mediumTotal = 0, mediumTime = 0,
            highTotal = 0, highTime = 0;

    volatile boolean peopleLoaded = false;
    int aloneTotal = 0, aloneTime = 0, buddyTotal = 0, buddyTime = 0,
            groupTotal = 0, groupTime = 0;

    volatile boolean energyLoaded = false;
    int highEnergyTotal = 0, highEnergyTime = 0, normalTotal = 0, normalTime = 0,
            tiredTotal = 0, tiredTime = 0;

    private void populateReport() {
        // Each Counters value is read and passed to its store before being set to 0. Swapping the
        // read and the reset in any pair would record 0.
        StudyDaysStore.recordStudyMinutes(this, Counters.getInstance().getTotal());
        Counters.getInstance().setTotal(0);

        HighEffectiveStore.recordEffectiveTime(Counters.getInstance().getProgress(), new Date());
        Counters.getInstance().setProgress(0);

        TipStore.recordTipDay(this);
        TipManager.recordSession(this, Counters.getInstance().getRemaining(), new Date());
        // Html.fromHtml renders the markup in the tip string instead of showing the tags.
        tv_study_tip.setText(Html.fromHtml(getString(R.string.st_report_tip)));

        if (!TextUtils.isEmpty(PomoInfo.name)) {
            String name = PomoInfo.name;
        }

        if (!TextUtils.isEmpty(PomoInfo.subject)) {
            String subject = PomoInfo.subject;
        }

        workSprints = new ArrayList<>();
        restSprints = new ArrayList<>();
        for (SprintData item : sprints) {
            // Mode 0 marks a work sprint; any other value, not just 1, is counted as rest.
            int mode = item.getTraining_mode();
            if (mode == 0) {
                int tmp_workTime = item.getDuration_time();
                workCount++;
                workTotalTime += tmp_workTime;
                workSprints.add(item);

                // Only work sprints feed the category buckets, so every category average is over
                // work time alone.
                addToCategoryTotals(item, tmp_workTime);

            } else {
                restCount++;
                restTotalTime += item.getDuration_time();
                restSprints.add(item);
            }
        }

       // Must follow the loop, because it replaces each bucket sum with an average using the
       // finished counts.
       computeAverages();

        // Every report starts with the placeholder note, not a stored one.
        tvSummaryNote.setText(defaultNote);

        pomoInfo = PomoInfo.getInstance();

        tvSessionLen.setText(NetworkUtils.formatDuration(sessionDuration));

        tvSprintCount.setText(String.valueOf(workCount));

        tvRestCount.setText(String.valueOf(restCount));

        // For example, workTotalTime 1500 and sessionDuration 1800 give 83.33, which
        // DecimalFormat("0") turns into "83". Its default rounding is half-even, so 82.5 becomes
        // "82". The check keeps a zero duration from reaching the float division.
        if (sessionDuration > 0) {
            float rawSprintPercentage = workTotalTime * 100.0F / sessionDuration;
            DecimalFormat decimalFormat = new DecimalFormat("0");
            String p = decimalFormat.format(rawSprintPercentage);
            int percentage = Integer.parseInt(p);
            tvSprintTime.setText(percentage + "%");
        }

        else {
            tvSprintTime.setText("0%");
        }

        // Integer division, so 1500 over 4 sprints gives 375 with any remainder dropped. With no
        // sprints the view gets a bare "0" rather than a formatted duration.
        if (workCount > 0) {
            tvAvgSprintTime.setText(NetworkUtils.formatDuration(workTotalTime / workCount));
        }

        else {
            tvAvgSprintTime.setText("0");
        }

        if (restCount > 0) {
            tvAvgRestTime.setText(NetworkUtils.formatDuration(restTotalTime / restCount));
        }

        else {
            tvAvgRestTime.setText("0");
        }
        // String.valueOf keeps the float's short decimal form, avoiding its binary expansion. For
        // example 87.25 becomes 87.3 under HALF_UP and shows as "87.3%".
        tvRestTime.setText(new BigDecimal(String.valueOf(efficiency)).setScale(1, BigDecimal.ROUND_HALF_UP) + "%");

        // The location page is drawn before the thread starts, so showCategory(0) has already
        // loaded the location totals on the UI thread.
        showCategory(0);
        // refreshTask runs on a new plain Thread, not on handler.
        new Thread(refreshTask).start();
    }

    /**
     * Turns each bucket sum into an average per work sprint in that bucket. For example, home 600
     * over 2 home sprints and school 300 over 1 school sprint become 300 and 300. A bucket with no
     * sprints, or a session with no work sprints, is zeroed.
     */
    private void computeAverages() {
        // The guard only shortens the work. Buckets grow only for work sprints, so with workCount
        // 0 every count and sum is already 0 and the else branch gives the same zeros.
        if (workCount > 0) {
            homeTime = bucketAverage(homeTime, homeCount);
            schoolTime = bucketAverage(schoolTime, schoolCount);
            publicTime = bucketAverage(publicTime, publicCount);

            lowTime = bucketAverage(lowTime, lowCount);
            mediumTime = bucketAverage(mediumTime, mediumCount);
            highTime = bucketAverage(highTime, highCount);

            aloneTime = bucketAverage(aloneTime, aloneCount);
            buddyTime = bucketAverage(buddyTime, buddyCount);
            groupTime = bucketAverage(groupTime, groupCount);

            highEnergyTime = bucketAverage(highEnergyTime, highEnergyCount);
            normalTime = bucketAverage(normalTime, normalCount);
            tiredTime = bucketAverage(tiredTime, tiredCount);
        }

        else {
            homeTime = 0;
            schoolTime = 0;
            publicTime = 0;

            lowTime = 0;
            mediumTime = 0;
            highTime = 0;

            aloneTime = 0;
            buddyTime = 0;
            groupTime = 0;

            highEnergyTime = 0;
            normalTime = 0;
            tiredTime = 0;
        }
    }

    /**
     * Truncating division, so 700 over 3 gives 233. A zero count returns 0 instead of throwing
     * ArithmeticException.
     */
    private static int bucketAverage(int total, int count) {
        return count > 0 ? total / count : 0;
    }

    /**
     * Adds one work sprint's duration to one bucket in each of four independent categories, where
     * 1, 2 or 3 picks the bucket. Any other value leaves that category untouched. For example,
     * location 0 with sound 2 adds nothing to location but adds to mediumTime and mediumCount.
     */
    private void addToCategoryTotals(SprintData item, int currentSprintTime) {
        int location = item.getLocation();
        switch (location) {
            case 1:
                homeTime += currentSprintTime;
                homeCount++;
                break;
            case 2:
                schoolTime += currentSprintTime;
                schoolCount++;
                break;
            case 3:
                publicTime += currentSprintTime;
                publicCount++;
                break;
        }

        int sound = item.getSound();
        switch (sound) {
            case 1:
                lowTime += currentSprintTime;
                lowCount++;
                break;
            case 2:
                mediumTime += currentSprintTime;
                mediumCount++;
                break;
            case 3:
                highTime += currentSprintTime;
                highCount++;
                break;
        }

        int people = item.getPeople();
        switch (people) {
            case 1:
                aloneTime += currentSprintTime;
                aloneCount++;
                break;
            case 2:
                buddyTime += currentSprintTime;
                buddyCount++;
                break;
            case 3:
                groupTime += currentSprintTime;
                groupCount++;
                break;
        }

        int energy = item.getEnergy();
        switch (energy) {
            case 1:
                highEnergyTime += currentSprintTime;
                highEnergyCount++;
                break;
            case 2:
                normalTime += currentSprintTime;
                normalCount++;
                break;
            case 3:
                tiredTime += currentSprintTime;
                tiredCount++;
                break;
        }
    }

    /**
     * Created when the activity object is constructed, holding a reference to it, and started only
     * by populateReport.
     */
    private Runnable refreshTask = new ReportCategoryPreloadTask(this);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for all seven click targets bound by the generated binder; the view id picks the
     * action.
     */
    @OnClick({R.id.tv_review_history, R.id.iv_back_journal, R.id.tv_start_session, R.id.rl_left
            , R.id.rl_right, R.id.rl_sprint_left, R.id.rl_sprint_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_review_history:
                // Opens HomeActivity and closes the report so it isn't left on the back stack
                // beneath it.
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_back_journal:
                finish();
                break;
            case R.id.tv_start_session:
                finish();
                break;
            case R.id.rl_left:
                // Clicks past either end of 0..3 do nothing, so showCategory never receives an
                // index it has no case for.
                if (categoryIndex > 0) {
                    categoryIndex--;
                    showCategory(categoryIndex);
                }
                break;
            case R.id.rl_right:
                if (categoryIndex < 3) {
                    categoryIndex++;
                    showCategory(categoryIndex);
                }
                break;
            case R.id.rl_sprint_left:

                // Clicks below page 0 do nothing.
                if (sprintIndex > 0) {
                    sprintIndex--;
                    showSprintPage(sprintIndex);
                }
                break;
            case R.id.rl_sprint_right:
                // The upper bound is workCount because page n reads workSprints.get(n - 1). With
                // no work sprints, the check fails at 0 and the page never changes.
                if (sprintIndex < workCount) {
                    sprintIndex++;
                    showSprintPage(sprintIndex);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish follows the default back handling.
        super.onBackPressed();
        finish();
    }

    /**
     * Redraws the title, the arrow images and the three cells for category index 0 to 3; any other
     * index changes nothing. Arrows show as disabled at index 0 and 3, the limits onViewClicked
     * enforces.
     */
    private void showCategory(int index) {
        switch (index) {
            case 0:
                tvTitle.setText(getString(R.string.location) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_disabled);
                ivRight.setImageResource(R.mipmap.ic_arrow_right_normal);

                // The overall averages are fetched on the first display of a category and cached
                // through the flag. Later visits only redraw.
                if (!locationLoaded) {

                    homeTotal = SprintDataManager.getAverageDuration(sessionId,
                            "location", 1);
                    schoolTotal = SprintDataManager.getAverageDuration(sessionId,
                            "location", 2);
                    publicTotal = SprintDataManager.getAverageDuration(sessionId,
                            "location", 3);

                    locationLoaded = true;
                }

                // Each cell reads label, newline, this session's bucket average, " /", newline,
                // overall average. For example, home shows homeTime above homeTotal, both
                // formatted by formatDuration.
                tv0.setText(
                        getString(R.string.home)
                                + "\n"
                                + NetworkUtils.formatDuration(homeTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(homeTotal));

                Drawable img0 = getResources().getDrawable(R.mipmap.icon_home);
                // The icon is placed above the text, with the other three sides left empty.
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, img0, null, null);
                tv1.setText(
                        getString(R.string.school)
                                + "\n"
                                + NetworkUtils.formatDuration(schoolTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(schoolTotal));

                Drawable img1 = getResources().getDrawable(R.mipmap.icon_school);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, img1, null, null);
                tv2.setText(
                        getString(R.string.public_place)
                                + "\n"
                                + NetworkUtils.formatDuration(publicTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(publicTotal));

                Drawable img2 = getResources().getDrawable(R.mipmap.icon_public);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, img2, null, null);
                break;
            case 1:
                tvTitle.setText(getString(R.string.sound) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
                ivRight.setImageResource(R.mipmap.ic_arrow_right_normal);

                // Same fetch-once pattern as location, under the volatile soundLoaded flag.
                if (!soundLoaded) {

                    lowTotal = SprintDataManager.getAverageDuration(sessionId,
                            "sound", 1);
                    mediumTotal = SprintDataManager.getAverageDuration(sessionId,
                            "sound", 2);
                    highTotal = SprintDataManager.getAverageDuration(sessionId,
                            "sound", 3);

                    soundLoaded = true;
                }

                tv0.setText(
                        getString(R.string.low)
                                + "\n"
                                + NetworkUtils.formatDuration(lowTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(lowTotal));

                Drawable img3 = getResources().getDrawable(R.mipmap.icon_sound_l);
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, img3, null, null);
                tv1.setText(
                        getString(R.string.medium)
                                + "\n"
                                + NetworkUtils.formatDuration(mediumTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(mediumTotal));

                Drawable img4 = getResources().getDrawable(R.mipmap.icon_sound_m);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, img4, null, null);
                tv2.setText(
                        getString(R.string.high)
                                + "\n"
                                + NetworkUtils.formatDuration(highTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(highTotal));

                Drawable img5 = getResources().getDrawable(R.mipmap.icon_sound_h);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, img5, null, null);

                break;
            case 2:
                tvTitle.setText(getString(R.string.people) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
                ivRight.setImageResource(R.mipmap.ic_arrow_right_normal);

                if (!peopleLoaded) {

                    aloneTotal = SprintDataManager.getAverageDuration(sessionId,
                            "people", 1);
                    buddyTotal = SprintDataManager.getAverageDuration(sessionId,
                            "people", 2);
                    groupTotal = SprintDataManager.getAverageDuration(sessionId,
                            "people", 3);

                    peopleLoaded = true;
                }

                tv0.setText(
                        getString(R.string.alone)
                                + "\n"
                                + NetworkUtils.formatDuration(aloneTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(aloneTotal));

                Drawable img6 = getResources().getDrawable(R.mipmap.icon_alone);
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, img6, null, null);
                tv1.setText(
                        getString(R.string.study_buddy)
                                + "\n"
                                + NetworkUtils.formatDuration(buddyTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(buddyTotal));

                Drawable img7 = getResources().getDrawable(R.mipmap.icon_buddy);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, img7, null, null);
                tv2.setText(
                        getString(R.string.study_group)
                                + "\n"
                                + NetworkUtils.formatDuration(groupTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(groupTotal));

                Drawable img8 = getResources().getDrawable(R.mipmap.icon_group);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, img8, null, null);

                break;
            case 3:
                tvTitle.setText(getString(R.string.energy) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
                // The right arrow shows as disabled on the last category, matching rl_right's
                // limit of 3.
                ivRight.setImageResource(R.mipmap.ic_arrow_right_disabled);

                if (!energyLoaded) {

                    // Energy bucket 1 reuses the "high" label string from the sound page, drawn
                    // with the energy icon.
                    highEnergyTotal = SprintDataManager.getAverageDuration(sessionId,
                            "energy", 1);
                    normalTotal = SprintDataManager.getAverageDuration(sessionId,
                            "energy", 2);
                    tiredTotal = SprintDataManager.getAverageDuration(sessionId,
                            "energy", 3);

                    energyLoaded = true;
                }

                tv0.setText(
                        getString(R.string.high)
                                + "\n"
                                + NetworkUtils.formatDuration(highEnergyTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(highEnergyTotal));

                Drawable img9 = getResources().getDrawable(R.mipmap.icon_energy_h);
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, img9, null, null);
                tv1.setText(
                        getString(R.string.normal)
                                + "\n"
                                + NetworkUtils.formatDuration(normalTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(normalTotal));

                Drawable img10 = getResources().getDrawable(R.mipmap.icon_energy_n);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, img10, null, null);
                tv2.setText(
                        getString(R.string.tired)
                                + "\n"
                                + NetworkUtils.formatDuration(tiredTime)
                                + " /\n"
                                + NetworkUtils.formatDuration(tiredTotal));

                Drawable img11 = getResources().getDrawable(R.mipmap.icon_energy_t);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, img11, null, null);

                break;
        }
    }

    /**
     * State for the keyword dialog; setupKeywordDialog resets the counts and flags to 0 and false
     * on each call.
     */
    EditText noteNameInput;
    String noteText = null;
    private String subjectFilter = null;
    private String actionFilter = null;
    List<String> groupTags = null;
    List<String> allKeywords = null;
    int selectedActionCount = 0;
    int selectedSubjectCount = 0;
    boolean groupSelected = false;
    boolean keywordsChanged = false;
    int selectedGroupCount = 0;
    boolean groupChanged = false;

    /**
     * Loads tag lists from preferences, falling back to bundled arrays, then shows a save-only
     * dialog and fills its three flow layouts. groupTags, subjectKeywords and allKeywords must be
     * ready before the adapters are created below.
     */
    private void setupKeywordDialog() {
        selectedActionCount = 0;
        selectedSubjectCount = 0;
        groupSelected = false;
        keywordsChanged = false;
        groupChanged = false;
        selectedGroupCount = 0;
        Gson gson = new Gson();
        String ACTION_KEYWORDS = getResources().getString(R.string.action_keywords);
        String SUBJECT_KEYWORDS = getResources().getString(R.string.subject_keywords);

        SharedPreferences prefs = PreferenceStore.getPrefs(this);
        String actionJson = prefs.getString(ACTION_KEYWORDS, "");

        String subjectJson = prefs.getString(SUBJECT_KEYWORDS, "");

        // GROUP_TAG and KEY_WORD are fixed keys, while the action and subject keys come from
        // string resources.
        String groupJson = prefs.getString("GROUP_TAG", "");
        String keywordJson = prefs.getString("KEY_WORD", "");

        // When GROUP_TAG is empty, groupTags keeps its current value (null on the first call), and
        // the group section is then hidden.
        if (!TextUtils.isEmpty(groupJson)) {
            groupTags = gson.fromJson(groupJson, new ReportTagListToken1(this).getType());
        }
        // The subject list always comes from its own preference, falling back to the bundled
        // resource array when empty.
        if ("".equals(subjectJson)) {
            String[] default_subject_keywords = getResources().getStringArray(R.array.subject_keywords_list);
            List<String> list = Arrays.asList(default_subject_keywords);
            subjectKeywords = new ArrayList<>(list);
        } else {
            subjectKeywords = gson.fromJson(subjectJson, new ReportTagListToken3(this).getType());
        }
        // A stored KEY_WORD list (the keyword manager's list) is the first tag list. Otherwise it
        // is built from action plus subject keywords, the action keywords also falling back to the
        // bundled resource array when their preference is empty.
        if (TextUtils.isEmpty(keywordJson)) {
            allKeywords = new ArrayList<>();
            if ("".equals(actionJson)) {
                String[] default_action_keywords = getResources().getStringArray(R.array.action_keywords_list);
                List<String> list = Arrays.asList(default_action_keywords);
                actionKeywords = new ArrayList<>(list);
            } else {
                actionKeywords = gson.fromJson(actionJson, new ReportTagListToken2(this).getType());
            }

            // Either list may be null here, for example when its stored JSON decodes to null, and
            // is then skipped rather than added.
            if (actionKeywords != null) {
                allKeywords.addAll(actionKeywords);
            }
            if (subjectKeywords != null) {
                allKeywords.addAll(subjectKeywords);
            }
        } else {
            // In this branch actionKeywords is not loaded and keeps its previous value.
            allKeywords = gson.fromJson(keywordJson, new ReportTagListToken4(this).getType());
        }

        // Not cancelable, so back presses and outside touches are ignored; autoDismiss closes it
        // when save is pressed. getCustomView returns the inflated st_keyword_layout that the
        // lookups below search.
        View keyDialogView = new MaterialDialog.Builder(this).customView(R.layout.st_keyword_layout, true)
                .positiveText(R.string.save).onPositive(new ReportSaveDialogCallback(this))
                .autoDismiss(true).cancelable(false).show().getCustomView();
        // Any exception while wiring the dialog, such as a missing view id yielding null, is
        // caught and printed. The dialog stays shown with whatever was set up before the failure.
        try {
            LayoutInflater mInflater = LayoutInflater.from(this);
            noteNameInput = (EditText) keyDialogView.findViewById(R.id.note_name_et);
            noteNameInput.setText(recordName);
            TagFlowLayout mFlowLayout1 = (TagFlowLayout) keyDialogView.findViewById(R.id.action_flowlayout);
            TagFlowLayout mFlowLayout2 = (TagFlowLayout) keyDialogView.findViewById(R.id.subject_flowlayout);
            TagFlowLayout mFlowLayout3 = (TagFlowLayout) keyDialogView.findViewById(R.id.group_flowlayout);
            TextView tvGroupTag = (TextView) keyDialogView.findViewById(R.id.tv_group_tag);
            // The group layout and its tv_group_tag label are hidden together when there are no
            // group tags.
            if (groupTags != null && !groupTags.isEmpty()) {
                mFlowLayout3.setVisibility(View.VISIBLE);
                groupTagAdapter = new ReportTagAdapter3(this, groupTags, mInflater, mFlowLayout3);
                mFlowLayout3.setAdapter(groupTagAdapter);
                mFlowLayout3.setOnTagClickListener(new ReportGroupTagClickListener(this));
                mFlowLayout3.setOnSelectListener(new ReportGroupSelectListener(this));

            } else {
                mFlowLayout3.setVisibility(View.GONE);
                tvGroupTag.setVisibility(View.GONE);
            }

            // The action flow layout shows allKeywords, which may be the stored KEY_WORD list
            // rather than action keywords alone.
            actionTagAdapter = new ReportTagAdapter1(this, allKeywords, mInflater, mFlowLayout1);
            mFlowLayout1.setAdapter(actionTagAdapter);
            mFlowLayout1.setOnTagClickListener(new ReportNoteTagClickListener(this));
            mFlowLayout1.setOnSelectListener(new ReportNoteSelectListener(this));

            subjectTagAdapter = new ReportTagAdapter2(this,subjectKeywords, mInflater, mFlowLayout2);
            mFlowLayout2.setAdapter(subjectTagAdapter);

            mFlowLayout2.setOnTagClickListener(new ReportTagClickListener2(this));
            mFlowLayout2.setOnSelectListener(new ReportTagSelectListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Page 0 shows the whole session; page n shows work sprint n and the rest that follows it.
    private void showSprintPage(int index) {
        // Returns before touching any view when there are no sprints, so the arrows keep their
        // current images.
        if (sprints == null || sprints.size() == 0) {
            return;
        }

        if (index == 0) {
            ivSprintLeft.setImageResource(R.mipmap.ic_arrow_left_disabled);
        } else {
            ivSprintLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
        }

        // The right arrow is disabled on the last page, workCount, the same limit onViewClicked
        // enforces.
        if (index == workCount) {
            ivSprintRight.setImageResource(R.mipmap.ic_arrow_right_disabled);
        } else {
            ivSprintRight.setImageResource(R.mipmap.ic_arrow_right_normal);
        }

        if (index == 0) {
            // Page 0 restores the whole-session figures populateReport first wrote into these same
            // three views.
            tvSessionLen.setText(NetworkUtils.formatDuration(sessionDuration));
            tvSprintCount.setText(String.valueOf(workCount));
            tvRestCount.setText(String.valueOf(restCount));
            tvSprintText1.setText(R.string.session_length);
            tvSprintText2.setText(R.string.work_sprint);
            tvSprintText3.setText(R.string.work_rest);
        }

        else {

            tvSprintText1.setText(getString(R.string.sprint_e) + index + "\n" + getString(R.string.length
            ));
            tvSprintText2.setText(R.string.work_time);
            tvSprintText3.setText(R.string.rest_time_n);

            // With 3 work and 2 rest sprints, pages 1 and 2 pair work n with rest n. Page 3 has no
            // rest at index 2, so it shows its work time with a rest of 0.
            if (index > restCount) {
                int sprintTime = workSprints.get(index - 1).getDuration_time();
                tvSessionLen.setText(NetworkUtils.formatDuration(sprintTime + 0));
                tvSprintCount.setText(NetworkUtils.formatDuration(sprintTime));
                tvRestCount.setText(NetworkUtils.formatDuration(0));
            }

            else {
                // Reached only when index is at most restCount, so restSprints.get(index - 1)
                // stays in range.
                int sprintTime = workSprints.get(index - 1).getDuration_time();
                int restTime = restSprints.get(index - 1).getDuration_time();
                tvSessionLen.setText(NetworkUtils.formatDuration(sprintTime + restTime));
                tvSprintCount.setText(NetworkUtils.formatDuration(sprintTime));
                tvRestCount.setText(NetworkUtils.formatDuration(restTime));
            }
        }
    }
}
