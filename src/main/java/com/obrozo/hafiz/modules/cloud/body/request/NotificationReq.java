package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Asks the server to send notifications to an email.
 */
public class NotificationReq {
    private String email_address;
    /**
     * notify is free text here; no value is checked in this class.
     */
    private String notify;

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }
}
