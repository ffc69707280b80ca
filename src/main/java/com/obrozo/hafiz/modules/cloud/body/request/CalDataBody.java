/*
 * Request body that wraps a list of graded-sample rows under one field. Each TblAttApCalBean is a
 * mutable row whose ten fields are all Strings, so the caller must turn numbers such as a
 * timestamp or attention into text before setting them. Nothing is validated or defaulted, and any
 * field never set stays null.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

import java.util.List;

/**
 * Upload of graded samples; every value is sent as a string.
 */
public class CalDataBody {
    /**
     * Null until the setter runs; setTbl_att_ap_cal_data stores the given list reference as is, so
     * later changes to that list show up here.
     */
    private List<TblAttApCalBean> tbl_att_ap_cal_data;

    public List<TblAttApCalBean> getTbl_att_ap_cal_data() {
        return tbl_att_ap_cal_data;
    }

    public void setTbl_att_ap_cal_data(List<TblAttApCalBean> tbl_att_ap_cal_data) {
        this.tbl_att_ap_cal_data = tbl_att_ap_cal_data;
    }

    /**
     * Static nested, so rows are built without an outer CalDataBody; CalDataRes has a row type of
     * the same name whose fields are numeric instead.
     */
    public static class TblAttApCalBean {
        private String uuid;
        /**
         * Text here, while the matching CalDataRes row holds it as a long.
         */
        private String timestamp;
        private String data_type;
        private String signal;
        private String attention;
        private String meditation;
        private String impression;
        private String version;
        private String time_zone;
        /**
         * Kept apart from signal; both are ints in the CalDataRes row.
         */
        private String signal_algo;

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

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getSignal() {
            return signal;
        }

        public void setSignal(String signal) {
            this.signal = signal;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getMeditation() {
            return meditation;
        }

        public void setMeditation(String meditation) {
            this.meditation = meditation;
        }

        public String getImpression() {
            return impression;
        }

        public void setImpression(String impression) {
            this.impression = impression;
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

        public String getSignal_algo() {
            return signal_algo;
        }

        public void setSignal_algo(String signal_algo) {
            this.signal_algo = signal_algo;
        }
    }
}
