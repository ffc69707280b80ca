/*
 * Checks the journal tab, its search, the two report screens and the tips tab, with rows written
 * through AttApRecordManager, SprintDataManager, AttApCalDataManager and TipDataManager into the
 * app's content resolver. setUp stores a signed-in user and makes AsyncTask work run inline, so a
 * test only needs idle to deliver results. record and sprint build rows from a fixed day and from
 * offsets in seconds. tab opens HomeActivity on a tab, pick taps a calendar cell, and list lays a
 * RecyclerView out by hand so its child rows exist. Records are found again by the start time that
 * record returns.
 */
package com.obrozo.hafiz.ui.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.cloud.body.response.TipResponseBody;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;
import com.obrozo.hafiz.modules.model.CalData;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.model.SprintData;
import com.obrozo.hafiz.modules.sync.SyncService;
import com.obrozo.hafiz.ui.activity.HomeActivity;
import com.obrozo.hafiz.ui.activity.JournalSearchActivity;
import com.obrozo.hafiz.ui.activity.ReportActivity;
import com.obrozo.hafiz.ui.activity.STReportActivity;
import com.obrozo.hafiz.ui.widget.TipsDialog;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * The journal tab, its search, the reports it opens and the tips tab, with records written through
 * the app's own managers for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HafizApplication.class)
public class JournalTest {
    /**
     * Set in setUp from the application; every manager call and lookup goes through it.
     */
    private ContentResolver resolver;
    /** A day of the month the journal's calendar shows first, and the day after it. */
    private final LocalDate day = LocalDate.now().withDayOfMonth(10);
    /**
     * Day 10 plus one is 11 and day 10 minus one is 9, so all three days the tests use stay in the
     * month the calendar opens on.
     */
    private final LocalDate nextDay = day.plusDays(1);

    @Before
    public void setUp() {
        TestSupport.reset();
        // a user without a token: nothing is sent to the server
        PreferenceStore.putString("USER", "{\"state\":200,\"content\":{\"uuid\":\"u9\"}}");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // background work runs at once; its results still come through the main looper
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                // Runs on the calling thread, so doInBackground finishes before execute returns.
                command.run();
            }
        });
    }

    private long record(String name, LocalDate day, int hour, int mode) {
        // Defaults to 1800 seconds, the same half hour as the record's fixed end time.
        return record(name, day, hour, mode, 1800);
    }

    private long record(String name, LocalDate day, int hour, int mode, int seconds) {
        // Start is local midnight of the day plus the hour, so hour 9 gives 09:00. It is also the
        // timestamp, and it is returned as the key tests look records up by.
        long start = day.toDateTimeAtStartOfDay().plusHours(hour).getMillis();
        JournalData r = new JournalData();
        r.setTimestamp(start);
        r.setStart_time(start);
        // The end is always 30 minutes after the start, whatever seconds is, so a 0-second record
        // still spans half an hour.
        r.setEnd_time(start + 1800000);
        r.setDuration_time(seconds);
        // Every record gets efficiency 75. study_mod takes mode: from the journal, 0 opens
        // ReportActivity and 1 opens STReportActivity.
        r.setEfficiency(75f);
        r.setName(name);
        r.setStudy_mod(mode);
        AttApRecordManager.insertRecord(resolver, r);
        return start;
    }

    /** A sprint at home from offset seconds after start, with one attention sample per given type. */
    private void sprint(long start, int offset, int seconds, int mode, int... types) {
        SprintData sprint = new SprintData();
        // Offsets are seconds from the record's start, so sprint(start, 900, 300, 1) spans 900 s
        // to 1200 s.
        sprint.setStart_time(start + offset * 1000L);
        sprint.setEnd_time(start + (offset + seconds) * 1000L);
        sprint.setDuration_time(seconds);
        sprint.setTraining_mode(mode);
        sprint.setLocation(1);
        SprintDataManager.insertSprintData(resolver, sprint);
        // Samples sit one second apart from the sprint's start, so types 0, 1, 2, 5 fall at 0, 1,
        // 2 and 3 seconds in; no types means no samples.
        for (int i = 0; i < types.length; i++) {
            CalData sample = new CalData();
            sample.setTimeStamp(sprint.getStart_time() + i * 1000L);
            sample.setType(types[i]);
            AttApCalDataManager.insertCalData(resolver, sample);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list with its rows laid out in the given height. */
    private static RecyclerView list(Activity root, int id, int height) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        // Width 480 and the given height are exact. Only rows that fit in the height become
        // children, so getChildCount counts laid-out rows while the adapter count covers every
        // item.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Activity tab(int tab) {
        // Builds a new HomeActivity on each call and taps the tab; idle lets the tab post its
        // loaded results.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tab).performClick();
        idle();
        return home;
    }

    /** Taps a day of the calendar's month (its cells run from Monday of the month's first week). */
    private static void pick(Activity home, LocalDate date) {
        // cell counts days from the Monday on or before the 1st. If the 1st is a Wednesday, the
        // 10th is cell 11: week row 1, column 4.
        int cell = Days.daysBetween(date.withDayOfMonth(1).withDayOfWeek(DateTimeConstants.MONDAY), date).getDays();
        // Child 2 of the calendar holds one view per week, each with seven day cells.
        ViewGroup days = (ViewGroup) ((ViewGroup) home.findViewById(R.id.calendar)).getChildAt(2);
        ((ViewGroup) days.getChildAt(cell / 7)).getChildAt(cell % 7).performClick();
        idle();
    }

    @Test
    public void journalShowsThePickedDayAndNoEventsOnAnEmptyDay() {
        // Two records on day 10 and one on day 9; only the first two should be listed.
        long first = record("Reading Math", day, 9, 0);
        record("Writing History", day, 14, 0);
        record("Elsewhere", day.minusDays(1), 9, 0);
        Activity home = tab(R.id.tab_journal);

        pick(home, day);
        RecyclerView rows = list(home, R.id.RecyclerView, 4000);
        // a summary of the day, then the day's records, newest first
        assertEquals(3, rows.getChildCount());
        // Newest first puts the 14:00 record in row 1 and the 09:00 record in row 2.
        assertEquals("Writing History", text(rows.getChildAt(1), R.id.name_label));
        assertEquals("Reading Math", text(rows.getChildAt(2), R.id.name_label));
        assertEquals(View.GONE, home.findViewById(R.id.event_tv).getVisibility());

        // Row 2 is the 09:00 record, so its report carries that record's start.
        rows.getChildAt(2).performClick();
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(first, report.getLongExtra("START_TIMESTAMP_EXTRA", 0));

        // the summary row opens the report of the whole day
        rows.getChildAt(0).performClick();
        Intent summary = shadowOf(home).getNextStartedActivity();
        // LocalDate.toString gives the ISO yyyy-MM-dd form; the summary is expected to carry the
        // day's earliest start, the 09:00 record.
        assertEquals(day.toString(), summary.getStringExtra("RECORD_SUMMARY_DATE"));
        assertEquals(first, summary.getLongExtra("START_TIMESTAMP_EXTRA", 0));

        pick(home, nextDay);
        // An empty day lays out no rows at all, not even the summary, and shows the no_events text
        // instead.
        assertEquals(0, list(home, R.id.RecyclerView, 4000).getChildCount());
        TextView noEvents = (TextView) home.findViewById(R.id.event_tv);
        assertEquals(View.VISIBLE, noEvents.getVisibility());
        assertEquals(home.getString(R.string.no_events), noEvents.getText().toString());

        // pull to refresh reloads the picked day; a day of sessions that lasted no time sums to 0
        record("Late entry", nextDay, 20, 0, 0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        idle();
        rows = list(home, R.id.RecyclerView, 4000);
        // Row 0 is the summary and row 1 is the 0-second late entry.
        assertEquals("Late entry", text(rows.getChildAt(1), R.id.name_label));
        assertTrue(text(rows.getChildAt(0), R.id.tv_study_time).endsWith("0.0%"));
    }

    @Test
    public void searchFindsRecordsByKeywordAndLoadsMoreOnScroll() {
        // Twenty-two records on one day: Writing History at 23:00, and Math 0 to Math 20 at hours
        // 0 to 20.
        record("Writing History", day, 23, 0);
        for (int hour = 0; hour < 21; hour++) {
            record("Math " + hour, day, hour, 0);
        }
        Activity home = tab(R.id.tab_journal);
        home.findViewById(R.id.search_layout).performClick();
        Activity search = Robolectric.buildActivity(JournalSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // recommended chips: "All notes", the action keywords, then the subject keywords
        ViewGroup chips = (ViewGroup) search.findViewById(R.id.recommend_flowlayout);
        // Chip 8 is expected to match only Writing History, and tapping it runs the search at
        // once.
        chips.getChildAt(8).performClick();
        idle();
        // Height 400 fits fewer rows than a full page, so the counts below come from the adapter,
        // not from the children.
        RecyclerView rows = list(search, R.id.search_recyclerView, 400);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Writing History", text(rows.getChildAt(0), R.id.name_label));
        rows.getChildAt(0).performClick();
        Intent report = shadowOf(search).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("SEARCH_DATA_EXTRA").contains("Writing History"));

        // free text is searched too, and kept in the search history
        ((TextView) search.findViewById(R.id.search_tv)).setText("writing");
        search.findViewById(R.id.search).performClick();
        idle();
        assertEquals(1, list(search, R.id.search_recyclerView, 400).getAdapter().getItemCount());
        assertTrue(PreferenceStore.getPrefs(search).getString("SEARCH_HISTORY", "").contains("writing"));

        // a page holds 20 records; scrolling to its end loads the next, then marks the end
        chips.getChildAt(6).performClick();
        idle();
        assertEquals(20, list(search, R.id.search_recyclerView, 400).getAdapter().getItemCount());
        // Two scrolls to the bottom: the first loads the remaining two, and the second finds
        // nothing more.
        for (int page = 0; page < 2; page++) {
            list(search, R.id.search_recyclerView, 400).scrollBy(0, 100000);
            idle();
        }
        rows = list(search, R.id.search_recyclerView, 400);
        assertEquals(22, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        // The last laid-out child is the footer, whose load_text shows the end string once no page
        // remains.
        assertEquals(search.getString(R.string.end), text(rows.getChildAt(rows.getChildCount() - 1), R.id.load_text));
    }

    @Test
    public void trainerReportOpenedFromTheJournalShowsItsSprints() {
        // Mode 1 makes this a trainer session with three sprints: work from 0 to 900 s with
        // samples of types 0, 1, 2, 5; rest from 900 to 1200 s; work from 1200 to 1800 s with
        // types 0 and 3.
        long start = record("Trainer", day, 9, 1);
        sprint(start, 0, 900, 0, 0, 1, 2, 5);
        sprint(start, 900, 300, 1);
        // the session ended during a work sprint: no rest after it
        sprint(start, 1200, 600, 0, 0, 3);
        Activity home = tab(R.id.tab_journal);
        pick(home, day);
        // Row 0 is the day summary, so row 1 is the session, and mode 1 is expected to open
        // STReportActivity.
        list(home, R.id.RecyclerView, 4000).getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(STReportActivity.class.getName(), intent.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(STReportActivity.class, intent).setup().get();
        idle();

        // Work time sums the mode 0 sprints, 900 + 600 = 1500 s; rest time is the single 300 s
        // mode 1 sprint.
        assertEquals(NetworkUtils.formatDuration(1500), text(report.getWindow().getDecorView(), R.id.tv_work_time));
        assertEquals(NetworkUtils.formatDuration(300), text(report.getWindow().getDecorView(), R.id.tv_rest_time));
        RecyclerView rows = list(report, R.id.recycler_view, 2000);
        // One row per work sprint, each carrying the rest that follows it.
        assertEquals(2, rows.getChildCount());
        // efficiency: the share of samples better than type 3; the best sprint has the star
        assertEquals("Effectiveness 75", text(rows.getChildAt(0), R.id.tv_eff));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_star).getVisibility());
        assertEquals("Rest " + NetworkUtils.formatDuration(300), text(rows.getChildAt(0), R.id.tv_time_rest));
        // The first sprint has types 0, 1, 2 out of 0, 1, 2, 5, so 3 of 4 gives 75. The second has
        // type 0 out of 0, 3, so 1 of 2 gives 50. Only the higher sprint, at 75, shows the star.
        assertEquals("Effectiveness 50", text(rows.getChildAt(1), R.id.tv_eff));
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.iv_star).getVisibility());
        assertEquals("Work " + NetworkUtils.formatDuration(600), text(rows.getChildAt(1), R.id.tv_time_work));
        // The second work sprint has no rest sprint after it, so its rest reads as zero.
        assertEquals("Rest " + NetworkUtils.formatDuration(0), text(rows.getChildAt(1), R.id.tv_time_rest));

        // the tags tab: the session's work time at home, beside the average home sprint
        list(report, R.id.recyclerView, 2000).getChildAt(0).findViewById(R.id.iv_img).performClick();
        View tag = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(report.getString(R.string.home), text(tag, R.id.tv_title1));
        // time1 is the session's 1500 s of work; time2 averages the two home work sprints, (900 +
        // 600) / 2 = 750 s.
        assertEquals(NetworkUtils.formatDuration(1500), text(tag, R.id.tv_time1));
        assertEquals(NetworkUtils.formatDuration(750), text(tag, R.id.tv_time2));
    }

    @Test
    public void trainerReportOfSprintsThatLastedNoTimeOpens() {
        long start = record("Trainer", day, 9, 1);
        // A single 0-second work sprint with no samples is still expected to yield a row that
        // shows zero work.
        sprint(start, 0, 0, 0);
        // The intent carries only the start and end extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), STReportActivity.class)
                .putExtra("START_TIMESTAMP_EXTRA", start).putExtra("END_TIMESTAMP_EXTRA", start + 1800000);
        Activity report = Robolectric.buildActivity(STReportActivity.class, intent).setup().get();
        RecyclerView rows = list(report, R.id.recycler_view, 2000);
        assertEquals("Work " + NetworkUtils.formatDuration(0), text(rows.getChildAt(0), R.id.tv_time_work));
    }

    @Test
    public void newTrainerReportIsNamedWithSubjectChipsBesideTheKeywordManagersList() {
        // One action keyword is stored, so the naming dialog shows exactly one action chip.
        PreferenceStore.putString("KEY_WORD", "[\"Exam\"]");
        long start = record("Trainer", day, 9, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), STReportActivity.class)
                .putExtra("START_TIMESTAMP_EXTRA", start).putExtra("END_TIMESTAMP_EXTRA", start + 1800000)
                .putExtra("RECORD_NAME_EXTRA", "Trainer").putExtra("FROM_MEASURE_FLAG", true);
        // With FROM_MEASURE_FLAG true, a naming dialog is expected as soon as the report is set
        // up.
        Activity report = Robolectric.buildActivity(STReportActivity.class, intent).setup().get();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewGroup) dialog.getCustomView().findViewById(R.id.action_flowlayout)).getChildCount());
        ((ViewGroup) dialog.getCustomView().findViewById(R.id.subject_flowlayout)).getChildAt(2).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Trainer History", AttApRecordManager.getRecord(resolver, start).getName());
        assertTrue(text(report.getWindow().getDecorView(), R.id.tv_note).startsWith("Trainer History\n"));
    }

    @Test
    public void reportIsRenamedWithAKeywordChipAndSaved() {
        long start = record("Reading", day, 9, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("START_TIMESTAMP_EXTRA", start).putExtra("END_TIMESTAMP_EXTRA", start + 1800000)
                .putExtra("RECORD_NAME_EXTRA", "Reading").putExtra("FROM_MEASURE_FLAG", true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        report.findViewById(R.id.iv_edit).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup chips = (ViewGroup) dialog.getCustomView().findViewById(R.id.action_flowlayout);
        // the action keywords, then the subject keywords: "Math" is the sixth chip
        chips.getChildAt(5).performClick();
        // The chip appends to the current name with a space, so Reading becomes Reading Math.
        assertEquals("Reading Math", text(dialog.getCustomView(), R.id.note_name_et));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(((TextView) report.findViewById(R.id.title_tv)).getText().toString().startsWith("Reading Math\n"));

        // Runs what the rename posted before save is tapped.
        idle();
        report.findViewById(R.id.tv_save).performClick();
        // Save finishes the activity and keeps the new name in the record.
        assertTrue(report.isFinishing());
        assertEquals("Reading Math", AttApRecordManager.getRecord(resolver, start).getName());
        // saving starts the upload (the application's own service is started first)
        Intent service;
        // Skips other started services until SyncService. If none is queued, getNextStartedService
        // returns null and the loop fails the test with an exception.
        do {
            service = shadowOf(report).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(SyncService.class.getName()));
    }

    @Test
    public void reportIsSharedAsAScreenshotAndDiscardDeletesTheSession() throws Exception {
        long start = record("Reading", day, 9, 0);
        // One 900 s sprint with two samples, at the start and one second later, both inside the
        // window the discard check queries.
        sprint(start, 0, 900, 0, 0, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("START_TIMESTAMP_EXTRA", start).putExtra("END_TIMESTAMP_EXTRA", start + 1800000)
                .putExtra("FROM_MEASURE_FLAG", true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        idle();

        // External storage is reported as mounted before sharing, because the screenshot is read
        // back as a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        report.findViewById(R.id.share).performClick();
        idle();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        // Share starts a chooser; the send intent is its EXTRA_INTENT, and the path of that
        // intent's stream URI is the screenshot file, which must not be empty.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shot.length() > 0);

        // Discard finishes the activity and deletes both the record and the samples in its half
        // hour.
        report.findViewById(R.id.tv_discard).performClick();
        assertTrue(report.isFinishing());
        assertEquals(null, AttApRecordManager.getRecord(resolver, start));
        assertEquals(0, AttApCalDataManager.queryCalData(resolver, start, start + 1800000).size());
    }

    @Test
    public void unreadTipBecomesReadWhenOpened() {
        TipResponseBody answer = new Gson().fromJson("{\"content\":{\"tip\":[{\"id\":\"7\",\"title\":\"Breathe\","
                + "\"description\":\"Slow down\",\"url\":\"https://tips.example/7\",\"icon\":\"file:///tips/7.png\"}]}}",
                TipResponseBody.class);
        // One tip, parsed with Gson into TipResponseBody, is stored for uuid u9, the user setUp
        // signs in.
        TipDataManager.insertTipRecords(resolver, "u9", answer.getContent().getTip());
        Activity home = tab(R.id.tab_tips);
        // An unread tip makes the tab's badge visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_tips_badge).getVisibility());
        // the "get study tips" entry, then the tip, unread
        View tip = list(home, R.id.recyclerView, 2000).getChildAt(1);
        assertEquals("Breathe", text(tip, R.id.tv_title));
        assertEquals(View.VISIBLE, tip.findViewById(R.id.iv_dot).getVisibility());

        // Opening the tip shows its description in a TipsDialog and marks it read: read becomes 1,
        // and both its dot and the tab badge disappear.
        tip.findViewById(R.id.iv_img).performClick();
        idle();
        TipsDialog dialog = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Slow down", text(dialog.getWindow().getDecorView(), R.id.tv_title2));
        assertEquals(1, TipDataManager.getTipData(resolver).get(0).read);
        assertEquals(View.GONE, list(home, R.id.recyclerView, 2000).getChildAt(1).findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.v_tips_badge).getVisibility());

        // the link opens the tip's page
        dialog.getTvBottomView().performClick();
        // The bottom link starts an activity with the tip's url as its data and dismisses the
        // dialog.
        assertEquals("https://tips.example/7", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(!dialog.isShowing());
    }
}
