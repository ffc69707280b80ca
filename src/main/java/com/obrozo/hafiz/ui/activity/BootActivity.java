/*
 * Launch screen that starts background work, checks permissions, and then routes to either the
 * guide or the home screen. onCreate ends at once when the activity was brought to the front of an
 * existing task. Otherwise it loads the session user and token, starts the preload and init tasks,
 * and starts SyncService when a token is set and the internet is reachable. It then checks the
 * storage, location and overlay permissions and posts delayed tasks that ask for the missing ones.
 * Results return through BootPermissions from onRequestPermissionsResult and onActivityResult. All
 * delayed work shares one Handler, which onDestroy clears.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.RetrofitClient;
import com.obrozo.hafiz.modules.cloud.api.ApiService;
import com.obrozo.hafiz.modules.cloud.body.response.NotificationBody;
import com.obrozo.hafiz.modules.cloud.body.response.User;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.sync.SyncService;

import es.dmoral.toasty.Toasty;

import okhttp3.MediaType;

public class BootActivity extends Activity {

    static final String TAG = BootActivity.class.getSimpleName();


    /**
     * These flags are set by checkPermissions and read by onCreate and requestOverlayPermission.
     * They reflect the last check, not the live state.
     */
    boolean hasStoragePermission;
    boolean hasLocationPermission;
    boolean hasOverlayPermission;

    /**
     * Created while the activity is being constructed, on the main thread, so it posts to the main
     * looper.
     */
    private Handler handler = new Handler();

    private ApiService cloudApi;
    Gson gson = new Gson();
    MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * A token equal to "0" is treated the same as an empty one in onCreate.
     */
    String token = null;
    User user = null;
    /**
     * When non-null at navigation time, enterHome passes it to HomeActivity as JSON under
     * NEW_AGREEMENT.
     */
    NotificationBody notification = null;
    /**
     * True when at least one of the three permissions is missing, as computed by checkPermissions.
     */
    boolean needsPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        ButterKnife.bind(this);

        // An extra copy launched onto an existing task closes immediately, leaving the running
        // screen in place.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        Configuration config = getResources().getConfiguration();
        int scrWidth = config.smallestScreenWidthDp;
        Log.d(TAG, "smallest width : " + scrWidth);
        Log.d(TAG, "densityDpi : " + config.densityDpi);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d(TAG, "density : " + metrics.density);

        cloudApi = RetrofitClient.getInstance().getRetrofit()
                .create(ApiService.class);

        // Both values are read before startInitTasks and before the sync check below.
        user = UserSession.getUser();
        token = UserSession.getToken();

        startInitTasks();

        // An empty token or "0" means there is no session, so no sync starts. The verbose
        // preference only decides whether the no-network and no-internet toasts appear; any value
        // above 0 shows them.
        if (!TextUtils.isEmpty(token) && !token.equals("0")) {
            int logvNum = PreferenceStore.getPrefs(this).getInt("Upload_log_msg_verbose", 0);
            boolean logvDetail = logvNum > 0;
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (logvDetail) {
                    Toasty.warning(this, getString(R.string.upload_no_network), Toast.LENGTH_SHORT).show();
                }
            } else if (!NetworkUtils.isInternetAvailable(this)) {
                if (logvDetail) {
                    Toasty.warning(this, getString(R.string.upload_no_internet), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(this, SyncService.class);
                intent.putExtra("UPLOAD_CURRENT_LOG", false);
                startService(intent);
            }
        }

        // The return value is ignored. The flags it sets drive the branch below.
        checkPermissions();
        // only storage and location decide here; the overlay permission is asked for separately
        if (hasLocationPermission && hasStoragePermission) {
            if (!hasOverlayPermission) {
                // Storage and location are granted but overlay is missing, so its request starts
                // after 500 ms. When all three are granted, this block posts nothing.
                handler.postDelayed(new BootPermissionRunnable(this), 500);
            }
        } else {
            Log.d(TAG, "checkPermission failed");
            // Storage or location is missing, so the permission dialog is shown after 500 ms.
            handler.postDelayed(new ShowPermissionDialogTask(this), 500);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, so none of the delayed tasks
        // posted above runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Network is checked separately before each thread starts, so each thread starts only when a
     * network is available. The deferred task is posted after 2500 ms regardless of the network.
     */
    void startInitTasks() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new Thread(preloadRunnable).start();
        }
        handler.postDelayed(new BootDeferredStartTask(this), 2500);

        if (NetworkUtils.isNetworkAvailable(this)) {
            new Thread(initRunnable).start();
        }
    }

    final void navigateNext() {
        // FIRST_TIME_USE defaults to true, so a fresh install goes to the guide. The flag is not
        // changed here.
        boolean firstTime = PreferenceStore.getPrefs(this).getBoolean("FIRST_TIME_USE", true);
        if (firstTime) {
            enterGuide();
        } else {
            enterHome();
        }
    }

    private void enterHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        if (notification != null) {
            Log.d(TAG, "enterHome: " + gson.toJson(notification));
            intent.putExtra("NEW_AGREEMENT", gson.toJson(notification));
        }
        startActivity(intent);
        // Finishing removes the boot screen, so Back from home does not return here.
        finish();
    }

    private void enterGuide() {
        startActivity(new Intent(this, GuideELActivity.class));
        finish();
    }


    /**
     * Permissions are checked by package name through PackageManager. Overlay counts as granted
     * below API 23 (M), where Settings.canDrawOverlays is not available. The result is true when
     * at least one of the three is missing; for example, storage granted, location denied and
     * overlay granted gives true.
     */
    private boolean checkPermissions() {
        PackageManager pm = getPackageManager();

        hasStoragePermission = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.obrozo.hafiz") == PackageManager.PERMISSION_GRANTED;
        hasLocationPermission = pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", "com.obrozo.hafiz") == PackageManager.PERMISSION_GRANTED;
        hasOverlayPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            hasOverlayPermission = Settings.canDrawOverlays(this);
        }

        Log.d(TAG, "Build.VERSION.SDK_INT :" + android.os.Build.VERSION.SDK_INT);
        Log.d(TAG, "permission_storage:" + hasStoragePermission);
        Log.d(TAG, "permission_bt:" + hasLocationPermission);
        Log.d(TAG, "permission_sys_alert:" + hasOverlayPermission);

        needsPermission = hasStoragePermission && hasLocationPermission && hasOverlayPermission;
        needsPermission = !needsPermission;

        return needsPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are passed on with this activity.
        BootPermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Uses the flag from the last checkPermissions. If overlay is missing, the info dialog opens
     * after 200 ms; otherwise navigation follows at once.
     */
    void requestOverlayPermission() {
        if (!hasOverlayPermission)
            handler.postDelayed(new PermissionInfoDialogTask(this), 200);
        else
            proceedAfterPermissions();

    }

    /**
     * Dialog an outside tap does not close: retry asks again for storage/location, the other
     * button quits.
     */
    void showStorageDenied() {
        String msg = getString(R.string.permission_sto_loc_deny_info);
        new MaterialDialog.Builder(this)
                .title(R.string.permission_denied)
                .content(Html.fromHtml(msg))
                .positiveText(R.string.rty)
                .onPositive(new StoragePermissionGrantListener(this))
                .negativeText(R.string.t_qui)
                .onNegative(new PermissionDenyListener(this))
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Only calls navigateNext, once the permission steps are settled.
     */
    void proceedAfterPermissions() {
        navigateNext();
    }

    /**
     * Same shape as showStorageDenied but for the overlay permission: a retry button, a quit
     * button, and outside taps do not close it.
     */
    void showOverlayDenied() {
        String msg = getString(R.string.permission_sys_wnd_deny);
        new MaterialDialog.Builder(this)
                .title(R.string.permission_denied)
                .content(Html.fromHtml(msg))
                .positiveText(R.string.rty)
                .onPositive(new BootDialogClickListener(this))
                .negativeText(R.string.t_qui)
                .onNegative(new PermissionDenyExitListener(this))
                .canceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // Only the request code is passed on. resultCode and data are not used here.
        BootPermissions.onOverlayPermissionResult(this, requestCode);
    }

    /**
     * Field initializers run at construction, before onCreate, so both runnables exist when
     * startInitTasks uses them.
     */
    private Runnable initRunnable = new NotificationSendTask(this);

    /**
     * startInitTasks starts this task before posting the deferred task and starts initRunnable
     * after it.
     */
    private Runnable preloadRunnable = new GroupListFetchTask(this);
}
