package com.obrozo.hafiz.core.event.algo;

/**
 * Values of one graded sample: attention, AP high and AP high-mid percents.
 */
public class ATTAverageEvent {
    public final int attAvg;
    /**
     * apH is the AP high percent, apHm the high-mid percent, which includes the high ones.
     */
    public final int apH;
    public final int apHm;

    public ATTAverageEvent(int attAvg, int apH, int apHm) {
        this.attAvg = attAvg;
        this.apH = apH;
        this.apHm = apHm;
    }
}
