/*
 * Read-only response of an int state code and a message, exposed through getters only.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of a password request.
 */
public class PWRes {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
