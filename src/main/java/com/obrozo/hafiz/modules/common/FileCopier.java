/*
 * Copies a file from one path to another, returning false instead of throwing on any problem. The
 * copy proceeds only while external storage is mounted. It ensures the target file and its parent
 * folders exist, then writes the source over it in 1 KB chunks. Each failure step is logged under
 * the CopyFile tag.
 */
package com.obrozo.hafiz.modules.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileCopier {

    public static boolean copyFile(String src, String target) {
        try {
            String state = Environment.getExternalStorageState();

            // Nothing is created or read when the storage state is anything other than mounted.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                Log.e("CopyFile", "sdcard not found");
                return false;
            }

            File target_db = new File(target);

            // An existing target file is kept here and later overwritten from the start, because
            // FileOutputStream opens it in truncating mode.
            if (!target_db.exists()) {
                File parent = target_db.getParentFile();
                if (parent.exists()) {
                    if (target_db.createNewFile()) {
                        Log.v("CopyFile", "file create success");
                    } else {
                        Log.w("CopyFile", "file create failed");
                        return false;
                    }
                } else {
                    if (parent.mkdirs()) {
                        Log.v("CopyFile", "Folder create success");
                        if (target_db.createNewFile()) {
                            Log.v("CopyFile", "file create success");
                        } else {
                            Log.w("CopyFile", "file create failed");
                            return false;
                        }
                    } else {
                        Log.w("CopyFile", "Folder create failed");
                        return false;
                    }
                }
            }

            File src_db = new File(src);
            // When the source is missing the call fails, though an empty target created above
            // stays on disk.
            if (src_db.exists()) {
                FileInputStream fis = new FileInputStream(src);
                FileOutputStream fos = new FileOutputStream(target);

                byte[] buffer = new byte[1024];
                int read;
                while ((read = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }

                fis.close();
                fos.close();
            }
            else {
                Log.w("CopyFile", "not have source db");
                return false;
            }

            return true;

        }
        catch (Exception e) {
            Log.e("CopyFile", "copy failed");
            e.printStackTrace();
            return false;
        }
    }
}
