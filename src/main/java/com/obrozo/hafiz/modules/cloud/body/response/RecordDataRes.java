/*
 * Response carrying a state code, a message and a ContentBean with a list of journal-record rows.
 * The outer class and ContentBean have getters only. Each TblAttApRecordBean row types its values
 * as longs, ints, a float and Strings, where RecordDataBody rows hold everything as text, and it
 * carries neither uuid nor os.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

/**
 * Journal records pulled from the server.
 */
public class RecordDataRes {
    private int state;
    private String message;
    /**
     * Null when never filled, as is the list inside it.
     */
    private ContentBean content;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<TblAttApRecordBean> tbl_att_ap_record;

        public List<TblAttApRecordBean> getTbl_att_ap_record() {
            return tbl_att_ap_record;
        }

        public static class TblAttApRecordBean {
            /**
             * timestamp, start_time and end_time are longs here but text in RecordDataBody rows.
             */
            private long timestamp;
            private long start_time;
            private long end_time;
            private int time_type;
            /**
             * The one float value; efficiency in CountdownTask is a float too, so it can be copied
             * across without conversion.
             */
            private float efficiency;
            /**
             * An int, matching the type of duration in CountdownTask; it is stored apart from the
             * start and end times.
             */
            private int duration_time;
            private String name;
            /**
             * version, time_zone, study_mod and group_id have getters only, so unlike the seven
             * fields above they cannot be changed after reading.
             */
            private int version;
            private int time_zone;
            private int study_mod;
            private String group_id;

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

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

            public int getTime_type() {
                return time_type;
            }

            public void setTime_type(int time_type) {
                this.time_type = time_type;
            }

            public float getEfficiency() {
                return efficiency;
            }

            public void setEfficiency(float efficiency) {
                this.efficiency = efficiency;
            }

            public int getDuration_time() {
                return duration_time;
            }

            public void setDuration_time(int duration_time) {
                this.duration_time = duration_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getVersion() {
                return version;
            }

            public int getTime_zone() {
                return time_zone;
            }

            public int getStudy_mod() {
                return study_mod;
            }

            public String getGroup_id() {
                return group_id;
            }
        }
    }
}
