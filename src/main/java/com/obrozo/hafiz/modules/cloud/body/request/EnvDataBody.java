/*
 * Request body wrapping a list of environment-tag rows. Unlike the graded-sample and record
 * bodies, each TblAttApEnvironmentBean keeps typed values: a String uuid, a long timestamp and
 * four int tags. Unset ints read 0 and an unset uuid reads null, with no validation anywhere.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

import java.util.List;

/**
 * Upload of environment tags.
 */
public class EnvDataBody {
    /**
     * Null until set; the setter keeps the caller's list reference rather than a copy.
     */
    private List<TblAttApEnvironmentBean> tbl_att_ap_environment;

    public List<TblAttApEnvironmentBean> getTbl_att_ap_environment() {
        return tbl_att_ap_environment;
    }

    public void setTbl_att_ap_environment(List<TblAttApEnvironmentBean> tbl_att_ap_environment) {
        this.tbl_att_ap_environment = tbl_att_ap_environment;
    }

    /**
     * The EnvDataRes row has the same timestamp and four tags but no uuid.
     */
    public static class TblAttApEnvironmentBean {
        private String uuid;
        private long timestamp;
        /**
         * These four int tags recur unchanged in SprintDataBody rows.
         */
        private int location;
        private int sound;
        private int people;
        private int energy;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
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
    }
}
