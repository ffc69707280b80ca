package com.obrozo.hafiz;

import com.obrozo.hafiz.modules.common.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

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
    }
}
