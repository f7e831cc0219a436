package com.quavavel.ob2s2.data;

import com.example.obs.applibrary.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Files the app keeps in its own folder.
 */
public class FileManager {

    public static File getAppFile() {
        return BaseApplication.getApplication().getFilesDir();
    }

    /**
     * Where the JSON file downloaded from path is kept: its file name under dir.
     */
    public static File getJsonFile(String path, String dir) {
        File folder = new File(getAppFile(), dir);
        folder.mkdirs();
        return new File(folder, path.substring(path.lastIndexOf('/') + 1));
    }

    /**
     * The file's text, "" when it can't be read.
     */
    public static String getJson(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
