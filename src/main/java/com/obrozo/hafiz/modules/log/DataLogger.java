/*
 * Queues timestamped data entries to a handler on its own background thread and writes them
 * through its own LogFileHandler, separate from AppLogger's. Nothing here opens a file: writeEntry
 * drops entries while no file is open, so switchFile must create a data file first. close flushes
 * and closes that file. log stamps the current time, while logAt takes the caller's time.
 */
package com.obrozo.hafiz.modules.log;

import android.os.HandlerThread;
import android.os.Message;

import com.obrozo.hafiz.modules.common.NetworkUtils;

/**
 * Writes data log entries to a file on a background thread.
 */

public class DataLogger {
    public static final LogFileHandler fileHandler = new LogFileHandler();
    private static DataLogHandler handler;
    private final static Object lock = new Object();

    static {
        HandlerThread handlerThread = new HandlerThread("DataLogThread");
        handlerThread.start();
        handler = new DataLogHandler(handlerThread.getLooper());
    }

    /**
     * close current log file and create a new one.
     */
    public static void switchFile(long timestamp) {
        fileHandler.switchFile(timestamp);
    }

    /**
     * Log a message of current timestamp.
     */
    public static void log(String tag, String message) {
        synchronized (lock) {
            LogEntry entry = new LogEntry();
            entry.time = System.currentTimeMillis();
            entry.tag = tag;
            entry.message = message;
            // Both log and logAt post with what code 0, so the handler cannot tell them apart.
            Message msg = handler.obtainMessage(0, entry);
            handler.sendMessage(msg);
        }
    }


    public static void logAt(String tag, long time, String message) {
        synchronized (lock) {
            LogEntry entry = new LogEntry();
            entry.time = time;
            entry.tag = tag;
            entry.message = message;
            Message msg = handler.obtainMessage(0, entry);
            handler.sendMessage(msg);
        }
    }

    static void writeEntry(LogEntry entry) {
        try {
            fileHandler.write(NetworkUtils.formatTimestamp(entry.time) + ": " + entry.tag + " " + entry.message);
            // Flushing after each entry keeps the file current without closing it.
            fileHandler.flush(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close the log file.
     */
    public static void close() {
        try {
            fileHandler.flush(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
