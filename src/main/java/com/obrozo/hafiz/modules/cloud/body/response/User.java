/*
 * The login answer: a status pair plus account content. UserSession stores it whole as JSON and
 * reads it back.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of login, registration and profile update; saved as pref USER.
 */
public class User {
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
        private String uuid;
        /**
         * UserSession treats a missing token, an empty one or "0" as logged out.
         */
        private String token;
        private String user_name;
        private String email_address;
        private String profile;
        private String group_id;

        public String getUuid() {
            return uuid;
        }

        public String getToken() {
            return token;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getEmail_address() {
            return email_address;
        }

        public String getProfile() {
            return profile;
        }

        public String getGroup_id() {
            return group_id;
        }

        /**
         * The only setter in the class. UserSession.setGroupId changes the group through it and
         * then writes the whole object back to preferences.
         */
        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }
}
