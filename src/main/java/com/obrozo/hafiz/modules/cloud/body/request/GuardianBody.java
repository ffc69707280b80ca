/*
 * Write-only request: three String fields with setters and no getters, each null until set.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Asks a guardian to confirm a minor's account.
 */
public class GuardianBody {
    private String email_address;
    private String guardian;
    private String name;

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public void setName(String name) {
        this.name = name;
    }
}
