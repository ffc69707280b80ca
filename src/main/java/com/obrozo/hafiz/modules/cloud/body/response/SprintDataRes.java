/*
 * Sprint history from the server, nested in three levels: the status pair, a content object, and a
 * list of sprint rows. Each row has the same timing and environment fields as the local SprintData
 * model. The classes have only getters, so all values come from outside the class, such as parsed
 * JSON.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

/**
 * Sprints pulled from the server.
 */
public class SprintDataRes {
    private int state;
    private String message;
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
        /**
         * No initializer, so this stays null when the content lacks the list; callers must check
         * for null before iterating.
         */
        private List<TblAttApSprintBean> tbl_att_ap_sprint;

        public List<TblAttApSprintBean> getTbl_att_ap_sprint() {
            return tbl_att_ap_sprint;
        }

        public static class TblAttApSprintBean {
            /**
             * The two timestamps are long while duration_time is int, and nothing here checks that
             * the duration matches end minus start.
             */
            private long start_time;
            private long end_time;
            private int training_mode;
            private int duration_time;
            private int location;
            private int sound;
            private int people;
            private int energy;

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getTraining_mode() {
                return training_mode;
            }

            public int getDuration_time() {
                return duration_time;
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
