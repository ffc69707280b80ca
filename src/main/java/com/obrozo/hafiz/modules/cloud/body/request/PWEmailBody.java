package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Asks for a password reset mail.
 */
public class PWEmailBody {
    /**
     * Only the address is sent; the reset token arrives by mail for PWUpdateBody.
     */
    private String email_address;

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }
}
