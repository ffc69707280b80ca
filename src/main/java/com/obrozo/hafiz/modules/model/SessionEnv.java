/*
 * Accumulates sprint durations into twelve slots, four for each tag value from 1 to 3, split by
 * location, sound, people and energy.
 */
package com.obrozo.hafiz.modules.model;

public class SessionEnv {
    public int[] dataArray = new int[12];

    public SessionEnv(){
        for(int i = 0;i < dataArray.length;i++){
            dataArray[i] = 0;
        }
    }

    public void setValue(int index, int value) {
        dataArray[index] = value;
    }

    public void saveEnvData(SprintData sprintData) {
        if(sprintData.getLocation() > 0) {
            // The slot is (value - 1) * 4 plus an offset from 0 to 3 per category, so sound 2 goes
            // to slot 5. A value of 0 is skipped, and a value above 3 throws
            // ArrayIndexOutOfBoundsException.
            dataArray[(sprintData.getLocation() - 1) * 4] += sprintData.getDuration_time();
        }
        if(sprintData.getSound() > 0) {
            dataArray[(sprintData.getSound() - 1) * 4 + 1] += sprintData.getDuration_time();
        }
        if(sprintData.getPeople() > 0) {
            dataArray[(sprintData.getPeople() - 1) * 4 + 2] += sprintData.getDuration_time();
        }
        if(sprintData.getEnergy() > 0) {
            dataArray[(sprintData.getEnergy() - 1) * 4 + 3] += sprintData.getDuration_time();
        }
    }

}
