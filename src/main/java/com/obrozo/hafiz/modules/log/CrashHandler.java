/*
 * Process-wide uncaught-exception handler that, once registered, records app version, device
 * details and the stack trace through AppLogger, then shuts the app down and exits with status 1.
 * The single instance takes the application context when the class is first used.
 */
package com.obrozo.hafiz.modules.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obrozo.hafiz.HafizApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;

    private static final CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }

    private CrashHandler() {
        this.context = HafizApplication.getInstance();
    }


    public void register() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Order matters here: version and device lines are queued first, then the trace, and only
        // after that is the process ended.
        logAppInfo(context);
        String log = stackTraceToString(ex);
        // Empty tag, so the file line holds only the timestamp, separators and the trace.
        AppLogger.log("", log);
        HafizApplication.getInstance().exitApp();
        System.exit(1);
    }


    private String stackTraceToString(Throwable exception) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        exception.printStackTrace(printWriter);
        printWriter.close();
        String result = info.toString();
        // The trace also goes to logcat at error level before being returned.
        AppLogger.error("ContentValues", result);
        return result;
    }


    private void logAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // On NameNotFoundException pi stays null, and the two version lines are skipped.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            AppLogger.log("versionName:", pi.versionName);
            AppLogger.log("versionCode:", pi.versionCode + "");
        }
        AppLogger.log("MODEL:", Build.MODEL + "");
        AppLogger.log("SDK_INT:", Build.VERSION.SDK_INT + "");
        AppLogger.log("PRODUCT:", Build.PRODUCT + "");
    }


}
