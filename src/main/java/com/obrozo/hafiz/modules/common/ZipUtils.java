/*
 * Writes each input file into its own single-entry zip archive inside the target folder. Each
 * archive is named after its file, with .txt replaced by .zip. Any exception stops the loop and
 * makes the method return false, leaving the archives already written in place.
 */
package com.obrozo.hafiz.modules.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static boolean zipFiles(File[] files, String target) {
        try {
            for (File file : files) {
                // target is joined by plain string concatenation, so it must end with a path
                // separator: target "out/" and notes.txt give out/notes.zip. A name without .txt
                // is used unchanged.
                String zipFilepath = target + file.getName().replace(".txt", ".zip");
                if (!new File(target).exists()) {
                    new File(target).mkdirs();
                }

                if (!new File(zipFilepath).exists()) {
                    new File(zipFilepath).createNewFile();
                }

                ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilepath), 8192));

                addFileToZip(file, zos, zipFilepath);

                zos.close();
            }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void addFileToZip(File file, ZipOutputStream zos, String zipFilepath) throws FileNotFoundException, IOException {
        byte[] data = new byte[8192];
        BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file), 8192);
        // The entry keeps the original file name, so the archive unpacks to notes.txt.
        zos.putNextEntry(new ZipEntry(file.getName()));
        int count;
        while ((count = origin.read(data)) != -1) {
            zos.write(data, 0, count);
        }
        origin.close();
        zos.flush();
        zos.closeEntry();
    }

}
