/*
 * Request body naming one table and a timestamp, both plain strings that this class neither parses
 * nor checks.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

public class PullTableData {
    private String table_name;

    private String timestamp;

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
