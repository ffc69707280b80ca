/*
 * Write-only request: two String fields with setters and no getters, each null until set.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Login with email and password.
 */
public class Login {
    private String email_address;
    private String password;

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
