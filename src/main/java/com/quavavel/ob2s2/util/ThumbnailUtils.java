/*
 * Writes a bitmap as a full-quality JPEG into the public Pictures folder and then tells the media
 * scanner about the file. Any exception, including missing storage access, is printed and gives
 * false.
 */
package com.quavavel.ob2s2.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ThumbnailUtils {

    /**
     * 保存图片到相册(Pictures 目录)并通知媒体库; 失败(如没有存储权限)返回 false
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // The name is the current time in milliseconds, so each save gets its own file, for
            // example 1700000000000.jpg.
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            }
            // The scan broadcast makes the new file show in gallery apps, and it is sent only
            // after the stream has closed.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
