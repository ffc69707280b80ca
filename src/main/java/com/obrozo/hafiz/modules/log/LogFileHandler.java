/*
 * Owns one buffered, append-mode text file in the root path's .Log folder for the current user.
 * The file is opened either as an app log named from a GMT timestamp or as a data log named from a
 * caller's time. write appends a line and flush can also close; both are synchronized and do
 * nothing while no file is open. getCurrentFile creates missing folders and files and, for app
 * logs only, rolls to a fresh name once the file passes 20 MiB.
 */
package com.obrozo.hafiz.modules.log;

import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.UserSession;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LogFileHandler {
    private BufferedWriter writer;
    private FileWriter fileWriter;
    public String fileName;
    private String dirPath;
    private int lineCount = 0;
    /**
     * True for data files from switchFile, which turns off the size rollover.
     */
    private boolean timedFile = false;

    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy_MM_dd_HH_mm_ss", Locale.getDefault());
    private String timestamp;

    public LogFileHandler() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Taken once at construction, so every open after a close reuses this name until a
        // rollover replaces it.
        timestamp = dateFormat.format(new Date());
        writer = null;
    }

    public void open() {
        try {
            if (writer != null) {
                return;
            }
            timedFile = false;
            dirPath = NetworkUtils.getRootPath() + "/.Log/" + UserSession.getUserId() + "/";
            // Names look like yyyy_MM_dd_HH_mm_ss followed by Z_app.txt, the Z marking the GMT
            // zone set in the constructor.
            fileName = timestamp + "Z_app.txt";

            File file = getCurrentFile();
            // The true argument opens in append mode, so reopening an existing file keeps its
            // earlier lines.
            fileWriter = new FileWriter(file, true);
            writer = new BufferedWriter(fileWriter);
            lineCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void switchFile(long timestamp) {
        try {
            // The old file is flushed and closed first; an error there is printed, and the new
            // file is still opened.
            if (writer != null) {
                writer.flush();
                writer.close();
                writer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            timedFile = true;

            this.timestamp = NetworkUtils.formatFileTime(timestamp);
            dirPath = NetworkUtils.getRootPath() + "/.Log/" + UserSession.getUserId() + "/";
            fileName = this.timestamp + "Z_data.txt";
            AppLogger.info("LogFileHandler", "create file: " + fileName);
            File file = getCurrentFile();
            fileWriter = new FileWriter(file, true);
            writer = new BufferedWriter(fileWriter);
            lineCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void write(String str) {
        if (writer == null) {
            return;
        }

        try {
            writer.write(str);
            writer.newLine();
            ++lineCount;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void flush(boolean closeFile) {

        try {
            if (writer == null) {
                return;
            }

            writer.flush();
            if (closeFile) {
                AppLogger.info("LogFileHandler", "close file:" + fileName);
                writer.close();
                writer = null;
                // Clearing fileName along with writer means the next open or switchFile rebuilds
                // the name.
                fileName = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getCurrentFile() {
        File file = null;

        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dirPath + fileName);
            if (!file.exists()) {
                boolean result = file.createNewFile();
                AppLogger.info("LogFileHandler", "create file: " + fileName + "  result: " + result);
            } else {

                // The limit is 20 * 1024 * 1024 = 20,971,520 bytes. A larger app file makes
                // timestamp and fileName take the current time, so later opens use the new file
                // too.
                if (!timedFile && file.length() > 20 * 1024 * 1024) {
                    timestamp = dateFormat.format(new Date());
                    fileName = timestamp + "Z_app.txt";
                    file = new File(dirPath + fileName);
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            AppLogger.info("LogFileHandler", "create file: " + fileName + "  ex: " + e.toString());
            e.printStackTrace();
        }
        return file;
    }
}
