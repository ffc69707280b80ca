/*
 * Robolectric tests that drive several screens through their views and check the visible, stored
 * and launched results. The main screen opens the journal and the debug screen, whose encryption,
 * copy, threshold saving and sample-data insertion are checked, and whose raw-data switch changes
 * the main screen on resume. The help page, both guides, the number and date picker dialogs and
 * the corner-painting cover view are then checked on their own. Every test starts after setUp, and
 * idle runs work posted to the main looper before assertions read its effects.
 */
package com.obrozo.hafiz.ui.settings;

import static com.obrozo.hafiz.ui.settings.KeywordsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.MindWaveContentProvider;
import com.obrozo.hafiz.modules.widget.CircularCoverView;
import com.obrozo.hafiz.modules.widget.NumberPickerDialog;
import com.obrozo.hafiz.modules.widget.ValueSelectionListener;
import com.obrozo.hafiz.ui.activity.DebugActivity;
import com.obrozo.hafiz.ui.activity.FAQActivity;
import com.obrozo.hafiz.ui.activity.GuideActivity;
import com.obrozo.hafiz.ui.activity.HomeActivity;
import com.obrozo.hafiz.ui.activity.MainActivity;
import com.obrozo.hafiz.ui.activity.STGuideActivity;
import com.obrozo.hafiz.ui.fragment.STGuide1Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide2Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide3Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide4Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide5Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide6Fragment;
import com.obrozo.hafiz.ui.widget.LBDatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The developer tools, the help page, the two older guides and the picker dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        // Runs before each test so each one starts from the state TestSupport.reset sets, not from
        // preferences or records left by an earlier test.
        TestSupport.reset();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work such as dialog dismissals and
        // results handed back from background threads lands before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that isn't a TextView, and
        // NullPointerException if the activity has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void measureScreenOpensTheJournalAndTheDebugToolsWhichTakeEffectThere() throws Exception {
        // setup() takes the activity through create, start and resume, so its click handlers are
        // wired before the clicks below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.journal_view);
        // getNextStartedActivity removes the intent it returns, so the call just below sees the
        // debug screen's intent rather than the journal's again.
        assertEquals(HomeActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        click(main.get(), R.id.setting);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing main here lets the resume at the end re-read the raw-data switch saved by the
        // debug screen.
        main.pause();
        // The debug screen is built from the captured intent, so it starts exactly as main
        // launched it.
        ActivityController<DebugActivity> debug = Robolectric.buildActivity(DebugActivity.class, intent).setup();
        DebugActivity screen = debug.get();

        ((EditText) screen.findViewById(R.id.et_content)).setText("secret");
        click(screen, R.id.bt_aesc);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Decryption uses the same AES/ECB/PKCS5 transformation and 16-byte key, so recovering the
        // input proves the screen encrypted "secret" with them and wrote the result as Base64
        // (flag 0 is Base64.DEFAULT).
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("CHANGE_ME_16BYTE".getBytes("UTF-8"), "AES"));
        assertEquals("secret", new String(cipher.doFinal(Base64.decode(text(screen, R.id.tv_result), 0)), "UTF-8"));

        // The copy reads the database at the device's data path, which this host doesn't have.
        click(screen, R.id.log_bt);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());

        ((Switch) screen.findViewById(R.id.debug_raw_data_switch)).setChecked(true);
        ((EditText) screen.findViewById(R.id.bg_edit)).setText("70");
        // Pausing is what saves the fields, so the preference is read only after it.
        debug.pause();
        assertEquals(70, PreferenceStore.getPrefs(screen).getInt("BG_THRESHOLDS", 0));
        // A cleared field keeps its stored value; the fields after it are still saved.
        debug.resume();
        ((EditText) screen.findViewById(R.id.bg_edit)).setText("");
        ((EditText) screen.findViewById(R.id.orange_edit)).setText("25");
        debug.pause();
        // 70 still stored shows the empty threshold field was skipped, not saved as zero or a
        // failure.
        assertEquals(70, PreferenceStore.getPrefs(screen).getInt("BG_THRESHOLDS", 0));
        assertEquals(25, PreferenceStore.getPrefs(screen).getInt("ORANGE_THRESHOLDS", 0));

        main.resume();
        // Resuming main picks up the raw-data switch turned on in the debug screen and shows the
        // debug layout.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.raw_data_debug_layout).getVisibility());
    }

    @Test
    public void sampleDataIsInsertedOnlyAfterTheWarning() throws Exception {
        DebugActivity screen = Robolectric.buildActivity(DebugActivity.class).setup().get();
        click(screen, R.id.insert_test_bt);
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The warning's right-hand button reads "cancel" and does nothing.
        warning.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The latest dialog is still the warning, so pressing that button opened no waiting dialog
        // and started nothing.
        assertEquals(warning, ShadowDialog.getLatestDialog());
        click(screen, R.id.insert_test_bt);
        warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative action is the one that starts the insertion.
        warning.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Polls for up to 600 rounds of 100 ms, about 60 seconds, idling the looper each time so
        // the dismissal posted when the background insert ends can run.
        for (int i = 0; i < 600 && waiting.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(waiting.isShowing());
        Cursor records = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MindWaveContentProvider.RECORD_URI, null, null, null, null);
        // The insert must leave exactly 365 * 30 = 10950 rows behind the record URI.
        assertEquals(365 * 30, records.getCount());
        // The cursor is closed here because the test owns it.
        records.close();
    }

    @Test
    public void helpPageOpensInTheWebViewAndBackCloses() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals(faq.getString(R.string.faq), text(faq, R.id.title_tv));
        WebView page = (WebView) faq.findViewById(R.id.faq_webview);
        // The web view's last requested address is the help page, checked without any network
        // access.
        assertEquals("https://helpdocs.example/el/frontend/web/el_help_v1_5.htm", shadowOf(page).getLastLoadedUrl());
        click(faq, R.id.back);
        // The back control finishes the activity rather than navigating inside the web view.
        assertTrue(faq.isFinishing());
    }

    /**
     * Dragging left by the full pager width moves one page forward; it needs a laid-out pager,
     * since a zero width drags by nothing.
     */
    private static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        // Idling lets the page settle and the page-change callbacks update the dots.
        idle();
    }

    @Test
    public void olderGuideGoesPageByPageAndEndsPastTheLast() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.dot_list);
        // Pages 1 and 2 each move the selected dot along and keep the guide open.
        for (int page = 1; page < 3; page++) {
            swipe(pager);
            assertEquals(page, pager.getCurrentItem());
            assertTrue(dots.getChildAt(page).isSelected());
            assertFalse(dots.getChildAt(page - 1).isSelected());
            assertFalse(guide.isFinishing());
        }
        // A swipe past the third page (index 2) ends the guide.
        swipe(pager);
        assertTrue(guide.isFinishing());
        // The default true means this fails unless the guide stored false.
        assertFalse(PreferenceStore.getPrefs(guide).getBoolean("FIRST_TIME_USE", true));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trainerGuideShowsSixPagesThenStarts() {
        STGuideActivity guide = Robolectric.buildActivity(STGuideActivity.class).setup().get();
        assertTrue(guide.getFragmentManager().findFragmentById(R.id.content_fragment) instanceof STGuide1Fragment);
        // This tap opens a dialog whose link view starts an ACTION_VIEW intent.
        click(guide, R.id.tv_edafin);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_link).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(guide).getNextStartedActivity().getAction());
        Class<?>[] pages = {STGuide2Fragment.class, STGuide3Fragment.class, STGuide4Fragment.class,
                STGuide5Fragment.class, STGuide6Fragment.class};
        // Each next tap replaces the content fragment with the next of the five pages, while skip
        // stays visible.
        for (Class<?> page : pages) {
            click(guide, R.id.tv_next);
            assertEquals(page, guide.getFragmentManager().findFragmentById(R.id.content_fragment).getClass());
            assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_skip).getVisibility());
        }
        // After the sixth page the start row replaces the dot row.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.rl_start).getVisibility());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.rl_dot).getVisibility());
        click(guide, R.id.tv_start);
        assertTrue(guide.isFinishing());
        // The default true again proves the guide stored false.
        assertFalse(PreferenceStore.getPrefs(guide).getBoolean("FIRST_TIME_USE_ST", true));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerDialogsReportTheChosenValueOnDone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An array lets the anonymous listeners write results, since they can only capture
        // effectively final locals; slot 0 holds the number, slots 1 to 3 the date.
        final int[] chosen = new int[4];
        NumberPickerDialog number = new NumberPickerDialog(host, 0, new ValueSelectionListener() {
            @Override
            public void onValueSelected(int value) {
                chosen[0] = value;
            }
        }, 10, 1, 3);
        number.show();
        NumberPicker picker = (NumberPicker) number.findViewById(R.id.number_picker);
        // The listener is called directly to act as a user moving the picker from 3 to 7; setting
        // the value in code wouldn't fire it.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 3, 7);
        // Done passes the last changed value, 7, to the listener and dismisses the dialog.
        number.findViewById(R.id.tv_done).performClick();
        assertEquals(7, chosen[0]);
        assertFalse(number.isShowing());

        LBDatePickerDialog date = new LBDatePickerDialog(host, 0, new LBDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                chosen[1] = year;
                chosen[2] = month;
                chosen[3] = day;
            }
        }, 2000, 0, 1);
        date.show();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2005, 4, 6);
        date.findViewById(R.id.tv_done).performClick();
        assertEquals(2005, chosen[1]);
        assertEquals(4, chosen[2]);
        assertEquals(6, chosen[3]);
        assertFalse(date.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coverViewPaintsTheCornersOutsideTheirCurves() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cover_color, "#ff0000")
                .addAttribute(R.attr.left_top_radius, "20px").build();
        CircularCoverView cover = new CircularCoverView(Robolectric.buildActivity(Activity.class).setup().get(), attrs);
        // Layout gives the view a 100 × 100 box without a measure pass.
        cover.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cover.draw(new Canvas(bitmap));
        // Top left with the set radius of 20 px, top right with the default 40 px.
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        // With the 20 px curve centred at (20, 20), (10, 0) is about 22.4 px from the centre,
        // outside the curve, so it is red.
        assertEquals(Color.RED, bitmap.getPixel(10, 0));
        // (25, 0) is past the 20 px corner, so nothing is painted there.
        assertEquals(0, bitmap.getPixel(25, 0));
        // (18, 18) is about 2.8 px from the centre, inside the curve, so it stays clear.
        assertEquals(0, bitmap.getPixel(18, 18));
        // With the 40 px curve centred at (60, 40), (75, 0) is about 42.7 px away, outside the
        // curve, so it is red.
        assertEquals(Color.RED, bitmap.getPixel(75, 0));
        // The centre lies in no corner, so it stays transparent.
        assertEquals(0, bitmap.getPixel(50, 50));
    }
}
