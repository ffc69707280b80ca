/*
 * Checks the tip rules and the licence fetch against a local cloud server that each test starts
 * and stops. Before each test, shared static state is cleared, RxJava's io scheduler is swapped
 * for the calling thread, and a fresh user signs up; that user's uuid is the key for the stored
 * tip ids. Each tip test calls the app's recording methods in a fixed order and reads the stored
 * tips right after each call. The licence test uses the HTTP client's idle callback to know when
 * the asynchronous request has finished.
 */
package com.obrozo.hafiz.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.modules.common.LicenseManager;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;
import com.obrozo.hafiz.modules.model.HighEffectiveTip;
import com.obrozo.hafiz.modules.stats.TipManager;
import com.obrozo.hafiz.modules.stats.TipStore;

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
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The tip rules and the licence fetch against the cloud replacement on a local port. The tip
 * requests run on RxJava's io scheduler, replaced here by the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HafizApplication.class)
public class TipsAndLicenceTest {
    private CloudServer server;
    private Context context;
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // The trampoline scheduler runs each io task on the thread that schedules it. Each
        // recordTipDay or recordSession call therefore returns only after its request is done, so
        // the assertions that follow do not race a background thread.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        server = CloudServer.start();
        Robolectric.setupContentProvider(MindWaveContentProvider.class, "hafiz.database.MindWaveContentProvider");
        context = RuntimeEnvironment.getApplication();
        // signUp also saves the session under USER, as a login in the app does.
        uid = CloudUsers.signUp("tips@example.com", "abc123").getContent().getUuid();
    }

    @After
    public void tearDown() {
        // Removes the scheduler override so later tests get the real io scheduler again.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void theThirdDayInARowBringsOneTipOnce() {
        // Two calls on the same day leave no tip stored for this user.
        TipStore.recordTipDay(context);
        TipStore.recordTipDay(context);
        assertTrue(TipDataManager.getTipIds(uid).isEmpty());

        // two days in a row so far, the last one yesterday
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000));
        // Makes it look as if a two-day streak ended yesterday, so the next call is the third day
        // in a row. Yesterday is now minus 86,400,000 ms, formatted in the default time zone.
        PreferenceStore.putString("Tip_Days", "{\"todayDate\":\"" + yesterday + "\",\"continueDays\":2}");
        TipStore.recordTipDay(context);
        assertEquals(1, TipDataManager.getTipIds(uid).size());
        // The test expects 5 to be cached under Tip_Max_In_Server once a tip has been served.
        assertEquals(5, PreferenceStore.getPrefs(context).getInt("Tip_Max_In_Server", 0));

        // served today: no second request
        TipStore.recordTipDay(context);
        // A fourth call on the same day still leaves one tip.
        assertEquals(1, TipDataManager.getTipIds(uid).size());
    }

    @Test
    public void threeEffectiveSessionsBringOneTip() {
        Date today = new Date();
        // The test expects the session of 40 not to count: no tip arrives until the third session
        // of 80.
        TipManager.recordSession(context, 40, today);
        TipManager.recordSession(context, 80, today);
        TipManager.recordSession(context, 80, today);
        assertTrue(TipDataManager.getTipIds(uid).isEmpty());

        TipManager.recordSession(context, 80, today);
        assertEquals(1, TipDataManager.getTipIds(uid).size());
        HighEffectiveTip tips = TipManager.getTip(context);
        assertEquals(1, tips.tipCount);
        // The session counter starts again from 0 once a tip has been served.
        assertEquals(0, tips.sessionCount);

        TipManager.recordSession(context, 80, today);
        // One more effective session does not reach the count again, so no second tip is fetched.
        assertEquals(1, TipDataManager.getTipIds(uid).size());
    }

    @Test
    public void refusedLicenceLeavesTheAppUnlicensed() throws Exception {
        final CountDownLatch answered = new CountDownLatch(1);
        // The dispatcher calls this when it has no running or queued calls, which means the
        // licence request's response has been handled. The latch lets the test thread wait for
        // that moment, up to 20 s.
        NetworkUtils.getHttpClient().dispatcher().setIdleCallback(new Runnable() {
            @Override
            public void run() {
                answered.countDown();
            }
        });

        LicenseManager.fetchLicense();

        assertTrue(answered.await(20, TimeUnit.SECONDS));
        // After the refused answer, no licence is stored or held and the trial count stays 0.
        assertEquals("", PreferenceStore.getPrefs(context).getString("LICENSE", ""));
        assertNull(LicenseManager.getLicense());
        assertEquals(0, LicenseManager.getTrialCount());
    }
}
