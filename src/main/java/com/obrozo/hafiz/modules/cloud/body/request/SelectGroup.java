package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Selects the group to share data with, by its code.
 */
public class SelectGroup {
    /**
     * A group code, not a group id; JoinGroup takes the id instead.
     */
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
