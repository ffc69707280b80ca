/*
 * Keeps a single process-wide set of progress, total and remaining counts, reached only through
 * getInstance(); nothing here links the three values or keeps them in step.
 */
package com.obrozo.hafiz.modules.common;

public class Counters {

    private static Counters instance = new Counters();

    private int progress;
    private int total;
    private int remaining;

    private Counters() {

    }

    public static Counters getInstance() {
        return instance;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Adds to the current progress rather than replacing it, so a negative argument lowers it.
     */
    public void addProgress(int progress) {
        this.progress += progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }
}
