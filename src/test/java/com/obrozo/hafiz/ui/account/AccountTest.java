/*
 * Drives the account screens through their views against CloudServer, started fresh for each test
 * after TestSupport.reset. The static helpers open an activity, type into a field, click and then
 * settle; settle pumps the main looper until no app HTTP call is running, so each check sees the
 * finished result. GroupTest imports these same helpers. The tests check through UserSession,
 * stored preferences, toasts and the activity that started or finished next. Mail codes are read
 * back from the server's last mail to an address.
 */
package com.obrozo.hafiz.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.cloud.CloudUsers;
import com.obrozo.hafiz.cloud.stub.CloudServer;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.ui.activity.CreateAccountActivity;
import com.obrozo.hafiz.ui.activity.DelayRegisterActivity;
import com.obrozo.hafiz.ui.activity.GetParentCodeActivity;
import com.obrozo.hafiz.ui.activity.HomeActivity;
import com.obrozo.hafiz.ui.activity.LoginActivity;
import com.obrozo.hafiz.ui.activity.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Log in, create an account (an adult, or a minor with the parent's code), reset a password,
 * against the cloud replacement on a local port.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private CloudServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = CloudServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until no request of the app is under way. */
    static void settle() throws InterruptedException {
        // Reaches the OkHttpClient behind the Retrofit instance so its dispatcher can be asked
        // about calls still under way.
        OkHttpClient api = (OkHttpClient) RetrofitClient.getInstance().getRetrofit().callFactory();
        // Needs three quiet passes in a row, each one idling the looper and then sleeping 10 ms.
        // It is capped at 1000 passes, about ten seconds, so a call that never ends cannot hang
        // the test.
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Counts running and queued Retrofit calls plus calls running on the client from
            // NetworkUtils; any nonzero count resets the quiet count.
            boolean busy = api.dispatcher().runningCallsCount() + api.dispatcher().queuedCallsCount()
                    + NetworkUtils.getHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through creation up to resumed and visible, so its views and
        // listeners exist before typing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) throws InterruptedException {
        // Every click settles afterwards, so a request started by the click has finished and its
        // callback has run before the next step.
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Opens a new login screen with the given intent; the password-reset test passes the intent
     * the reset screen started.
     */
    private LoginActivity logIn(Intent intent, String email, String password) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, intent);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.login_bt);
        return login;
    }

    /** Fills the sign-up form of a user of the given age and presses register. */
    private Activity signUp(String email, int age) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The create-account link only starts an activity; it is opened here from the intent
        // Robolectric recorded.
        click(login, R.id.tv_create_account);
        Activity create = open(CreateAccountActivity.class, shadowOf(login).getNextStartedActivity());
        type(create, R.id.et_name, "Sam");
        type(create, R.id.et_email, email);
        type(create, R.id.et_password, "abc123");
        type(create, R.id.et_retype_password, "abc123");
        click(create, R.id.tv_male);
        click(create, R.id.rl_birthday);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker))
                .updateDate(Calendar.getInstance().get(Calendar.YEAR) - age, 0, 1);
        picker.findViewById(R.id.tv_done).performClick();
        click(create, R.id.register_btn);
        return create;
    }

    /**
     * Stores a row for the logged-in user straight on the server, bypassing the app, so a later
     * login has tables to pull. The body is {"table":[row]}, sent to users/pushdata with the
     * session token as Authorization. The call runs synchronously and its response is closed.
     */
    private void push(String table, String row) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"" + table + "\":[" + row + "]}");
        NetworkUtils.getHttpClient().newCall(new Request.Builder()
                .url(RetrofitClient.baseUrl() + "users/pushdata")
                .header("Authorization", UserSession.getToken()).post(body).build()).execute().close();
    }

    /**
     * Takes the first run of six digits in the mail text as the code, and fails with the whole
     * mail as the message if there is none.
     */
    private static String code(String mail) {
        Matcher m = Pattern.compile("\\d{6}").matcher(mail);
        assertTrue(mail, m.find());
        return m.group();
    }

    @Test
    public void registerThenLogInPullsTheUsersTables() throws Exception {
        Activity create = signUp("adult@example.com", 30);
        android.app.Dialog terms = ShadowDialog.getLatestDialog();
        // An adult registration shows a terms dialog, and accepting it is what sends the
        // registration.
        terms.findViewById(R.id.tv_accept).performClick();
        settle();
        assertTrue(create.isFinishing());
        String uid = UserSession.getUserId();
        // One row per table, each with a distinct time, so every latest-time check below can only
        // match its own table.
        push("tbl_att_ap_cal_data", "{\"timestamp\":\"1000\",\"data_type\":\"1\",\"attention\":\"60\"}");
        push("tbl_att_ap_record", "{\"timestamp\":\"2000\",\"start_time\":\"2000\",\"end_time\":\"9000\",\"name\":\"math\"}");
        push("tbl_att_ap_sprint", "{\"start_time\":3000,\"end_time\":4000,\"duration_time\":1}");
        push("tbl_att_ap_environment", "{\"timestamp\":5000,\"location\":2}");
        // Clears the local session so the login below starts with nothing stored locally.
        UserSession.clearSession();

        LoginActivity login = logIn(new Intent(), "adult@example.com", "abc123");

        assertTrue(login.isFinishing());
        assertEquals(uid, UserSession.getUserId());
        ContentResolver db = app.getContentResolver();
        // Each latest local time equals the time pushed to the server, so the login pulled all
        // four tables into the local database for this user.
        assertEquals(1000, AttApCalDataManager.getLatestTimestamp(db, uid));
        assertEquals(2000, AttApRecordManager.getLatestTimestamp(db, uid));
        assertEquals(3000, SprintDataManager.getLatestSprintStartTime(db, uid));
        assertEquals(5000, EnvDataManager.getLatestEnvTimestamp(db, uid));
    }

    @Test
    public void wrongPasswordShowsErrorAndSavesNoSession() throws Exception {
        CloudUsers.signUp("wrong@example.com", "abc123");
        UserSession.clearSession();

        // An address without a dot after the @ is refused with the format toast; the test then
        // moves on to a wrong password.
        logIn(new Intent(), "wrong@example", "abc123");
        assertEquals(app.getString(R.string.email_format_incorrect), ShadowToast.getTextOfLatestToast());
        LoginActivity login = logIn(new Intent(), "wrong@example.com", "abc124");

        assertEquals(app.getString(R.string.msg_password_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong password leaves no stored user, and the login screen stays open.
        assertNull(UserSession.getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void minorRegistrationNeedsTheParentCode() throws Exception {
        Activity create = signUp("kid@example.com", 12);
        // At age 12 the sign-up screen closes and starts the parent-code screen, read from its
        // next intent.
        assertTrue(create.isFinishing());
        GetParentCodeActivity parent = open(GetParentCodeActivity.class, shadowOf(create).getNextStartedActivity());
        type(parent, R.id.et_email, "mum@example.com");
        click(parent, R.id.tv_send);
        String code = code(server.lastMailTo("mum@example.com"));
        // Types a six-digit key that always differs from the mailed code. The submit must fail and
        // leave no user.
        type(parent, R.id.et_key, "000000".equals(code) ? "111111" : "000000");
        click(parent, R.id.tv_submit);
        assertNull(UserSession.getUser());
        parent.onBackPressed();

        // the pending registration is offered at home and finished there with the code
        HomeActivity home = open(HomeActivity.class, new Intent());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        DelayRegisterActivity later = open(DelayRegisterActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("kid@example.com", ((TextView) later.findViewById(R.id.tv_email)).getText().toString());
        type(later, R.id.et_key, code);
        click(later, R.id.tv_submit);

        assertTrue(later.isFinishing());
        assertEquals("Sam", UserSession.getUser().getContent().getUser_name());
        // A successful delayed registration removes the stored pending registration, so the key
        // reads as the default empty string.
        assertEquals("", PreferenceStore.getPrefs(app).getString("KID_REGISTER_INFO", ""));
    }

    @Test
    public void passwordResetLetsTheNewPasswordLogIn() throws Exception {
        CloudUsers.signUp("reset@example.com", "abc123");
        UserSession.clearSession();
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_forget_password);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(reset, R.id.et_email, "reset@example.com");
        click(reset, R.id.tv_send);
        type(reset, R.id.et_key, code(server.lastMailTo("reset@example.com")));
        type(reset, R.id.et_new_password, "new456");
        type(reset, R.id.et_retype_password, "new456");
        click(reset, R.id.tv_submit);
        assertTrue(reset.isFinishing());

        // The reset screen starts a login screen when it finishes; logging in there with the new
        // password must succeed.
        assertTrue(logIn(shadowOf(reset).getNextStartedActivity(), "reset@example.com", "new456").isFinishing());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void networkFailureClosesTheWaitDialog() throws Exception {
        // With the server stopped, every request fails, and each screen's wait dialog must still
        // close.
        server.stop();
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, new Intent());
        type(reset, R.id.et_email, "reset@example.com");
        click(reset, R.id.tv_send);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The parent-code screen takes the child's details as a JSON extra, so it can be opened
        // directly without a sign-up.
        GetParentCodeActivity parent = open(GetParentCodeActivity.class, new Intent()
                .putExtra("KID_INFO", "{\"user_name\":\"Sam\",\"email_address\":\"kid@example.com\"}"));
        type(parent, R.id.et_email, "mum@example.com");
        click(parent, R.id.tv_send);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userTabShowsTheUserAndLogsOut() throws Exception {
        // The stored session and the user name "Tester" shown below both come from
        // CloudUsers.signUp; other tests call clearSession right after it.
        CloudUsers.signUp("tab@example.com", "abc123");
        PreferenceStore.putString("ADDR", "00:11:22:33:44:55");
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.tab_user);
        TextView name = (TextView) home.findViewById(R.id.user_name);
        assertEquals("Tester", name.getText().toString());
        // The forget action asks for confirmation first, and only the positive button clears the
        // stored device address.
        click(home, R.id.forget_layout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("", PreferenceStore.getPrefs(app).getString("ADDR", ""));

        click(home, R.id.logout_layout);
        assertFalse(UserSession.isLoggedIn());
        // Logging out updates the open tab at once, so the same name view now shows the
        // not-logged-in text.
        assertEquals(app.getString(R.string.not_login), name.getText().toString());
        click(home, R.id.group_layout);
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        click(home, R.id.user_icon);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.buy_device_layout);
        // Buying a device opens an ACTION_VIEW intent, not a screen of the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }
}
