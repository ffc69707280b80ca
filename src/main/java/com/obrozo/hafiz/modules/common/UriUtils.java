/*
 * Converts between files and file-scheme Uris. toFile returns null for a null Uri or for any
 * scheme other than file, such as content.
 */
package com.obrozo.hafiz.modules.common;

import android.net.Uri;

import java.io.File;

public class UriUtils {

    public static Uri toUri(File file) {
        return file != null ? Uri.fromFile(file) : null;
    }

    /**
     * A null uri throws here, because only toFile checks for null before calling this.
     */
    public static String toFilePath(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static File toFile(Uri uri) {
        if (uri != null) {
            String filepath = toFilePath(uri);
            if (filepath != null) {
                return new File(filepath);
            }
        }
        return null;
    }
}
