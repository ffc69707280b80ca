/*
 * Starts the app the way the launcher does and follows it to the screen it ends on: the guide on
 * first use, the home screen later, and dialogs when a permission is refused or new policies
 * arrive. `launch` resolves the launcher intent from the manifest, `boot` also runs out the boot
 * delay and returns the next intent, and `open` builds that screen after checking its class. The
 * FIRST_TIME_USE preference chooses between guide and home, and the tests set or read it to steer
 * and check that choice. Each test starts with reset state, a running cloud server, storage and
 * location permissions granted and overlay drawing allowed.
 */
package com.obrozo.hafiz.ui.start;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.request.JoinGroup;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.ui.activity.BootActivity;
import com.obrozo.hafiz.ui.activity.GuideELActivity;
import com.obrozo.hafiz.ui.activity.HomeActivity;
import com.obrozo.hafiz.ui.activity.TBootActivity;
import com.obrozo.hafiz.ui.fragment.HomeFragment;
import com.obrozo.hafiz.ui.fragment.JournalFragment;
import com.obrozo.hafiz.ui.fragment.TipsFragment;
import com.obrozo.hafiz.ui.fragment.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The start as Android runs it: the launcher from the manifest, the boot screen's checks and delay,
 * then the guide or home with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application; permissions, preferences and started intents are all read
     * through it.
     */
    private Application app;
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        cloud = CloudServer.start();
        app = RuntimeEnvironment.getApplication();
        // A device on which the manifest's permissions are granted (Robolectric's package manager
        // already says so); a test takes one away.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION);
        // Lets the app's overlay permission query return true, as it does on a device where that
        // permission is granted.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private BootActivity launch() {
        // The launcher intent comes from the merged manifest, so this also checks that
        // BootActivity is what the launcher opens.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(BootActivity.class, launcher).setup().get();
    }

    /** Starts the launcher activity and returns the screen it opens after its delay. */
    private Intent boot() {
        BootActivity boot = launch();
        // Moves the main looper's clock 2500 ms, past the boot screen's delay, so the delayed
        // start of the next screen runs.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Boot closes itself when it hands over; a boot screen still open means its checks stopped
        // the start.
        assertTrue(boot.isFinishing());
        return shadowOf(boot).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the intent names the expected screen before building that screen from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * From a 1000-pixel-wide pager, the finger goes down at x 800, moves 120 pixels left five
     * times to 200, and lifts at 200 after 60 ms. A 60 percent drag this fast turns the page, and
     * the second of idling lets the scroll settle.
     */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * pager.getWidth() * 0.12f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - pager.getWidth() * 0.6f, y, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * A missing key reads as true, meaning first use.
     */
    private static boolean firstUse() {
        return PreferenceStore.getPrefs(RuntimeEnvironment.getApplication()).getBoolean("FIRST_TIME_USE", true);
    }

    @Test
    public void firstStartEndsOnGuideWhoseLastPageGoesHome() {
        Intent guideIntent = boot();
        GuideELActivity guide = open(GuideELActivity.class, guideIntent);
        // Skip goes home without clearing first use, so the same guide intent is opened again
        // below.
        guide.findViewById(R.id.tv_skip).performClick();
        assertEquals(HomeActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(firstUse());

        guide = open(GuideELActivity.class, guideIntent);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        // Jumps to page 5 without animation; the swipe that follows leaves the guide, so this is
        // its last page.
        pager.setCurrentItem(5, false);
        assertFalse(guide.isFinishing());
        swipeLeft(pager);
        assertEquals(HomeActivity.class.getName(), next(guide).getComponent().getClassName());
        // Leaving through the last page is what clears first use, unlike the skip above.
        assertFalse(firstUse());
    }

    @Test
    public void laterStartEndsOnHomeTab() {
        // With first use cleared, the boot screen opens home instead of the guide.
        PreferenceStore.putBoolean("FIRST_TIME_USE", false);
        HomeActivity home = open(HomeActivity.class, boot());
        assertTrue(home.getFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);
        assertTrue(home.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void loggedInStartFetchesGroupTagsAndBringsTheNewPolicyHome() throws Exception {
        CloudUsers.signUp("start@test.example", "secret12");
        JoinGroup join = new JoinGroup();
        join.setGroup_id("STUDY1");
        join.setStatus(1);
        // Joins the user to group STUDY1 on the server through the app's own API, with the
        // signed-up token; blockingFirst waits for the answer.
        RetrofitClient.getInstance().getRetrofit().create(ApiService.class).joinGroup(UserSession.getToken(), join).blockingFirst();
        UserSession.setGroupId("STUDY1");
        PreferenceStore.putBoolean("FIRST_TIME_USE", false);
        BootActivity boot = launch();
        // Both fetches run on their own threads while the boot delay runs.
        for (int i = 0; i < 200 && (ReflectionHelpers.getField(boot, "notification") == null
                || PreferenceStore.getPrefs(app).getString("GROUP_TAG", null) == null); i++) {
            Thread.sleep(50);
        }
        // The group's tags are kept as a JSON array string.
        assertEquals("[\"math\",\"physics\",\"reading\"]", PreferenceStore.getPrefs(app).getString("GROUP_TAG", null));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Intent home = next(boot);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The agreement result reaches home as the NEW_AGREEMENT extra and includes the server's
        // privacy policy address.
        assertTrue(home.getStringExtra("NEW_AGREEMENT").contains(cloud.url() + "policies/?privacy"));
    }

    @Test
    public void eachTabOpensItsFragment() {
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        // Parallel arrays: tab i must show fragment i. Home comes last, so it is reached by
        // switching back from another tab.
        int[] tabs = {R.id.tab_journal, R.id.tab_tips, R.id.tab_user, R.id.tab_home};
        Class<?>[] fragments = {JournalFragment.class, TipsFragment.class, UserFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one fragment may be visible after each tap; the tab before it must have been
            // hidden.
            int visible = 0;
            for (Fragment fragment : home.getFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    visible++;
                    assertEquals(fragments[i], fragment.getClass());
                }
            }
            assertEquals(1, visible);
            assertTrue(home.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void trainerEntryOpensTrainerBoot() {
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        home.findViewById(R.id.iv_trainer).performClick();
        // The trainer icon asks for confirmation first; the positive button is what starts
        // TBootActivity.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(TBootActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void deniedStoragePermissionShowsDenialDialog() {
        // Storage taken away in the package manager (checked at boot) and for the context.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The manifest's requested list keeps only location here.
        info.requestedPermissions = new String[]{ACCESS_COARSE_LOCATION};
        BootActivity boot = launch();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Boot stays open, showing its explanation dialog instead of going on.
        assertFalse(boot.isFinishing());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog's positive button makes the activity request permissions, and storage must be
        // among them.
        String[] asked = shadowOf(boot).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(WRITE_EXTERNAL_STORAGE));

        // Results pair with `asked` by position: the first entry is denied and the second granted,
        // which brings up the denial dialog.
        boot.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        MaterialDialog denied = dialog();
        assertEquals(app.getString(R.string.permission_denied), denied.getTitleView().getText().toString());

        // Retry, then the user grants: the start goes on.
        denied.getActionButton(DialogAction.POSITIVE).performClick();
        // After the retry, both are granted, and since first use is still set the start goes on to
        // the guide.
        boot.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(GuideELActivity.class.getName(), next(boot).getComponent().getClassName());
    }

    @Test
    public void newPoliciesAreShownOneAfterAnother() {
        // The agreement answer as JSON, with two policy addresses; each gets its own dialog in
        // list order.
        Intent intent = new Intent(app, HomeActivity.class).putExtra("NEW_AGREEMENT",
                "{\"state\":200,\"content\":{\"policies\":[\"http://policy.test/a\",\"http://policy.test/b\"]}}");
        HomeActivity home = open(HomeActivity.class, intent);
        for (String policy : new String[]{"a", "b"}) {
            Dialog term = ShadowDialog.getLatestDialog();
            assertTrue(term.isShowing());
            // Each dialog's web view must have loaded its own policy, and accepting it closes it
            // before the next one is checked.
            assertTrue(shadowOf((WebView) term.findViewById(R.id.wv_term)).getLastLoadedUrl().endsWith(policy));
            term.findViewById(R.id.tv_accept).performClick();
            assertFalse(term.isShowing());
        }
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() {
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        // Back does not close home straight away; it shows a dialog, and only the positive button
        // finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(home.isFinishing());
    }
}
