/*
 * A log upload's answer, made of the status pair and a content object holding one string field.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * Answer of a log upload.
 */
public class UploadFileResponse {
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
        /**
         * Stays null when the answer has no content or no such key.
         */
        private String raw_file;

        public String getRaw_file() {
            return raw_file;
        }
    }
}
