/*
 * Checks that AppLogger writes a logged line into a file ending in "Z_app.txt" in the folder of
 * the user taken from the stored USER JSON. The test polls for the file rather than reading it
 * once, so a write that lands some time after log returns still passes.
 */
package com.obrozo.hafiz.modules;

import static org.junit.Assert.assertTrue;

import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.TestSupport;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.log.AppLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = HafizApplication.class)
public class AppLoggerTest {

    /** A logged line lands in the user's app log file under <root>/.Log/<user id>/. */
    @Test
    public void logLineIsWrittenToTheUsersLogFile() throws Exception {
        TestSupport.reset();
        PreferenceStore.putString("USER", "{\"content\":{\"uuid\":\"log-user\",\"token\":\"t\"}}");
        // As after a login: a file opened before the user was set is closed.
        AppLogger.close();
        AppLogger.log("AppLoggerTest", "line one");
        File dir = new File(NetworkUtils.getRootPath() + "/.Log/log-user/");
        String text = "";
        // Polls up to 100 times at 20 ms, about two seconds, and stops once the line is found. The
        // file is read only when the folder holds exactly one file with the app-log suffix.
        for (int i = 0; i < 100 && !text.contains("AppLoggerTest line one"); i++) {
            Thread.sleep(20);
            File[] files = dir.listFiles();
            if (files != null && files.length == 1 && files[0].getName().endsWith("Z_app.txt")) {
                text = new String(Files.readAllBytes(files[0].toPath()), Charset.forName("UTF-8"));
            }
        }
        // Passing the text read as the message shows what the file held, or an empty string if no
        // matching file appeared.
        assertTrue(text, text.contains("AppLoggerTest line one"));
    }
}
