/*
 * Read-only group entry with seven String fields and getters only. Each tag getter returns the raw
 * comma list without splitting it, so callers split it themselves. A field never filled is null.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

/**
 * A group the user can share data with; tags are comma lists.
 */
public class Group {
    private String groupId;
    private String name;
    private String parent;
    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public String getTag4() {
        return tag4;
    }
}
