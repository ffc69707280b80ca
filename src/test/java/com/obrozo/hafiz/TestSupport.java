package com.obrozo.hafiz;

import com.obrozo.hafiz.modules.common.PreferenceStore;

import android.os.Looper;

import com.obrozo.headset.Headset;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A real process starts each run with empty static state; Robolectric runs every test in one JVM.
 * Tests call reset() first so no state of an earlier test's application leaks in.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        // Preferences cached from an earlier test's application.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "prefs", null);
        // Subscribers registered by earlier tests' activities and services.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A debounced click of an earlier test whose looper never ran the re-enable task.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Android creates the manifest's provider before the app starts, Robolectric only on first
        // use: until then its static database helper is missing or an earlier test's.
        org.robolectric.Robolectric.setupContentProvider(
                com.obrozo.hafiz.modules.database.MindWaveContentProvider.class, "hafiz.database.MindWaveContentProvider");
        // The session state an earlier test's headset session left: mode, phase, timer, tags.
        com.obrozo.hafiz.core.AppFlags.loggingEnabled = false;
        // Level 0, the INIT session and the DISCONNECTED state are the start each test expects.
        com.obrozo.hafiz.core.DeviceState.getInstance().setLevel(0);
        com.obrozo.hafiz.core.DeviceState.getInstance().setSession(com.obrozo.hafiz.core.model.SessionEnum.INIT);
        com.obrozo.hafiz.core.DeviceState.getInstance().setState(com.obrozo.hafiz.core.model.StatesEnum.DISCONNECTED);
        com.obrozo.hafiz.modules.model.PomoInfo.reset();
        com.obrozo.hafiz.modules.model.PomoInfo.resetEnvironmentTag();
        com.obrozo.hafiz.modules.stats.SessionState.reset();
        // The app log file an earlier test's user opened under that test's storage root.
        com.obrozo.hafiz.modules.log.AppLogger.close();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the first idle, so one that already holds returns at
        // once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The pause lets other threads post their work to the main looper between idles.
            Thread.sleep(10);
        }
    }

    /** One second of raw values for the headset: a wave of the given amplitude. */
    public static short[] raw(int amplitude) {
        short[] values = new short[Headset.RAW_PER_SECOND];
        for (int i = 0; i < values.length; i++) {
            // Ten full periods over one second's values at any sample rate; an amplitude beyond
            // the short range wraps in the cast.
            values[i] = (short) (amplitude * Math.sin(i * 2 * Math.PI * 10 / values.length));
        }
        return values;
    }
}
