/*
 * A moment's environment tags as an immutable value: every field is set once in the constructor,
 * and there are no setters.
 */
package com.obrozo.hafiz.modules.model;

/**
 * The environment tags picked at a moment: location, sound, people and energy (0 = not set).
 */
public class EnvData {
    private long timestamp;
    private int location;
    private int sound;
    private int people;
    private int energy;

    /**
     * Takes four int tags in a fixed order: location, sound, people, energy. Swapped arguments
     * still compile, so callers must keep this order.
     */
    public EnvData(long timestamp, int location, int sound, int people, int energy) {
        this.timestamp = timestamp;
        this.location = location;
        this.sound = sound;
        this.people = people;
        this.energy = energy;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLocation() {
        return location;
    }

    public int getSound() {
        return sound;
    }

    public int getPeople() {
        return people;
    }

    public int getEnergy() {
        return energy;
    }
}
