package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of a table upload (state 200 = stored).
 */
public class UploadDBDataResponse {
    /**
     * Nothing but state and message comes back from a table upload.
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
