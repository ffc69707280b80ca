/*
 * Response whose content is the List of Group itself, with no ContentBean wrapper as the other
 * responses use; it is read-only through getters.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

/**
 * The groups of the user.
 */
public class GroupListRes {
    private int state;
    private String message;
    private List<Group> content;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<Group> getContent() {
        return content;
    }
}
