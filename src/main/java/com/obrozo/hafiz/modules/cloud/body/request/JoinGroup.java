package com.obrozo.hafiz.modules.cloud.body.request;

/**
 * Joins (status 1) or quits (status -1) a group.
 */
public class JoinGroup {
    private String group_id;
    /**
     * 1 joins, -1 quits; other values are not rejected here.
     */
    private int status;

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
