package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Sets a new password with the token from the reset mail.
 */
public class PWUpdateBody {
    private String email_address;
    private String password;
    /**
     * Must be the token from the reset mail that PWEmailBody asked for.
     */
    private String token;

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
