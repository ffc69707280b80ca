/*
 * Application subclass that starts CommService, registers the crash handler and creates the shared
 * device manager at start-up, and also tracks activities to detect whether the app is in the
 * foreground. HafizLifecycleCallbacks, registered in onCreate, pushes each created activity onto a
 * static stack. It also keeps activeCount, under lock, as the number of activities that are
 * resumed but not yet paused, and isBackground derives the state from that count. exitApp finishes
 * the activities left on the stack.
 */
package com.obrozo.hafiz;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrozo.hafiz.core.CommService;
import com.obrozo.hafiz.core.DeviceCommunicationImpl;
import com.obrozo.hafiz.core.DeviceStreamHandler;
import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.event.AppForegroundEvent;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.log.CrashHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.Stack;

/**
 * @brief Application for Hafiz
 * this application initializes the device manager
 * Also it keeps track of the Activity lifecycle for foreground detection
 */
public class HafizApplication extends Application {
    static final String TAG = "HafizApplication";
    private static HafizApplication instance;
    private ActivityLifecycleCallbacks lifecycleCallbacks;
    boolean inBackground;
    static Stack<Activity> activityStack;

    /**
     * Guards activeCount and the re-creation of a missing device manager in the lifecycle
     * callbacks.
     */
    static final Object lock = new Object();
    static int activeCount = 0;
    public static boolean isRunning = true;
    public static boolean isStarted = false;

    public HafizApplication(){
        super();
        inBackground = false;
        lifecycleCallbacks = new HafizLifecycleCallbacks(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        AppLogger.verbose(TAG, "onCreate");
        instance = this;
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        isStarted = false;
        // If the service fails to start, the exception is printed and the rest of onCreate still
        // runs.
        try {
            Intent service = new Intent(this, CommService.class);
            this.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CrashHandler.getInstance().register();
        initDataManager();
    }

    public static HafizApplication getInstance(){
        return instance;
    }

    /**
     * The DeviceStreamHandler is built first and handed to the new DeviceCommunicationImpl, so
     * ServiceHolder.deviceManager can still be null when the handler is first called; the handler
     * checks for that before forwarding.
     */
    final void initDataManager(){
        DeviceStreamHandler callback = new DeviceStreamHandler();
        ServiceHolder.deviceManager = new DeviceCommunicationImpl(callback);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes from secondary dex files can be loaded by
        // onCreate and later code.
        MultiDex.install(base);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if(level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
            Log.i(TAG, "APP background");
            EventBus.getDefault().post(new AppForegroundEvent(isBackground()));
        }
    }

    public static boolean isBackground(){
        // Less-or-equal also treats a negative count as background. For example, one resumed
        // activity gives a count of 1 (foreground), and its pause brings the count to 0
        // (background).
        return activeCount <= 0;
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onTerminate();
    }

    final void addActivity(Activity act){
        if(activityStack == null){
            activityStack = new Stack<>();
        }
        activityStack.add(act);
    }

    private void finishAllActivities(){
        // Null until the first activity is created (a crash can come before that).
        if (activityStack == null) {
            return;
        }
        // The size is read once before the loop; clear() then empties the stack, so later destroy
        // callbacks have nothing to remove.
        for(int i = 0, size = activityStack.size(); i < size; i++){
            if(null != activityStack.get(i)){
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void exitApp(){
        finishAllActivities();
    }
}
