/*
 * Plain record of a data-log entry: millisecond time, tag and message.
 */
package com.obrozo.hafiz.modules.log;

class LogEntry {
    public long time;
    public String tag;
    public String message;
}
