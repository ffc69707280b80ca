/*
 * One graded sample as a plain mutable bean: every field has a getter and a setter, and there is
 * no other logic. No setter checks its range, so the grade range and the version value are kept
 * only by the code that fills it.
 */
package com.obrozo.hafiz.modules.model;

/**
 * One graded sample of a session: type 0..5 (A+ .. C), taken once a second (version 1).
 */
public class CalData {
    private int type;
    /**
     * A long, unlike the int fields, so a millisecond timestamp fits without overflow.
     */
    private long timeStamp;
    private int signal;
    private int attention;
    private int meditation;
    private int impression;
    private int version;
    /**
     * The snake_case names of time_zone and signal_algo differ from the camelCase fields. Renaming
     * them would change the keys any reflective JSON mapping uses.
     */
    private int time_zone;
    private int signal_algo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getMeditation() {
        return meditation;
    }

    public void setMeditation(int meditation) {
        this.meditation = meditation;
    }

    public int getImpression() {
        return impression;
    }

    public void setImpression(int impression) {
        this.impression = impression;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    public int getSignal_algo() {
        return signal_algo;
    }

    public void setSignal_algo(int signal_algo) {
        this.signal_algo = signal_algo;
    }
}
