/*
 * Pairs a full CreateAccount with a parent email. The account is held by reference and can be read
 * back, while parent_email has a setter only.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * A minor's pending registration, kept until the parent confirms.
 */
public class KidRegisterInfo {
    private CreateAccount kidAccount;
    private String parent_email;

    public CreateAccount getKidAccount() {
        return kidAccount;
    }

    public void setKidAccount(CreateAccount kidAccount) {
        this.kidAccount = kidAccount;
    }

    public void setParent_email(String parent_email) {
        this.parent_email = parent_email;
    }
}
