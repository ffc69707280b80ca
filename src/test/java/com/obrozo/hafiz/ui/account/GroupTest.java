/*
 * Drives the group screens with the AccountTest helpers against CloudServer, for a user made by
 * CloudUsers.signUp. setUp sends Rx io work to the trampoline scheduler so it runs on the calling
 * thread, and counts each time the io scheduler is asked for. The count lets a test show that no
 * request was started. Checks read the active group from UserSession and its tags from the
 * GROUP_TAG preference.
 */
package com.obrozo.hafiz.ui.account;

import static com.obrozo.hafiz.ui.account.AccountTest.click;
import static com.obrozo.hafiz.ui.account.AccountTest.open;
import static com.obrozo.hafiz.ui.account.AccountTest.settle;
import static com.obrozo.hafiz.ui.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.ui.activity.AddGroupActivity;
import com.obrozo.hafiz.ui.activity.GroupCardActivity;
import com.obrozo.hafiz.ui.activity.GroupListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's groups: join one by invite code, pick the active one.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    private CloudServer server;
    /**
     * Counts calls to the io scheduler handler; the empty-code test expects 0.
     */
    private int ioRequests;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = CloudServer.start();
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                ioRequests++;
                // Trampoline runs io work on the calling thread, so settle and the checks see it
                // already done.
                return Schedulers.trampoline();
            }
        });
        CloudUsers.signUp("groups@example.com", "abc123");
    }

    @After
    public void tearDown() {
        // Resets the handler so later tests get the normal io scheduler.
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * Joining ends with the add screen finishing; a refused code would fail the check here.
     */
    private void join(GroupListActivity list, String code) throws InterruptedException {
        click(list, R.id.add);
        AddGroupActivity add = open(AddGroupActivity.class, shadowOf(list).getNextStartedActivity());
        type(add, R.id.et_code, code);
        click(add, R.id.bt_join);
        assertTrue(add.isFinishing());
    }

    private RecyclerView groups(ActivityController<GroupListActivity> list) throws InterruptedException {
        // Pausing and resuming makes the list load its groups again, and settle waits for that
        // load to complete.
        list.pause().resume();
        settle();
        RecyclerView view = (RecyclerView) list.get().findViewById(R.id.groupView);
        // Measuring and laying out the view makes it create view holders, which
        // findViewHolderForAdapterPosition needs.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        return view;
    }

    @Test
    public void joiningByCodeAndPickingAGroupStoresIt() throws Exception {
        ActivityController<GroupListActivity> list = Robolectric.buildActivity(GroupListActivity.class).setup();
        join(list.get(), "STUDY1");
        // the only group is picked at once
        assertEquals("STUDY1", UserSession.getGroupId());
        join(list.get(), "CLASS7");
        // A second group joined does not replace the active one.
        assertEquals("STUDY1", UserSession.getGroupId());

        RecyclerView view = groups(list);
        assertEquals(2, view.getAdapter().getItemCount());
        // Position 1 is the group joined second, CLASS7; clicking it opens that group's card.
        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        GroupCardActivity card = open(GroupCardActivity.class, shadowOf(list.get()).getNextStartedActivity());
        click(card, R.id.rl_set_group);

        assertEquals("CLASS7", UserSession.getGroupId());
        // The tag preference is checked only after the list reloads, which is when ["history"] has
        // been stored for the picked group.
        groups(list);
        assertEquals("[\"history\"]", PreferenceStore.getPrefs(RuntimeEnvironment.getApplication()).getString("GROUP_TAG", ""));

        // quitting the active group forgets it
        click(card, R.id.bt_quit);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Quitting goes to the server only after the dialog's positive button, so it settles once
        // more before the checks.
        settle();
        assertTrue(card.isFinishing());
        assertEquals("", UserSession.getGroupId());
        assertEquals("", PreferenceStore.getPrefs(RuntimeEnvironment.getApplication()).getString("GROUP_TAG", ""));
    }

    @Test
    public void emptyInviteCodeIsRefusedWithoutARequest() throws Exception {
        AddGroupActivity add = open(AddGroupActivity.class, new Intent());
        // A code of only spaces is refused like an empty one.
        type(add, R.id.et_code, "  ");
        click(add, R.id.bt_join);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_invite_code_empty),
                ShadowToast.getTextOfLatestToast());
        // No io scheduler was ever asked for, so the refusal came before any request.
        assertEquals(0, ioRequests);
        assertFalse(add.isFinishing());
    }
}
