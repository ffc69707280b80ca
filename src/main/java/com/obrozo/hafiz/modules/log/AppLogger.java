/*
 * Sends tagged app messages, stamped with the current time, to a handler on a dedicated background
 * thread, and wraps Android logcat for the other levels. writeMessage turns one message into a
 * line of formatted timestamp, tag and text. It opens the shared LogFileHandler on first use,
 * appends the line and flushes without closing, while close flushes and closes that file.
 */
package com.obrozo.hafiz.modules.log;

import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.obrozo.hafiz.modules.common.NetworkUtils;

/**
 *
 * This class provides APIs for logging information to local file.
 */

public class AppLogger {
    public static final LogFileHandler fileHandler = new LogFileHandler();
    private static LogHandler handler;
    private final static Object lock = new Object();

    static {
        // The thread must be started before getLooper, which waits for the looper to exist and
        // returns null for a thread that was never started.
        HandlerThread handlerThread = new HandlerThread("LogThread");
        handlerThread.start();
        handler = new LogHandler(handlerThread.getLooper());
    }

    /**
     * Write information to log file.
     */
    public static void log(String tag, String message) {
        // The lock makes creating and posting each message a single step across calling threads.
        synchronized (lock) {
            LogMessage msg = new LogMessage();
            msg.time = System.currentTimeMillis();
            msg.tag = tag;
            msg.message = message;
            // Posted with what code 0; info below uses code 1 and also writes to logcat first.
            Message msgObj = handler.obtainMessage(0, msg);
            handler.sendMessage(msgObj);
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);

        synchronized (lock) {
            LogMessage msg = new LogMessage();
            msg.time = System.currentTimeMillis();
            msg.tag = tag;
            msg.message = message;
            Message msgObj = handler.obtainMessage(1, msg);
            handler.sendMessage(msgObj);
        }
    }

    /**
     * Write information to logcat.
     */
    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    static void writeMessage(LogMessage msg) {
        try {
            // open returns at once while a writer exists, so only the first write after close
            // creates or reopens a file.
            fileHandler.open();
            fileHandler.write(NetworkUtils.formatTimestamp(msg.time) + ": " + msg.tag + " " + msg.message);
            fileHandler.flush(false);
        } catch (Exception e) {
            // Failures are printed and swallowed, so a logging error never reaches the caller.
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
