package com.obrozo.hafiz.modules.log;

/**
 * One queued app-log line: epoch-millis time, tag and text.
 */
class LogMessage {
    public long time;
    public String tag;
    public String message;
}
