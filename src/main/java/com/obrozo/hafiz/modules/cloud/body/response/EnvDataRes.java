/*
 * Response carrying a state code, a message and a ContentBean with a list of environment-tag rows.
 * Every class here is read-only, with a getter and no setter for each field. Rows match
 * EnvDataBody rows in type but have no uuid.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

/**
 * Environment tags pulled from the server.
 */
public class EnvDataRes {
    private int state;
    private String message;
    /**
     * Null when never filled, as is the list inside it, so check both before iterating.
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
        private List<TblAttApEnvironmentBean> tbl_att_ap_environment;

        public List<TblAttApEnvironmentBean> getTbl_att_ap_environment() {
            return tbl_att_ap_environment;
        }

        public static class TblAttApEnvironmentBean {
            /**
             * A long, as in EnvDataBody rows.
             */
            private long timestamp;
            private int location;
            private int sound;
            private int people;
            private int energy;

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
    }
}
