/*
 * Request body wrapping a list of journal-record rows. Each TblAttApRecordBean has thirteen String
 * fields, each with a getter and a setter, so the caller must format numeric values such as
 * efficiency or the start and end times as text. No field is validated, and anything never set
 * stays null.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

import java.util.List;

/**
 * Upload of journal records; every value is sent as a string.
 */
public class RecordDataBody {
    /**
     * Null until set; the setter stores the given list reference as is.
     */
    private List<TblAttApRecordBean> tbl_att_ap_record;

    public List<TblAttApRecordBean> getTbl_att_ap_record() {
        return tbl_att_ap_record;
    }

    public void setTbl_att_ap_record(List<TblAttApRecordBean> tbl_att_ap_record) {
        this.tbl_att_ap_record = tbl_att_ap_record;
    }

    /**
     * Compared with the RecordDataRes row, this one adds uuid and os, and it carries as text what
     * that row types as long, int or float.
     */
    public static class TblAttApRecordBean {
        private String uuid;
        /**
         * timestamp, start_time and end_time are all longs in RecordDataRes rows.
         */
        private String timestamp;
        private String start_time;
        private String end_time;
        private String time_type;
        /**
         * Held as a float in RecordDataRes rows; here any text is accepted.
         */
        private String efficiency;
        /**
         * An int in RecordDataRes rows; nothing here checks that it agrees with start_time and
         * end_time.
         */
        private String duration_time;
        private String name;
        private String version;
        private String time_zone;
        /**
         * study_mod and time_type are ints in RecordDataRes rows.
         */
        private String study_mod;
        /**
         * Like name, group_id is a String in RecordDataRes rows too.
         */
        private String group_id;
        /**
         * os has no counterpart in RecordDataRes rows.
         */
        private String os;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTime_type() {
            return time_type;
        }

        public void setTime_type(String time_type) {
            this.time_type = time_type;
        }

        public String getEfficiency() {
            return efficiency;
        }

        public void setEfficiency(String efficiency) {
            this.efficiency = efficiency;
        }

        public String getDuration_time() {
            return duration_time;
        }

        public void setDuration_time(String duration_time) {
            this.duration_time = duration_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        public String getStudy_mod() {
            return study_mod;
        }

        public void setStudy_mod(String study_mod) {
            this.study_mod = study_mod;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }
    }
}
