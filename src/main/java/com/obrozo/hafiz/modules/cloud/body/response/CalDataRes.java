/*
 * Response that carries a state code, a message and a ContentBean holding the pulled rows. The
 * outer class and ContentBean expose getters only. In each TblAttApCalBean row, only timestamp and
 * data_type can also be set. Rows are numeric, unlike the all-String rows of CalDataBody, and
 * carry no uuid.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

/**
 * Graded samples pulled from the server.
 */
public class CalDataRes {
    /**
     * An int, so it reads 0 when never filled.
     */
    private int state;
    private String message;
    /**
     * Null when never filled. Callers reach the list through content and then
     * getTbl_att_ap_cal_data, and either step can return null.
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
        private List<TblAttApCalBean> tbl_att_ap_cal_data;

        public List<TblAttApCalBean> getTbl_att_ap_cal_data() {
            return tbl_att_ap_cal_data;
        }

        public static class TblAttApCalBean {
            private long timestamp;
            private int data_type;
            private int signal;
            private int attention;
            private int meditation;
            private int impression;
            private int version;
            private int time_zone;
            private int signal_algo;

            public long getTimestamp() {
                return timestamp;
            }

            /**
             * Apart from data_type, this is the only field a caller can change after reading a
             * row.
             */
            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public int getData_type() {
                return data_type;
            }

            public void setData_type(int data_type) {
                this.data_type = data_type;
            }

            public int getSignal() {
                return signal;
            }

            public int getAttention() {
                return attention;
            }

            public int getMeditation() {
                return meditation;
            }

            public int getImpression() {
                return impression;
            }

            public int getVersion() {
                return version;
            }

            public int getTime_zone() {
                return time_zone;
            }

            public int getSignal_algo() {
                return signal_algo;
            }
        }
    }
}
