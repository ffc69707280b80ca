/*
 * Carries a group selection's status code and message, exposed only through getters, with no
 * setters.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of a group selection.
 */
public class SelectGroupRes {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
