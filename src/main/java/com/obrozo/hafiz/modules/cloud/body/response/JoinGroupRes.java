package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of a group join or quit.
 */
public class JoinGroupRes {
    /**
     * Same state and message shape as GuardianRes and PWRes.
     */
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
