package com.obrozo.hafiz;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.obrozo.hafiz.core.ServiceHolder;
import com.obrozo.hafiz.core.event.AppForegroundEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity lifecycle hooks for HafizApplication that maintain its activity stack and activeCount,
 * and post an AppForegroundEvent when the app returns from the background.
 */
class HafizLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final HafizApplication app;

    HafizLifecycleCallbacks(HafizApplication application){
        app = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        app.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        // Under the lock, a missing device manager is re-created before the count rises. For
        // example, a resume after onTrimMemory has set inBackground with a count of 0 takes the
        // count to 1, clears the flag and posts an event reporting foreground.
        synchronized (HafizApplication.lock) {
            if (ServiceHolder.deviceManager == null) {
                app.initDataManager();
            }
            HafizApplication.activeCount++;
            if (app.inBackground) {
                app.inBackground = false;
                Log.i(HafizApplication.TAG, "APP back to foreground");
                EventBus.getDefault().post(new AppForegroundEvent(HafizApplication.isBackground()));
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (HafizApplication.lock) {
            // Pairs with the increment in onActivityResumed, so switching activities takes the
            // count to 0 on the outgoing pause and back to 1 on the next resume.
            HafizApplication.activeCount--;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (null != HafizApplication.activityStack) {
            HafizApplication.activityStack.remove(activity);
        }
    }
}
