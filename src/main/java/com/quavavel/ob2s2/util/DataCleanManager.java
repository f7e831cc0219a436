/*
 * Empties the app's internal and external cache directories, keeping the directories themselves.
 */
package com.quavavel.ob2s2.util;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * 清除内部与外部缓存目录(/data/data/包名/cache 与 Android/data/包名/cache)下的文件
     */
    public static void cleanApplicationData(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // A null directory, as when no external cache is available, or a plain file is skipped.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Sub-directories are emptied first because delete only removes an empty directory; a
            // failed delete is ignored.
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
