/*
 * Builds system intents that capture a photo into a given Uri or crop an image, then launches
 * them. Results come back to the calling activity's onActivityResult under the supplied request
 * code. Both crop variants share cropIntent and differ only in whether the aspect ratio is fixed.
 */
package com.example.obs.applibrary.application;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 调用系统相机和裁剪
 */
public class SystemServiceHelper {

    public static void openCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The write grant lets the camera app store the picture in the output Uri supplied by this
        // app.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 按输出宽高比例裁剪(如头像)
     */
    public static void openImageCROP(Activity activity, int width, int height, Uri input, Uri output, int requestCode) {
        Intent intent = cropIntent(width, height, input, output);
        // Ties the selection to the output shape, e.g. 200 x 200 gives a square frame.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 自由裁剪(如截图)
     */
    public static void openImageCROP2(Activity activity, int width, int height, Uri input, Uri output, int requestCode) {
        activity.startActivityForResult(cropIntent(width, height, input, output), requestCode);
    }

    private static Intent cropIntent(int width, int height, Uri input, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        // The crop activity reads the input Uri and writes the output Uri, so it needs both
        // grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false, the result is written to the EXTRA_OUTPUT Uri instead of being
        // carried back in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }
}
