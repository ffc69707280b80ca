/*
 * Static helpers grouped in one class. One OkHttpClient is created lazily and shared by every
 * caller. The connectivity checks are layered: isInternetAvailable first needs isNetworkAvailable
 * to pass, then requires a validated network on API 23 and later. The rest are stateless
 * formatters plus Bluetooth, service and power helpers, each a single call into an Android system
 * service.
 */
package com.obrozo.hafiz.modules.common;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;

/**
 * Helpers for network, storage, device and text formats.
 */
public class NetworkUtils {

    /**
     * Null until the first getHttpClient call, then the same instance for the life of the process.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so that two threads calling at the same time cannot each create a client.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, not as an error.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The active network is validated, i.e. it reaches the internet.
     */
    public static boolean isInternetAvailable(Context context) {
        if (!isNetworkAvailable(context)) {
            return false;
        }
        // getActiveNetwork and network capabilities exist only from API 23, so older devices
        // accept any connected network as reaching the internet.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        // With no default network, getActiveNetwork returns null, and the method then answers
        // false.
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Root folder of the app's files on external storage (logs, baseline, copies, screenshots).
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Device locale as language_COUNTRY, e.g. "ko_KR", "zh_CN", "zh_TW".
     */
    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * UTC offset of the device in hours.
     */
    public static int getTimeZone() {
        // The offset is taken at the current instant, so daylight saving is included. Integer
        // division truncates toward zero: +5:30 (19,800,000 ms) gives 5, and -3:30 gives -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsDetail() {
        return Build.MODEL;
    }

    /**
     * Seconds as HH:mm:ss.
     */
    public static String formatDuration(int seconds) {
        // Example: 3725 gives 01:02:05. Hours are not capped, so 90000 gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Local date and time, yyyy-MM-dd HH:mm:ss.
     */
    public static String formatTimestamp(long millis) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * GMT time for file names, yyyy_MM_dd_HH_mm_ss.
     */
    public static String formatFileTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
        // Fixed to GMT so that a file name does not change with the device's zone or daylight
        // saving.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    public static String formatMinutes(Context context, int minutes) {
        // The context parameter is not used. For example, 15 gives "15 min".
        return minutes + " min";
    }

    public static String formatIndex(int index) {
        return String.valueOf(index);
    }

    public static String formatScore(int score, Context context) {
        return String.valueOf(score);
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension returns a float and the cast truncates: 3 dp at density 1.5 gives 4.5,
        // which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Asks the user to turn Bluetooth on.
     */
    public static void enableBluetooth(Context context) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // NEW_TASK lets a non-Activity context, such as a service or the application, start the
        // request screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unpairs the device (BluetoothDevice.removeBond is hidden).
     */
    public static boolean removeBond(BluetoothDevice device) {
        try {
            // If the hidden method returns null, unboxing throws inside the try, so it too ends as
            // false.
            return (Boolean) device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the exact fully qualified class name. From API 26 this list holds only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the screen on for a prompt.
     */
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "hafiz:wakeup");
        // The lock is not kept anywhere, so the 10000 ms timeout is the only thing that releases
        // it, after ten seconds.
        wakeLock.acquire(10000);
    }

    /**
     * Discovery slows a Bluetooth connect down, so it is stopped first.
     */
    public static void prepareConnection() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is null on devices without Bluetooth, and the call is then skipped.
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }
}
