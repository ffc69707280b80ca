/*
 * New tips from the server, nested as a status pair, a content object, and a list of tips with
 * their display fields. It is read only through getters.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

/**
 * New tips from the server; total is how many it holds.
 */
public class TipResponseBody {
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
        private List<TipBean> tip;
        /**
         * Kept apart from the list and never derived from it, so a caller that needs the list's
         * actual length should use tip.size(), which can differ from this field.
         */
        private int total;

        public List<TipBean> getTip() {
            return tip;
        }

        public int getTotal() {
            return total;
        }

        public static class TipBean {
            /**
             * All tip fields, including id, are strings, so ids are compared as text, not
             * numerically.
             */
            private String id;
            private String title;
            private String description;
            private String url;
            private String icon;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
