package com.obrozo.hafiz.core.event;

/**
 * Asks the named activity to finish.
 */
public class ActivityFinishEvent {
    /**
     * The activity to finish, by name; fixed once the event is built.
     */
    public final String activityName;

    public ActivityFinishEvent(String activityName) {
        this.activityName = activityName;
    }
}
