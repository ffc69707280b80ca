/*
 * Read-only response of an int state code and a message, with getters only.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of a guardian request.
 */
public class GuardianRes {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
