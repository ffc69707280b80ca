/*
 * Request body wrapping one profile object that holds three string lists: general keywords,
 * subject keywords and action keywords. Each list is stored and returned by reference and stays
 * null until its setter runs.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

import java.util.List;

public class Profile {

    private ProfileBean profile;

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    /**
     * Static nested, so it can be created without an outer Profile instance.
     */
    public static class ProfileBean {

        private List<String> keywords;
        private List<String> subject_keywords;
        private List<String> action_keywords;

        public List<String> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public List<String> getSubject_keywords() {
            return subject_keywords;
        }

        public void setSubject_keywords(List<String> subject_keywords) {
            this.subject_keywords = subject_keywords;
        }

        public List<String> getAction_keywords() {
            return action_keywords;
        }

        public void setAction_keywords(List<String> action_keywords) {
            this.action_keywords = action_keywords;
        }
    }
}
