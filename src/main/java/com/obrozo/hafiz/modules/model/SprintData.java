/*
 * A mutable holder for one trainer phase, with the same fields as the server's sprint rows. reset
 * lets one instance be reused from phase to phase instead of allocating a new one.
 */
package com.obrozo.hafiz.modules.model;

/**
 * One work (training_mode 0) or rest (1) phase of the study trainer with its environment tags.
 */
public class SprintData {
    private long start_time;
    private long end_time;
    /**
     * Stored separately from start_time and end_time, and never computed from them, so the setters
     * must keep the three consistent.
     */
    private int duration_time;
    private int training_mode;
    private int location;
    private int sound;
    private int people;
    private int energy;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(int duration_time) {
        this.duration_time = duration_time;
    }

    public int getTraining_mode() {
        return training_mode;
    }

    public void setTraining_mode(int training_mode) {
        this.training_mode = training_mode;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    /**
     * Zeroes every field, which also sets training_mode back to 0 (work). Any field added later
     * must be cleared here too, or it carries over into the next phase.
     */
    public void reset() {
        start_time = 0;
        end_time = 0;
        duration_time = 0;
        training_mode = 0;
        location = 0;
        sound = 0;
        people = 0;
        energy = 0;
    }
}
