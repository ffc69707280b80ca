/*
 * Carries the token check's status code and message, read only through getters.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of the token check.
 */
public class TokenResponse {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
