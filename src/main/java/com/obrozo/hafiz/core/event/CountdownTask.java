/*
 * Immutable value object: every field is final and set once in a constructor, so a changed session
 * needs a new instance. The five-argument constructor delegates to the full one and leaves
 * efficiency and duration at 0.
 */
package com.obrozo.hafiz.core.event;

/**
 * A finished (or previewed) session: its time range, name and results, handed to the report.
 */
public class CountdownTask {
    public final long startTimestamp;
    public final long endTimestamp;
    public final boolean fromMeasure;
    public final String recordName;
    public final boolean viewReport;
    public final float efficiency;
    public final int duration;

    public CountdownTask(long startTimestamp, long endTimestamp, boolean fromMeasure, String recordName,
                         boolean viewReport, float efficiency, int duration) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.fromMeasure = fromMeasure;
        this.recordName = recordName;
        this.viewReport = viewReport;
        this.efficiency = efficiency;
        this.duration = duration;
    }

    /**
     * Used when no results exist yet; it delegates through this(...), so a call like (s, e, true,
     * "x", false) yields efficiency 0.0f and duration 0.
     */
    public CountdownTask(long startTimestamp, long endTimestamp, boolean fromMeasure, String recordName,
                         boolean viewReport) {
        this(startTimestamp, endTimestamp, fromMeasure, recordName, viewReport, 0, 0);
    }
}
