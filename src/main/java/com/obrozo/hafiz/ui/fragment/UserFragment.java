/*
 * Shows the account screen with the user's name and rows for FAQ, keywords, groups, sync, logout,
 * buying a headset and forgetting it. onAttach stores the context that dialogs, toasts and intents
 * use. onCreateView binds views, builds a non-cancelable progress dialog and labels the forget row
 * with part of the saved address. onResume refreshes the login-dependent parts each time the
 * screen returns. Clicks are routed by view id in onClick, and the sync row is handled in
 * onViewClicked, which checks login, sync state, network and recording in turn.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.AppFlags;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.core.event.LogoutEvent;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.sync.SyncState;
import com.obrozo.hafiz.ui.activity.FAQActivity;
import com.obrozo.hafiz.ui.activity.GroupListActivity;
import com.obrozo.hafiz.ui.activity.KeywordsManagerActivity;
import com.obrozo.hafiz.ui.activity.LoginActivity;
import com.obrozo.hafiz.ui.activity.SyncDataActivity;

import es.dmoral.toasty.Toasty;

public class UserFragment extends Fragment {

    @Bind(R.id.user_icon)
    SimpleDraweeView userIcon;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.faq_layout)
    LinearLayout faqLayout;
    @Bind(R.id.logout_layout)
    LinearLayout logoutLayout;
    @Bind(R.id.keywords_manager_layout)
    LinearLayout keywordsManagerLayout;
    @Bind(R.id.group_layout)
    LinearLayout groupLayout;
    @Bind(R.id.sync_layout)
    LinearLayout syncLayout;
    @Bind(R.id.tv_sync)
    TextView tvSync;
    @Bind(R.id.tv_forget)
    TextView tvForget;

    /**
     * Set in onAttach and used for dialogs, toasts and intents; it stays null until the fragment
     * is attached.
     */
    private Context context;
    /**
     * Created in onCreateView with the sync message and made non-cancelable.
     */
    private ProgressDialog progressDialog;

    public UserFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the Context overload runs and sets the field itself, so this branch only
        // matters on older versions, where that overload is not called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLogger.verbose("UserFragment", "onAttach activity");
            this.context = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.verbose("UserFragment", "onAttach context");
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        // Uses the context stored in onAttach, which the fragment lifecycle calls before view
        // creation.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.sync_data_alert));
        progressDialog.setCancelable(false);
        // With the empty default, a missing saved address leaves the forget label unchanged.
        String mac = PreferenceStore.getPrefs(getActivity()).getString("ADDR", "");
        if (!TextUtils.isEmpty(mac)) {
            // Values of 12 characters or fewer also keep the default label; a 17-character value
            // shows its last 5 characters.
            if (mac.length() > 12) {
                // show only the tail of the saved headset address
                String s = getString(R.string.forget_headset) + " (" + mac.substring(12) + ")";
                tvForget.setText(s);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login or logout made in another screen while this
        // one was hidden.
        refreshUserInfo();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.user_icon, R.id.logout_layout, R.id.keywords_manager_layout, R.id.faq_layout, R.id.forget_layout
            , R.id.group_layout,R.id.buy_device_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_icon:
                // Opens login only when nobody is logged in; for a logged-in user the tap does
                // nothing.
                ensureLoggedIn();
                break;
            case R.id.logout_layout:
                // While the logging flag is set, logout is refused with a notice dialog that the
                // user must acknowledge.
                if (AppFlags.loggingEnabled) {
                    new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                            .title(R.string.str_notice)
                            .content(R.string.str_stop_measure_before_logout)
                            .positiveText(android.R.string.ok)
                            .autoDismiss(true)
                            .cancelable(false)
                            .show();
                } else {
                    // The session is cleared first so refreshUserInfo sees no user and hides the
                    // logout and keywords rows before the event is posted.
                    UserSession.clearSession();
                    refreshUserInfo();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                }
                break;
            case R.id.keywords_manager_layout:
                startActivity(new Intent(context, KeywordsManagerActivity.class));
                break;
            case R.id.faq_layout:
                startActivity(new Intent(context, FAQActivity.class));
                break;
            case R.id.forget_layout:
                // Forgetting is blocked while the logging flag is set.
                if (AppFlags.loggingEnabled) {
                    Toasty.info(context, getString(R.string.forget_recording_in_progress), Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog text depends on whether a device is currently connected.
                    String string = DeviceState.getInstance().isNotConnected() ? getString(R.string.forget_previous) : getString(R.string.forget_disconnect);
                    showForgetDialog(string);
                }
                break;

            case R.id.group_layout:
                // Groups require a logged-in user; otherwise only a toast is shown.
                if (UserSession.isLoggedIn()) {
                    startActivity(new Intent(context, GroupListActivity.class));
                } else {
                    Toasty.info(context, getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.buy_device_layout:
                // The fixed address is opened in whatever app handles view intents.
                Uri uri = Uri.parse("https://store.example/headset");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * The title argument becomes the dialog's body text; yes and no each get a callback bound to
     * this fragment.
     */
    private void showForgetDialog(String title) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .content(title)
                .positiveText(R.string.yes)
                .onPositive(new ForgetHeadsetCallback(this))
                .negativeText(R.string.no)
                .onNegative(new ForgetDialogCancelCallback(this))
                .show();

    }

    /**
     * Does nothing when a user is already logged in.
     */
    private void ensureLoggedIn() {
        if (!UserSession.isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Called from onResume and after logout. It shows or hides the logout and keywords rows
     * together with the name, so they appear only while a user is stored.
     */
    private void refreshUserInfo() {
        User user = UserSession.getUser();
        if (user != null) {
            // Concatenating with an empty string turns a null user name into the text null instead
            // of throwing.
            userName.setText("" + user.getContent().getUser_name());
            logoutLayout.setVisibility(View.VISIBLE);
            keywordsManagerLayout.setVisibility(View.VISIBLE);
        } else {
            userName.setText("" + getString(R.string.not_login));
            logoutLayout.setVisibility(View.GONE);
            keywordsManagerLayout.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.sync_layout)
    public void onViewClicked() {
        // The checks run in a fixed order and stop at the first failure: login, a running sync,
        // network, internet, then recording. Only when all of them pass does the sync screen open.
        if (!UserSession.isLoggedIn()) {
            Toasty.info(getActivity(), getString(R.string.login_first), Toast.LENGTH_SHORT).show();
            // Besides the toast, the user is sent to the login screen.
            startActivity(new Intent(context, LoginActivity.class));
        } else if (SyncState.isSyncing()) {
            Toasty.info(getActivity(), getString(R.string.sync_in_progress), Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toasty.warning(getActivity(), getString(R.string.upload_no_network), Toast.LENGTH_LONG).show();
        } else if (!NetworkUtils.isInternetAvailable(context)) {
            AppLogger.info("UserFragment", "network does not work");
            Toasty.warning(getActivity(), getString(R.string.upload_no_internet), Toast.LENGTH_LONG).show();
        } else if (AppFlags.loggingEnabled) {
            Toasty.warning(getActivity(), "It cannot sync during recording, please stop recording first.", Toast.LENGTH_LONG ).show();
        } else {
            Intent intent = new Intent(getActivity(), SyncDataActivity.class);
            getActivity().startActivity(intent);
        }
    }

}
