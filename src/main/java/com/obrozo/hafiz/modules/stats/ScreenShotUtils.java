/*
 * Renders a View into an RGB_565 bitmap and writes it as a PNG file at a given path.
 * saveScreenShot first checks that external storage is mounted, creates a missing parent folder
 * and the file, and then passes the drawn bitmap to savePic, which writes the PNG and recycles the
 * bitmap. Each failure is logged and reported as false instead of being thrown, apart from
 * drawing, which runs outside the try block.
 */
package com.obrozo.hafiz.modules.stats;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 讲屏幕内容保存为图片
 */
public class ScreenShotUtils {

    /**
     * 保存到sdcard，保存后回收bitmap
     */
    private static boolean savePic(Bitmap b, String strFileName) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The bitmap is recycled on the success path and on both failure paths, so callers
            // must not use it after this call.
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    }

    /**
     * 截取view并保存为png文件
     */
    public static boolean saveScreenShot(View v1, String filePath) {
        try {
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);   // 判断sd卡是否存在
            if (sdCardExist) {
                File copyFile = new File(filePath);
                // An existing file is left in place and later truncated and overwritten by
                // savePic's FileOutputStream.
                if (!copyFile.exists()) {
                    // A path with no parent folder makes getParentFile return null; the exception
                    // thrown on the next line is caught below and yields false.
                    File filelogFolder = copyFile.getParentFile();
                    // Both branches create the file; they differ only in whether the parent folder
                    // has to be made first.
                    if (!filelogFolder.exists()) {
                        boolean isFolderCreated = filelogFolder.mkdirs();
                        if (!isFolderCreated) {
                            Log.w("ScreenShotUtils", "Folder create failed");
                            return false;
                        } else {
                            Log.v("ScreenShotUtils", "Folder create success");
                            boolean isFileCreated = copyFile.createNewFile();
                            if (!isFileCreated) {
                                Log.w("ScreenShotUtils", "file create failed");
                                return false;
                            } else {
                                Log.v("ScreenShotUtils", "file create success");
                            }
                        }
                    } else {
                        boolean isFileCreated = copyFile.createNewFile();
                        if (!isFileCreated) {
                            Log.w("ScreenShotUtils", "file create failed");
                            return false;
                        } else {
                            Log.v("ScreenShotUtils", "file create success");
                        }
                    }
                }
            } else {
                Log.e("ScreenShotUtils", "sdcard not found");
                return false;
            }
        } catch (Exception e) {
            Log.e("ScreenShotUtils", "copy failed");
            e.printStackTrace();
            return false;
        }
        // Drawing happens only after the file exists, using the view's current width and height,
        // so the view must already be laid out.
        return savePic(drawViewToBitmap(v1), filePath);
    }

    /**
     * 通过view Bitmap图像
     *
     * @param view
     * @return Bitmap
     */
    public static Bitmap drawViewToBitmap(View view) {
        // A view with zero width or height makes createBitmap throw. RGB_565 stores 16 bits per
        // pixel and no alpha, so transparent areas are not kept.
        Bitmap mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas bitmapCanvas = new Canvas(mBitmap);
        view.draw(bitmapCanvas);
        return mBitmap;
    }

}
