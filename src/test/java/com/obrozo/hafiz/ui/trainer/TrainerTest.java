/*
 * Runs the study trainer end to end with a simulated headset and the cloud server: its boot screen
 * while the licence is refused, its guide, planned sessions driven through sprint and relax
 * phases, the trial limit and purchase flow, and the header dialogs and settings screen.
 * startTrainerSession points CommService at the headset and calls planSession, which picks the
 * four environment values and accepts the plan dialog. feedUntil and feedSamples then send
 * one-second headset frames until the screen text or the stored count reaches a target, and
 * endSessionOnTime ends the plan. Work crosses threads, so waits poll through waitFor, idle the
 * main and service loopers, or count log lines.
 */
package com.obrozo.hafiz.ui.trainer;

import static com.obrozo.hafiz.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.vending.billing.BillingServiceStandIn;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.core.CommService;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.model.JournalDataManager;
import com.obrozo.hafiz.modules.model.SprintData;
import com.obrozo.hafiz.modules.stats.SessionState;
import com.obrozo.hafiz.modules.stats.StudyDaysStore;
import com.obrozo.hafiz.modules.stats.TagsStore;
import com.obrozo.hafiz.ui.activity.GuideSTActivity;
import com.obrozo.hafiz.ui.activity.HomeActivity;
import com.obrozo.hafiz.ui.activity.STReportActivity;
import com.obrozo.hafiz.ui.activity.StudyTrainerSettingsActivity;
import com.obrozo.hafiz.ui.activity.TBootActivity;
import com.obrozo.hafiz.ui.adapter.FragmentStatePagerBase;
import com.obrozo.hafiz.ui.widget.PlanTimeDialog;
import com.obrozo.hafiz.ui.widget.SessionEndDialog;
import com.obrozo.headset.Headset;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The study trainer as the app joins it: its boot screen with the licence server refusing, the
 * guide, the planned sprints and rests fed by the headset, the trial rule and the subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainerTest {
    /**
     * Eight fixed values sent unchanged with every simulated second.
     */
    private static final int[] POWER = {900000, 400000, 120000, 90000, 60000, 40000, 20000, 10000};
    /**
     * One second of raw samples, filled once in the static block below.
     */
    private static final short[] RAW = new short[Headset.RAW_PER_SECOND];

    static {
        for (int i = 0; i < RAW.length; i++) {
            // A sine with amplitude 100 and ten full periods across the array; at i equal to a
            // fortieth of the length, the angle is a quarter turn and the sample is 100.
            RAW[i] = (short) (100 * Math.sin(i * 2 * Math.PI * 10 / RAW.length));
        }
    }

    private Application app;
    private CloudServer cloud;
    /**
     * Only set by startTrainerSession; tearDown disconnects and destroys it when it is not null.
     */
    private ServiceController<CommService> service;
    /**
     * Created in startTrainerSession with the address that is also saved as ADDR.
     */
    private Headset headset;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        installPlayServices();
        // The nanoTime suffix gives each test its own address, so a sign-up never meets an
        // existing account.
        CloudUsers.signUp("learner" + System.nanoTime() + "@example.com", "secret1");
    }

    @After
    public void tearDown() {
        // Undoes the io scheduler override from the subscription test so it does not carry into
        // the next test.
        RxJavaPlugins.reset();
        if (service != null) {
            ServiceHolder.deviceManager.disconnect();
            service.destroy();
        }
        cloud.stop();
    }

    /** The store and Play services as a device has them: signed with the certificate the library checks. */
    private void installPlayServices() {
        // Takes the first entry of that library class's static certificate array as it stands,
        // then unwraps its getBytesWrapped result into the certificate bytes that sign both
        // packages below.
        Object cert = ((Object[]) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.google.android.gms.common.zzd"), "zzbg"))[0];
        byte[] bytes = (byte[]) ObjectWrapper.unwrap(
                (IObjectWrapper) ReflectionHelpers.callInstanceMethod(cert, "getBytesWrapped"));
        for (String name : new String[] {"com.android.vending", "com.google.android.gms"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // The library's own required version code, so the installed packages pass its version
            // check.
            info.versionCode = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {new Signature(bytes)};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // Both packages are marked enabled, as installed packages on a device are.
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the trainer's boot screen until its licence fetch is answered and its delay is over. */
    private Intent boot(Intent intent) throws Exception {
        // The count of licence answers before opening, so the wait below ends only on this boot's
        // answer; ShadowLog keeps every line of the test, so the count only grows.
        final int answered = licenceAnswers();
        TBootActivity boot = open(TBootActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return licenceAnswers() > answered;
            }
        });
        // After the answer, two seconds of main looper clock run out the boot screen's delay
        // before the checks below.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(boot.isFinishing());
        return shadowOf(boot).getNextStartedActivity();
    }

    /**
     * One log line of tag TBootActivity starting with "GetLicense:" is counted per licence answer.
     */
    private static int licenceAnswers() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TBootActivity")) {
            n += item.msg.startsWith("GetLicense:") ? 1 : 0;
        }
        return n;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the most recent dialog, which must be a MaterialDialog, and
     * then drains the main looper.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstTrainerEntryWithLicenceRefusedEndsOnGuideAndLaterOneInTrainerMode() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        click(home, R.id.iv_trainer);
        confirm();
        // The trainer icon and its confirmation start TBootActivity, and on a first entry that
        // boot hands over to the trainer guide.
        GuideSTActivity guide = open(GuideSTActivity.class, boot(shadowOf(home).getNextStartedActivity()));
        // The licence server refused, so no licence is kept.
        assertEquals("", PreferenceStore.getPrefs(app).getString("LICENSE", ""));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // The first guide page's fragment; its tv_btn opens a dialog with a link.
        Fragment first = ((FragmentStatePagerBase) pager.getAdapter()).getItem(0);
        first.getView().findViewById(R.id.tv_btn).performClick();
        Dialog website = ShadowDialog.getLatestDialog();
        website.findViewById(R.id.tv_link).performClick();
        // The link is handed to another app as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(guide).getNextStartedActivity().getAction());
        website.findViewById(R.id.iv_close).performClick();
        assertFalse(website.isShowing());
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving to page 4 selects the fifth dot in the indicator row.
        assertTrue(((ViewGroup) guide.findViewById(R.id.dot_list)).getChildAt(4).isSelected());
        Fragment last = ((FragmentStatePagerBase) pager.getAdapter()).getItem(4);
        // The last page's button closes the guide and opens home, now in trainer mode.
        last.getView().findViewById(R.id.tv_btn).performClick();
        assertTrue(guide.isFinishing());
        home = open(HomeActivity.class, shadowOf(guide).getNextStartedActivity());
        assertEquals(app.getString(R.string.study_trainer), text(home, R.id.tv_switch));

        // Back to the tracker, then in again through the home screen's trainer icon.
        click(home, R.id.iv_tr);
        // iv_tr returns to the tracker and sets the level to 0; iv_st then boots the trainer
        // again, and this time it goes straight to home.
        assertEquals(0, DeviceState.getInstance().getLevel());
        click(home, R.id.iv_st);
        home = open(HomeActivity.class, boot(shadowOf(home).getNextStartedActivity()));
        assertEquals(app.getString(R.string.study_trainer), text(home, R.id.tv_switch));
    }

    /**
     * Connects the headset from the trainer's start circle, its environment set, and plans the
     * session as the plan dialog proposes it.
     */
    private HomeActivity startTrainerSession() throws Exception {
        headset = new Headset("00:11:22:33:44:55");
        PreferenceStore.putString("ADDR", "00:11:22:33:44:55");
        service = Robolectric.buildService(CommService.class).create();
        // Level 1 is the trainer mode set before opening home; the guide test reads 0 after
        // switching back to the tracker.
        DeviceState.getInstance().setLevel(1);
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        planSession(home);
        return home;
    }

    private void planSession(Activity home) throws Exception {
        // Steps are counted from the first choice; the test below finds them stored one higher, so
        // sound at step 1 is saved as 2.
        pick(home, R.id.tv_location, 0);
        pick(home, R.id.tv_sound, 1);
        pick(home, R.id.tv_people, 0);
        pick(home, R.id.tv_energy, 0);
        // With all four values set, the start circle's label shows that it is ready.
        assertEquals(app.getString(R.string.st_ready_start), text(home, R.id.tv_name));
        click(home, R.id.rl_start);
        // The plan dialog appears after the connection work, so the test waits for it instead of
        // reading it at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof PlanTimeDialog;
            }
        });
        // tv_ok accepts the plan the dialog proposes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the environment value so many places after the first. */
    private void pick(Activity home, int id, int steps) {
        click(home, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sets the picker's value through reflection with the step and true, then tv_done reads
        // it.
        ReflectionHelpers.callInstanceMethod(dialog.findViewById(R.id.number_picker), "setValueInternal",
                ClassParameter.from(int.class, steps), ClassParameter.from(boolean.class, true));
        dialog.findViewById(R.id.tv_done).performClick();
    }

    /** Sends seconds of the given attention and meditation until the home screen shows the text. */
    private void feedUntil(int attention, int meditation, final Activity home, final int textId) throws Exception {
        // Sends at most 300 seconds of frames, idling the main looper after each, and stops early
        // once tv_name shows the wanted text.
        for (int i = 0; i < 300 && !text(home, R.id.tv_name).equals(app.getString(textId)); i++) {
            headset.sendSecond(0, attention, meditation, POWER, RAW);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the 300 frames ran out first, this wait gives the screen more time before the method
        // goes on.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(home, R.id.tv_name).equals(app.getString(textId));
            }
        });
        // The next tap changes the phase; CommService's thread has handled every second by then.
        final InputStream appSide = headset.getDevice().createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).getInputStream();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws IOException {
                return appSide.available() == 0;
            }
        });
        // The sleep and the idling of the service handler's looper and then the main looper let
        // the last bytes read be processed.
        Thread.sleep(100);
        shadowOf(((Handler) ReflectionHelpers.getField(service.get(), "serviceHandler")).getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plannedSprintFedByHeadsetRunsSprintAndRelaxAndSavesRowsAndTags() throws Exception {
        // Gives the relax music resource a 60 s length with no preparation delay, so the shadow
        // MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.easy_day), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = startTrainerSession();
        // Starting a planned session uses up one trial.
        assertEquals(1, PreferenceStore.getPrefs(app).getInt("ST_TRAIL_COUNT", 0));

        // Low attention: time to rest; the tap on the sprint circle starts the rest with music.
        feedUntil(10, 40, home, R.string.rest_tips);
        // The rest prompt is on screen; tapping the sprint circle swaps in the relax circle.
        click(home, R.id.rl_sprint);
        assertTrue(home.findViewById(R.id.rl_relax).isShown());
        click(home, R.id.tv_mute);
        assertEquals(app.getString(R.string.muted), text(home, R.id.tv_mute));
        click(home, R.id.tv_mute);
        assertEquals(app.getString(R.string.mute_music), text(home, R.id.tv_mute));
        // Relaxed: at 100 percent a tap on the relax circle starts the next sprint.
        feedUntil(10, 80, home, R.string.tap_circle_to_work);
        click(home, R.id.rl_relax);
        // Label of the second sprint: the head text followed by 2.
        assertEquals(app.getString(R.string.work_sprint_head) + 2, text(home, R.id.tv_sprint_index));
        // The time bar names the session time for two seconds, then shows the phase's time.
        click(home, R.id.tv_time);
        assertEquals(app.getString(R.string.sp_time), text(home, R.id.tv_time));
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // After the two seconds, the session state reads 2.
        assertEquals(2, SessionState.state);

        List<SprintData> rows = SprintDataManager.getSprintDataBetween(app.getContentResolver(), 0, Long.MAX_VALUE);
        assertEquals(2, rows.size());
        // Rows are in order: the first sprint (mode 0), then the relax phase the new sprint closed
        // (mode 1).
        assertEquals(0, rows.get(0).getTraining_mode());
        assertEquals(1, rows.get(1).getTraining_mode());
        assertEquals(2, rows.get(0).getSound());
        Cursor env = app.getContentResolver().query(MindWaveContentProvider.ENVIRONMENT_URI, null, null, null, null);
        assertTrue(env.moveToFirst());
        // Stored as the picked step plus one: location 0 becomes 1, sound 1 becomes 2, and people
        // and energy 0 become 1.
        assertEquals("1 2 1 1", env.getInt(env.getColumnIndex("location")) + " " + env.getInt(env.getColumnIndex("sound"))
                + " " + env.getInt(env.getColumnIndex("people")) + " " + env.getInt(env.getColumnIndex("energy")));
        env.close();
        assertEquals("[1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0]", Arrays.toString(TagsStore.loadTagsData().dataArray));

        // A few seconds into the sprint the planned session ends.
        for (int i = 0; i < 3; i++) {
            headset.sendSecond(0, 60, 40, POWER, RAW);
        }
        endSessionOnTime();
        // tv_ok on the end dialog opens the report screen with FROM_MEASURE_FLAG set.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(STReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("FROM_MEASURE_FLAG", false));
        open(STReportActivity.class, report);
    }

    /** Cuts the planned time to the timer's next ticks, confirms its end and waits for the rating. */
    private void endSessionOnTime() throws Exception {
        // The limit becomes two seconds past what has been counted, so with completedCount at 40
        // the plan ends at 42.
        SessionState.durationSeconds = SessionState.completedCount + 2;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the latest dialog is the MaterialDialog titled max_time_pass.
                Dialog end = ShadowDialog.getLatestDialog();
                return end instanceof MaterialDialog && ((MaterialDialog) end).getTitleView().getText()
                        .equals(app.getString(R.string.max_time_pass));
            }
        });
        // Confirming the time-out ends the session, after which the rating dialog appears.
        confirm();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SessionEndDialog;
            }
        });
    }

    /** Sends seconds of the given attention and meditation until CommService has stored so many more. */
    private void feedSamples(int count, int attention, int meditation) throws IOException {
        // The service's looper, taken from its private serviceHandler field, is idled with the
        // main looper so each sample is stored before counting.
        Looper serviceLooper = ((Handler) ReflectionHelpers.getField(service.get(), "serviceHandler")).getLooper();
        // The goal is the count already stored plus `count`; at most 300 frames are sent, and the
        // assertion fails if the goal is not reached.
        int target = JournalDataManager.getInstance().getCalDataCount() + count;
        for (int i = 0; i < 300 && JournalDataManager.getInstance().getCalDataCount() < target; i++) {
            headset.sendSecond(0, attention, meditation, POWER, RAW);
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(serviceLooper).idle();
        }
        assertTrue(JournalDataManager.getInstance().getCalDataCount() >= target);
    }

    private int sprintRows() {
        return SprintDataManager.getSprintDataBetween(app.getContentResolver(), 0, Long.MAX_VALUE).size();
    }

    @Test
    public void sessionsEndingInTheRelaxPhaseAreSavedAndLeaveNoStaleSprint() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.easy_day), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = startTrainerSession();
        feedUntil(10, 40, home, R.string.rest_tips);
        click(home, R.id.rl_sprint);
        // Two samples are stored in the relax phase before the session ends.
        feedSamples(2, 10, 40);
        endSessionOnTime();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // the sprint, and the relax phase closed by the save
        assertEquals(2, sprintRows());

        // The next session's first seconds close no row of the last session's relax phase.
        home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        // A fresh home and plan start the next session; three sprint samples must not close a row
        // from the relax phase before.
        planSession(home);
        feedSamples(3, 60, 40);
        assertEquals(2, sprintRows());

        // This one ends before its relax phase has had a sample; it is still saved.
        feedUntil(10, 40, home, R.string.rest_tips);
        click(home, R.id.rl_sprint);
        endSessionOnTime();
        assertEquals(3, sprintRows());
    }

    /** Sets the environment and taps the start circle; returns the subscription offer it shows. */
    private MaterialDialog startWithNoTrialLeft(Activity home) {
        // All four values stay at their first choice.
        pick(home, R.id.tv_location, 0);
        pick(home, R.id.tv_sound, 0);
        pick(home, R.id.tv_people, 0);
        pick(home, R.id.tv_energy, 0);
        click(home, R.id.rl_start);
        // With no trial left, the start circle shows the subscription offer instead of the plan
        // dialog.
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.subscribe_content), offer.getContentView().getText().toString());
        return offer;
    }

    @Test
    public void withNoTrialLeftTheTrainerOffersTheSubscriptionAndRefusesUnverifiedPurchases()
            throws Exception {
        BillingServiceStandIn store = new BillingServiceStandIn(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // The billing bind intent is routed to the store object, so the app's purchase calls reach
        // it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        // The io scheduler becomes the trampoline, so billing work runs on the calling thread in
        // step with the test.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        // The licence server refused, so three planned sessions are the trial.
        HomeActivity home = startTrainerSession();
        // Each stop and confirm ends a session; two more are planned, so three trial uses are
        // counted in all.
        for (int i = 0; i < 3; i++) {
            click(home, R.id.tv_stop);
            confirm();
            if (i < 2) {
                planSession(home);
            }
        }
        assertEquals(3, PreferenceStore.getPrefs(app).getInt("ST_TRAIL_COUNT", 0));

        // Unpaid: the store ends the purchase cancelled, the app says so and starts no session.
        startWithNoTrialLeft(home).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains(app.getString(R.string.error_puchase_c)));
        assertEquals(SessionEnum.READYING, DeviceState.getInstance().getSession());

        // The test's own grant: the store lets the purchase through, but it is not signed with the
        // store key that matches the app's key, so the app refuses it: no upload, no session.
        store.grantPurchase("effective_learner_001");
        startWithNoTrialLeft(home).getActionButton(DialogAction.POSITIVE).performClick();
        // The purchase flow starts through an IntentSender; its result comes back as RESULT_OK,
        // with the intent the activity started as the data.
        ShadowActivity.IntentSenderRequest request = shadowOf(home).getLastIntentSenderRequest();
        shadowOf(home).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
                shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("Signature verification failed"));
        // No HomeFragment log line may start with uploadPurchase, so the refused purchase was
        // never sent to the server.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HomeFragment")) {
            assertFalse(item.msg.startsWith("uploadPurchase"));
        }
        assertEquals(SessionEnum.READYING, DeviceState.getInstance().getSession());
    }

    @Test
    public void trainerBootStopsWithItsMessageWithoutPlayServicesOrNetwork() throws Exception {
        // Without the Play services package, boot shows a dialog; after it is dismissed and the
        // delay runs out, boot finishes without starting a screen.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        TBootActivity boot = open(TBootActivity.class, new Intent(app, TBootActivity.class));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(boot.isFinishing());
        assertNull(shadowOf(boot).getNextStartedActivity());

        // With no active network, boot shows st_no_net instead, and confirming it closes boot.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        boot = open(TBootActivity.class, new Intent(app, TBootActivity.class));
        MaterialDialog noNet = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.st_no_net), noNet.getContentView().getText().toString());
        confirm();
        assertTrue(boot.isFinishing());
    }

    @Test
    public void trainerHeaderOpensStudyDaysAndWeekMinutes() throws Exception {
        // Thirty minutes recorded for today make the study days dialog show one day.
        StudyDaysStore.recordStudyMinutes(app, 30);
        DeviceState.getInstance().setLevel(1);
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        click(home, R.id.tv_cday);
        Dialog days = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.keep_up), ((TextView) days.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("1 " + app.getString(R.string.days_title4), ((TextView) days.findViewById(R.id.tv_title3)).getText().toString());
        days.findViewById(R.id.ib_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(days.isShowing());
        // tv_eweek opens a second dialog with today's minutes in tv_title3.
        click(home, R.id.tv_eweek);
        Dialog week = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.study_today), ((TextView) week.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("0 " + app.getString(R.string.minutes), ((TextView) week.findViewById(R.id.tv_title3)).getText().toString());
    }

    @Test
    public void trainerSettingsAreKeptWhenTheScreenCloses() {
        ActivityController<StudyTrainerSettingsActivity> screen =
                Robolectric.buildActivity(StudyTrainerSettingsActivity.class).setup();
        // Turns tv_ses_on on and tv_rm_off off, then closes the screen through tv_go_back.
        click(screen.get(), R.id.tv_ses_on);
        click(screen.get(), R.id.tv_rm_off);
        click(screen.get(), R.id.tv_go_back);
        assertTrue(screen.get().isFinishing());
        // The screen is taken through pause, stop and destroy before a new one is built, so the
        // values must come from storage.
        screen.pause().stop().destroy();
        StudyTrainerSettingsActivity again = Robolectric.buildActivity(StudyTrainerSettingsActivity.class).setup().get();
        // On the new screen, the chosen option of each pair shows white text.
        assertEquals(Color.WHITE, ((TextView) again.findViewById(R.id.tv_ses_on)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) again.findViewById(R.id.tv_rm_off)).getCurrentTextColor());
    }
}
