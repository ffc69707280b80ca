/*
 * Shows a report for one study session. onCreate reads the session's time window, name, length and
 * efficiency from the launching intent, loads the records in that window through
 * SprintDataManager, and hands off to showSummary. showSummary splits the records into sprints and
 * rests, sums their times, builds per-category sprint averages for location, sound, people and
 * energy, and fills the summary views. Two pagers then reuse the bound views: the category pager
 * (pages 0 to 3) rewrites tv0 to tv2, and the sprint pager (page 0 for the summary, page n for
 * sprint n) rewrites the three summary rows. onViewClicked drives both pagers and keeps their
 * positions in locationPage and sprintPage.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.model.SprintData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class StudyTrainerJournalReportActivity extends Activity {
    private static final String TAG = StudyTrainerJournalReportActivity.class.getSimpleName();

    /**
     * The views below are assigned by ButterKnife.bind in onCreate through the matching
     * ViewBinder, which writes these package-visible fields directly. They are null until that
     * call.
     */
    @Bind(R.id.tv_session_len)
    TextView tvSessionLen;
    @Bind(R.id.tv_sprint_count)
    TextView tvSprintCount;
    @Bind(R.id.tv_rest_count)
    TextView tvRestCount;
    @Bind(R.id.tv_sprint_time)
    TextView tvSprintTime;
    @Bind(R.id.tv_rest_time)
    TextView tvRestTime;
    @Bind(R.id.tv_avg_sprint_time)
    TextView tvAvgSprintTime;
    @Bind(R.id.tv_avg_rest_time)
    TextView tvAvgRestTime;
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
     * The three cells of the category pager; showCategoryPage replaces both their text and their
     * top icon on each page.
     */
    @Bind(R.id.tv_0)
    TextView tv0;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;

    /**
     * The sprint pager's arrows and captions. showSprintPage switches tvSprintText1 to
     * tvSprintText3 between the summary labels and per-sprint labels while it rewrites
     * tvSessionLen, tvSprintCount and tvRestCount.
     */
    @Bind(R.id.iv_sprint_left)
    ImageView ivSprintLeft;
    @Bind(R.id.rl_sprint_left)
    RelativeLayout rlSprintLeft;
    @Bind(R.id.iv_sprint_right)
    ImageView ivSprintRight;
    @Bind(R.id.rl_sprint_right)
    RelativeLayout rlSprintRight;
    @Bind(R.id.tv_sprint_text1)
    TextView tvSprintText1;
    @Bind(R.id.tv_sprint_text2)
    TextView tvSprintText2;
    @Bind(R.id.tv_sprint_text3)
    TextView tvSprintText3;
    @Bind(R.id.tv_study_tip)
    TextView tv_study_tip;


    /**
     * Created with the activity on the main thread. Runnables posted to it from loadRunnable's
     * worker thread therefore run on the main thread and may touch views.
     */
    private Handler handler = new Handler();
    private com.google.gson.Gson gson = new com.google.gson.Gson();


    /**
     * Session window and details from the intent extras. Each falls back to 0 when its extra is
     * absent, and the name falls back to null.
     */
    private long startTimestamp, endTimestamp;
    private int recordDuration;
    private String recordName = null;
    private float recordEfficiency;

    /**
     * Current page of the category pager: 0 location, 1 sound, 2 people, 3 energy. onViewClicked
     * keeps it within 0 to 3.
     */
    private int locationPage = 0;
    /**
     * Current page of the sprint pager, from 0 (session summary) to sprintCount (last sprint).
     */
    private int sprintPage = 0;
    /**
     * Totals and counts summed once in showSummary; sprintCount also bounds the sprint pager.
     */
    private int sprintTotalTime;
    private int restTotalTime;
    private int sprintCount = 0;
    private int restCount = 0;

    String userKey;
    private ArrayList<SprintData> sprintRecords;    // all records (sprint and rest)
    /**
     * Sprints and rests in the order getSprintDataBetween returned them. showSprintPage pairs the
     * nth entry of each list by index.
     */
    private ArrayList<SprintData> sprintList, restList;

    /**
     * Per-category state. Fields ending in Count hold whatever getAverageDuration returns for that
     * category value, shown as a duration. Fields ending in Time hold the session's summed sprint
     * time until averageTimes turns them into per-sprint averages. Each Loaded flag makes the
     * three lookups for its category run at most once per activity instance.
     */
    boolean locationLoaded = false;
    int homeCount = 0, homeTime = 0;
    int schoolCount = 0, schoolTime = 0;
    int publicCount = 0, publicTime = 0;

    boolean soundLoaded = false;
    int lowSoundCount = 0, lowSoundTime = 0;
    int mediumSoundCount = 0, mediumSoundTime = 0;
    int highSoundCount = 0, highSoundTime = 0;

    boolean peopleLoaded = false;
    int aloneCount = 0, aloneTime = 0;
    int buddyCount = 0, buddyTime = 0;
    int groupCount = 0, groupTime = 0;

    boolean energyLoaded = false;
    int highEnergyCount = 0, highEnergyTime = 0;
    int normalEnergyCount = 0, normalEnergyTime = 0;
    int tiredCount = 0, tiredTime = 0;
    /**
     * Number of sprints that fell into each category value. averageTimes uses each one as the
     * divisor for the matching Time field.
     */
    int homeSprints = 0, schoolSprints = 0, publicSprints = 0, lowSoundSprints = 0, mediumSoundSprints = 0,
            highSoundSprints = 0, aloneSprints = 0, buddySprints = 0, groupSprints = 0,
            highEnergySprints = 0, normalEnergySprints = 0, tiredSprints = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which requires every bound view to
        // exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_trainer_journal_report);
        ButterKnife.bind(this);

        // userKey feeds the getAverageDuration lookups in showCategoryPage.
        userKey = UserSession.getUserId();
        startTimestamp = getIntent().getLongExtra("START_TIMESTAMP_EXTRA", 0);
        endTimestamp = getIntent().getLongExtra("END_TIMESTAMP_EXTRA", 0);
        recordName = getIntent().getStringExtra("RECORD_NAME_EXTRA");
        recordDuration = getIntent().getIntExtra("DURATION_OF_RECORD", 0);

        // Loads every record between the two timestamps; with both extras missing, the window is 0
        // to 0.
        sprintRecords = SprintDataManager.getSprintDataBetween(getContentResolver(), startTimestamp, endTimestamp);
        recordEfficiency = getIntent().getFloatExtra("RECORD_EFF_EXTRA", 0f);

        showSummary();
    }

    private void showSummary() {
        // The tip is stored as HTML markup in the string resource and rendered through
        // Html.fromHtml.
        tv_study_tip.setText(Html.fromHtml(getString(R.string.st_report_tip)));
        tvSummaryNote.setText(recordName);

        // calc sprint/rest count, time
        sprintList = new ArrayList<>();
        restList = new ArrayList<>();
        // training_mode 0 marks a sprint and any other value a rest, so an unknown mode counts as
        // rest. Only sprints feed the category buckets.
        for (SprintData data : sprintRecords) {
            if (data.getTraining_mode() == 0) {
                int time = data.getDuration_time();
                sprintCount++;
                sprintTotalTime += time;
                sprintList.add(data);

                accumulateDuration(data, time);
            }
            else {
                restCount++;
                restTotalTime += data.getDuration_time();
                restList.add(data);
            }
        }
        // Must follow the loop, because it divides the bucket totals the loop just built.
        averageTimes();

        // total
        tvSessionLen.setText(NetworkUtils.formatDuration(recordDuration));
        tvSprintCount.setText(String.valueOf(sprintCount));
        tvRestCount.setText(String.valueOf(restCount));

        // work/rest percentage based on total duration
        if (recordDuration > 0) {
            // Share of the session spent sprinting, rounded to a whole number: 1500 of 2000 gives
            // 75.0, shown as 75%. The guard avoids dividing by a zero length when
            // DURATION_OF_RECORD is absent. DecimalFormat rounds half-even, so 62.5 shows as 62.
            float sprintPerc = sprintTotalTime * 100f / recordDuration;
            DecimalFormat df = new DecimalFormat("0");
            int perc = Integer.parseInt(df.format(sprintPerc));
            tvSprintTime.setText(perc + "%");
        }
        else tvSprintTime.setText("0%");

        // average time
        if (sprintCount > 0) tvAvgSprintTime.setText(NetworkUtils.formatDuration(sprintTotalTime/sprintCount));
        else tvAvgSprintTime.setText("0");
        // Like the sprint average above, this uses integer division, so 1000 over 3 rests gives
        // 333. With no items the view shows a plain 0 instead of a formatted duration.
        if (restCount > 0) tvAvgRestTime.setText(NetworkUtils.formatDuration(restTotalTime/restCount));
        else tvAvgRestTime.setText("0");

        // tvRestTime shows the efficiency extra. String.valueOf keeps the float's short decimal
        // form, so BigDecimal rounds the digits a user would read: 87.25 becomes 87.3 with half-up
        // rounding.
        tvRestTime.setText(new BigDecimal(String.valueOf(recordEfficiency)).setScale(1, BigDecimal.ROUND_HALF_UP)+"%");

        // Renders the location page first, so the pager has content before the posted redraw
        // arrives.
        showCategoryPage(0);

        // The worker thread only posts a task to the main-thread handler. The page redraw and its
        // getAverageDuration lookups then run on the main thread.
        new Thread(loadRunnable).start();
    }

    /**
     * Redraws whichever category page is current when the posted task runs. That is locationPage,
     * which is not page 0 if the user has already paged.
     */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showCategoryPage(locationPage);
                }
            });
        }
    };

    /**
     * Turns each per-category sprint time total into an average per sprint in that category:
     * with 4 sprints, 2 of them at home totalling 600, homeTime becomes 300. Must run once, after
     * accumulation; a second call would divide again.
     */
    private void averageTimes() {
        // Each bucket is divided by its own sprint count, because one category value may have no
        // sprints while others do; bucketAverage returns 0 for those.
        if (sprintCount > 0) {
            homeTime = bucketAverage(homeTime, homeSprints);
            schoolTime = bucketAverage(schoolTime, schoolSprints);
            publicTime = bucketAverage(publicTime, publicSprints);

            lowSoundTime = bucketAverage(lowSoundTime, lowSoundSprints);
            mediumSoundTime = bucketAverage(mediumSoundTime, mediumSoundSprints);
            highSoundTime = bucketAverage(highSoundTime, highSoundSprints);

            aloneTime = bucketAverage(aloneTime, aloneSprints);
            buddyTime = bucketAverage(buddyTime, buddySprints);
            groupTime = bucketAverage(groupTime, groupSprints);

            highEnergyTime = bucketAverage(highEnergyTime, highEnergySprints);
            normalEnergyTime = bucketAverage(normalEnergyTime, normalEnergySprints);
            tiredTime = bucketAverage(tiredTime, tiredSprints);
        }
        else {
            // With no sprints at all, every bucket shows 0.
            homeTime = 0;
            schoolTime = 0;
            publicTime = 0;

            lowSoundTime = 0;
            mediumSoundTime = 0;
            highSoundTime = 0;

            aloneTime = 0;
            buddyTime = 0;
            groupTime = 0;

            highEnergyTime = 0;
            normalEnergyTime = 0;
            tiredTime = 0;
        }
    }

    /**
     * Integer average that returns 0 for an empty bucket instead of dividing by zero; 601 over 2
     * gives 300.
     */
    private static int bucketAverage(int total, int count) {
        return count > 0 ? total / count : 0;
    }

    /**
     * Adds one sprint's time to one bucket in each of the four categories independently, so a
     * single sprint can count toward home, low sound, alone and high energy at once. Values other
     * than 1, 2 or 3 match no case and leave that category untouched, so a category's buckets may
     * sum to less than sprintTotalTime.
     */
    private void accumulateDuration(SprintData sprintData, int time) {
        switch (sprintData.getLocation()) {
            case 1: homeTime += time; homeSprints++; break;
            case 2: schoolTime += time; schoolSprints++; break;
            case 3: publicTime += time; publicSprints++; break;
        }

        switch (sprintData.getSound()) {
            case 1: lowSoundTime += time; lowSoundSprints++; break;
            case 2: mediumSoundTime += time; mediumSoundSprints++; break;
            case 3: highSoundTime += time; highSoundSprints++; break;
        }

        switch (sprintData.getPeople()) {
            case 1: aloneTime += time; aloneSprints++; break;
            case 2: buddyTime += time; buddySprints++; break;
            case 3: groupTime += time; groupSprints++; break;
        }

        switch (sprintData.getEnergy()) {
            case 1: highEnergyTime += time; highEnergySprints++; break;
            case 2: normalEnergyTime += time; normalEnergySprints++; break;
            case 3: tiredTime += time; tiredSprints++; break;
        }
    }

    /**
     * These lifecycle overrides only call the superclass; all data is loaded once in onCreate.
     */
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

    @OnClick({R.id.rl_left, R.id.rl_right, R.id.rl_sprint_left, R.id.rl_sprint_right})
    public void onViewClicked(View view) {
        // The bounds here match showCategoryPage's four cases and showSprintPage's range. Taps
        // past either end do nothing, so neither page leaves its range.
        switch (view.getId()) {
            case R.id.rl_left:
                if (locationPage > 0) {
                    --locationPage;
                    showCategoryPage(locationPage);
                }
                break;
            case R.id.rl_right:
                if (locationPage < 3) {
                    ++locationPage;
                    showCategoryPage(locationPage);
                }
                break;

            case R.id.rl_sprint_left:
                if (sprintPage > 0) {
                    --sprintPage;
                    showSprintPage(sprintPage);
                }
                break;
            case R.id.rl_sprint_right:
                // Page n shows sprint n, so the last page is sprintCount. With no sprints, the
                // right arrow does nothing.
                if (sprintPage < sprintCount) {
                    ++sprintPage;
                    showSprintPage(sprintPage);
                }
                break;
        }
    }

    private void showCategoryPage(int pageNum) {
        // Each case sets the title and greys out the arrow at the ends of 0 to 3. It then fetches
        // that category's looked-up averages once and fills tv0 to tv2, each with the matching
        // icon above the text.
        switch (pageNum) {
            case 0: // location
                tvTitle.setText(getString(R.string.location) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_disabled);
                ivRight.setImageResource(R.mipmap.ic_arrow_right_normal);

                // The flag caches the lookups, so paging back and forth does not repeat them; the
                // cache lasts only for this activity instance.
                if (!locationLoaded) {
                    homeCount = SprintDataManager.getAverageDuration(userKey, "location", 1);
                    schoolCount = SprintDataManager.getAverageDuration(userKey, "location", 2);
                    publicCount = SprintDataManager.getAverageDuration(userKey, "location", 3);
                    locationLoaded = true;
                }

                // The text has three lines: the label, this session's average per home sprint
                // followed by a slash, then the value from getAverageDuration.
                // setCompoundDrawablesWithIntrinsicBounds puts the icon on top and clears the
                // other sides.
                tv0.setText(getString(R.string.home) + "\n" + NetworkUtils.formatDuration(homeTime) + " /\n" + NetworkUtils.formatDuration(homeCount));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_home);
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                tv1.setText(getString(R.string.school) + "\n" + NetworkUtils.formatDuration(schoolTime) + " /\n" + NetworkUtils.formatDuration(schoolCount));
                drawable = getResources().getDrawable(R.mipmap.icon_school);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                tv2.setText(getString(R.string.public_place) + "\n" + NetworkUtils.formatDuration(publicTime) + " /\n" + NetworkUtils.formatDuration(publicCount));
                drawable = getResources().getDrawable(R.mipmap.icon_public);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
            case 1: // sound
                tvTitle.setText(getString(R.string.sound) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
                ivRight.setImageResource(R.mipmap.ic_arrow_right_normal);

                if (!soundLoaded) {
                    lowSoundCount = SprintDataManager.getAverageDuration(userKey, "sound", 1);
                    mediumSoundCount = SprintDataManager.getAverageDuration(userKey, "sound", 2);
                    highSoundCount = SprintDataManager.getAverageDuration(userKey, "sound", 3);
                    soundLoaded = true;
                }

                tv0.setText(getString(R.string.low) + "\n" + NetworkUtils.formatDuration(lowSoundTime) + " /\n" + NetworkUtils.formatDuration(lowSoundCount));
                // The local drawable declared in case 0 stays in scope for the later cases of this
                // switch. Cases 2 and 3 reuse it by assigning first, while this case uses its own
                // local drawable0.
                Drawable drawable0 = getResources().getDrawable(R.mipmap.icon_sound_l);
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, drawable0, null, null);

                tv1.setText(getString(R.string.medium) + "\n" + NetworkUtils.formatDuration(mediumSoundTime) + " /\n" + NetworkUtils.formatDuration(mediumSoundCount));
                drawable0 = getResources().getDrawable(R.mipmap.icon_sound_m);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, drawable0, null, null);

                tv2.setText(getString(R.string.high) + "\n" + NetworkUtils.formatDuration(highSoundTime) + " /\n" + NetworkUtils.formatDuration(highSoundCount));
                drawable0 = getResources().getDrawable(R.mipmap.icon_sound_h);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, drawable0, null, null);
                break;
            case 2: // people
                tvTitle.setText(getString(R.string.people) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
                ivRight.setImageResource(R.mipmap.ic_arrow_right_normal);

                if (!peopleLoaded) {
                    aloneCount = SprintDataManager.getAverageDuration(userKey, "people", 1);
                    buddyCount = SprintDataManager.getAverageDuration(userKey, "people", 2);
                    groupCount = SprintDataManager.getAverageDuration(userKey, "people", 3);
                    peopleLoaded = true;
                }

                tv0.setText(getString(R.string.alone) + "\n" + NetworkUtils.formatDuration(aloneTime) + " /\n" + NetworkUtils.formatDuration(aloneCount));
                drawable = getResources().getDrawable(R.mipmap.icon_alone);
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                tv1.setText(getString(R.string.study_buddy) + "\n" + NetworkUtils.formatDuration(buddyTime) + " /\n" + NetworkUtils.formatDuration(buddyCount));
                drawable = getResources().getDrawable(R.mipmap.icon_buddy);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                tv2.setText(getString(R.string.study_group) + "\n" + NetworkUtils.formatDuration(groupTime) + " /\n" + NetworkUtils.formatDuration(groupCount));
                drawable = getResources().getDrawable(R.mipmap.icon_group);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
            case 3: // energy
                tvTitle.setText(getString(R.string.energy) + "-" + getString(R.string.avg_sprint_time));
                ivLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
                ivRight.setImageResource(R.mipmap.ic_arrow_right_disabled);

                if (!energyLoaded) {
                    highEnergyCount = SprintDataManager.getAverageDuration(userKey, "energy", 1);
                    normalEnergyCount = SprintDataManager.getAverageDuration(userKey, "energy", 2);
                    tiredCount = SprintDataManager.getAverageDuration(userKey, "energy", 3);
                    energyLoaded = true;
                }

                tv0.setText(getString(R.string.high) + "\n" + NetworkUtils.formatDuration(highEnergyTime) + " /\n" + NetworkUtils.formatDuration(highEnergyCount));
                drawable = getResources().getDrawable(R.mipmap.icon_energy_h);
                tv0.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                tv1.setText(getString(R.string.normal) + "\n" + NetworkUtils.formatDuration(normalEnergyTime) + " /\n" + NetworkUtils.formatDuration(normalEnergyCount));
                drawable = getResources().getDrawable(R.mipmap.icon_energy_n);
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                tv2.setText(getString(R.string.tired) + "\n" + NetworkUtils.formatDuration(tiredTime) + " /\n" + NetworkUtils.formatDuration(tiredCount));
                drawable = getResources().getDrawable(R.mipmap.icon_energy_t);
                tv2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
        }
    }

    private void showSprintPage(int pageNum) {
        // Returns before touching any view when the window held no records.
        if (sprintRecords == null || sprintRecords.size() == 0) {
            return;
        }

        // The arrow images mirror onViewClicked's bounds: left is disabled on page 0, right on the
        // last sprint page.
        if (pageNum == 0) ivSprintLeft.setImageResource(R.mipmap.ic_arrow_left_disabled);
        else ivSprintLeft.setImageResource(R.mipmap.ic_arrow_left_normal);
        if (pageNum == sprintCount) ivSprintRight.setImageResource(R.mipmap.ic_arrow_right_disabled);
        else ivSprintRight.setImageResource(R.mipmap.ic_arrow_right_normal);

        // Page 0 restores the session totals and captions that showSummary set, because the other
        // pages overwrite the same views.
        if (pageNum == 0) {
            tvSessionLen.setText(NetworkUtils.formatDuration(recordDuration));
            tvSprintCount.setText(String.valueOf(sprintCount));
            tvRestCount.setText(String.valueOf(restCount));

            tvSprintText1.setText(R.string.session_length);
            tvSprintText2.setText(R.string.work_sprint);
            tvSprintText3.setText(R.string.work_rest);
        }
        else {
            // Later pages reuse the three value views for sprint pageNum: its length (sprint plus
            // paired rest), its work time and its rest time.
            tvSprintText1.setText(getString(R.string.sprint_e) + pageNum + "\n" + getString(R.string.length));
            tvSprintText2.setText(R.string.work_time);
            tvSprintText3.setText(R.string.rest_time_n);

            // sprint data page is offset by one
            if (pageNum > restCount) {
                // Sprint n pairs with rest n by list index, and a sprint without a partner shows a
                // rest of 0. With 3 sprints and 2 rests, page 3 reads sprintList index 2 and shows
                // rest 0, so its length equals its work time.
                int sprintTime = sprintList.get(pageNum-1).getDuration_time();
                int restTime = 0;
                tvSessionLen.setText(NetworkUtils.formatDuration(sprintTime + restTime));
                tvSprintCount.setText(NetworkUtils.formatDuration(sprintTime));
                tvRestCount.setText(NetworkUtils.formatDuration(restTime));
            }
            else {
                // Here pageNum is at most restCount, so index pageNum-1 exists in both lists. For
                // example, page 2 adds sprintList index 1 and restList index 1 to get the length.
                int sprintTime = sprintList.get(pageNum-1).getDuration_time();
                int restTime = restList.get(pageNum-1).getDuration_time();
                tvSessionLen.setText(NetworkUtils.formatDuration(sprintTime + restTime));
                tvSprintCount.setText(NetworkUtils.formatDuration(sprintTime));
                tvRestCount.setText(NetworkUtils.formatDuration(restTime));
            }
        }
    }

}
