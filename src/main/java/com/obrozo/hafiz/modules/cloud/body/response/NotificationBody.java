/*
 * Read-only response of a state code, a message and a ContentBean whose only member is a list of
 * policy strings. Content and its list are each null when never filled.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

/**
 * Answer of a notification request.
 */
public class NotificationBody {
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
        private List<String> policies;

        public List<String> getPolicies() {
            return policies;
        }
    }
}
