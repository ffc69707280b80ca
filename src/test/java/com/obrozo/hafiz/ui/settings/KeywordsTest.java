/*
 * Drives the keyword manager screen and checks that its two keyword grids, after adding, dragging
 * and deleting, are the tags the report screen's note dialog lists and the lists a login elsewhere
 * reads from the cloud profile. Every step goes through the UI: `click` presses a view and drains
 * the main looper, `add` fills the add dialog, `drag` calls the adapter's drag callbacks, and
 * `edit` combines them, then polls the PROFILE_CHANGE preference. Each test gets a reset state and
 * a running server from setUp, and tearDown stops that server.
 */
package com.obrozo.hafiz.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.modules.cloud.body.request.Profile;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.ui.activity.KeywordsManagerActivity;
import com.obrozo.hafiz.ui.activity.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keyword manager: its two grids are what the session's note dialog offers as tags.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test has its own server.
     */
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Each save uploads the keywords as the user's profile.
        server = CloudServer.start();
        // The first test logs in with these same credentials to read back the uploaded profile.
        CloudUsers.signUp("keywords@example.com", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as showing a
     * dialog or updating a list, before the caller looks at the screen.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the add dialog of the grid's add button and presses save. */
    private static void add(Activity activity, int addButton, String keyword) {
        click(activity, addButton);
        // The add button's dialog is taken as the most recent dialog, and the cast fails if that
        // dialog is not a MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(keyword);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the positive button's posted work so the grid shows the new keyword before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.ViewHolder row(RecyclerView grid, int position) {
        // The grid is measured and laid out at 1000 by 2000 pixels so its rows exist; without a
        // layout, findViewHolderForAdapterPosition returns null for rows that were never bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /** A long-press drag from one place to another, as the touch helper hands it to the adapter. */
    private static void drag(RecyclerView grid, int from, int to) {
        BaseItemDraggableAdapter adapter = (BaseItemDraggableAdapter) grid.getAdapter();
        RecyclerView.ViewHolder source = row(grid, from);
        // Start, one move from the source holder to the target holder, then end: the same order
        // the item touch helper would give, so the adapter moves the item and ends the drag.
        adapter.onItemDragStart(source);
        adapter.onItemDragMoving(source, row(grid, to));
        adapter.onItemDragEnd(source);
    }

    /** Adds, moves and deletes (a tap in edit mode) in one grid, then leaves edit mode. */
    private static void edit(Activity activity, int editButton, int addButton, int gridId, String added)
            throws InterruptedException {
        click(activity, editButton);
        add(activity, addButton, added);
        RecyclerView grid = (RecyclerView) activity.findViewById(gridId);
        // With "Chess" just added at position 0, a drag to 2 turns Chess, Math, Science into Math,
        // Science, Chess, and the tap on row 0 below then deletes Math.
        drag(grid, 0, 2);
        row(grid, 0).itemView.performClick();
        click(activity, editButton);
        // Waits at most 1000 passes of 10 ms for PROFILE_CHANGE to read false; a missing key
        // counts as true and keeps the loop waiting. If the flag never clears, the loop just ends,
        // and the profile check later fails.
        for (int i = 0; i < 1000 && PreferenceStore.getPrefs(activity).getBoolean("PROFILE_CHANGE", true); i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Collects the text of each child in layout order; each child must be a TextView or the cast
     * throws.
     */
    private static List<String> tags(View dialog, int layoutId) {
        ViewGroup layout = (ViewGroup) dialog.findViewById(layoutId);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    private static View openTagsDialog() {
        // Started with FROM_MEASURE_FLAG set, the report screen's iv_edit button opens the note
        // dialog, and that dialog's custom view holds both tag layouts.
        Intent intent = new Intent().putExtra("FROM_MEASURE_FLAG", true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        click(report, R.id.iv_edit);
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
    }

    @Test
    public void keywordsEditedInTheManagerAreTheTagsTheNoteDialogOffers() throws Exception {
        KeywordsManagerActivity manager = Robolectric.buildActivity(KeywordsManagerActivity.class).setup().get();
        // The action grid is edited first and the subject grid second; each call waits for its own
        // profile upload before the next begins.
        edit(manager, R.id.action_edit_tv, R.id.action_add_btn, R.id.action_recycler_view, "Chess");
        edit(manager, R.id.subject_edit_tv, R.id.subject_add_btn, R.id.subject_recycler_view, "Physics");
        click(manager, R.id.back);

        View dialog = openTagsDialog();
        // Chess added in front, dragged to third place, then Math (now first) deleted.
        assertEquals(Arrays.asList("Science", "Chess", "History", "Language", "Art",
                "Reading", "Writing", "Homework", "Revision", "Practice"), tags(dialog, R.id.action_flowlayout));
        // The subject grid starts as Math, Science, History, Language, Art. Adding Physics in
        // front, dragging it to place 2 and deleting Math gives Science, Physics, History,
        // Language, Art.
        assertEquals(Arrays.asList("Science", "Physics", "History", "Language", "Art"),
                tags(dialog, R.id.subject_flowlayout));
        // The same lists reach the profile a login on another device loads.
        Profile.ProfileBean profile = new Gson().fromJson(CloudUsers.logInElsewhere("keywords@example.com", "abc123")
                .getContent().getProfile(), Profile.ProfileBean.class);
        // Equality here covers order as well as content, so the drag's position must survive the
        // upload.
        assertEquals(tags(dialog, R.id.action_flowlayout), profile.getKeywords());
        assertEquals(tags(dialog, R.id.subject_flowlayout), profile.getSubject_keywords());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        KeywordsManagerActivity manager = Robolectric.buildActivity(KeywordsManagerActivity.class).setup().get();
        click(manager, R.id.action_edit_tv);
        // Input made only of spaces is confirmed in the action grid's add dialog.
        add(manager, R.id.action_add_btn, "   ");
        click(manager, R.id.subject_edit_tv);
        click(manager, R.id.subject_add_btn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        click(manager, R.id.back);

        View dialog = openTagsDialog();
        // Ten is the unchanged default count of action keywords; the first test's list also has
        // ten after one add and one delete.
        assertEquals(10, tags(dialog, R.id.action_flowlayout).size());
        assertEquals(Arrays.asList("Math", "Science", "History", "Language", "Art"),
                tags(dialog, R.id.subject_flowlayout));
    }
}
