/*
 * Downloads one JSON file on a new thread and reports the result once it is done. finish and
 * setmListener are synchronized on the instance and both call deliver, so a listener set before or
 * after completion gets the result. The callback runs on the download thread or on the thread
 * calling setmListener. The file is written to a .tmp sibling and renamed into place, so the
 * target path receives only a finished download.
 */
package com.quavavel.ob2s2.util;

import com.quavavel.ob2s2.config.UrlConfig;
import com.quavavel.ob2s2.data.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载 JSON 文件到 FileManager 的目录; 在后台线程下载, 结果通过 Listener 回调: 下载结束时,
 * 或下载已结束时在 setmListener 里, 所以 start 之后再设置的 Listener 也会收到
 */
public class DownLoadUtils {

    private Listener mListener;
    private File mFile;
    private boolean mDone;

    /**
     * Setting a listener after completion delivers at once, and each such call delivers again.
     */
    public synchronized void setmListener(Listener listener) {
        this.mListener = listener;
        if (mDone) {
            deliver();
        }
    }

    public void startDownloadJson(String path) {
        startDownloadJson(path, "");
    }

    /**
     * path 为完整地址或相对 UrlConfig.host 的路径, 保存为 dir 下同名文件
     */
    public void startDownloadJson(String path, String dir) {
        new Thread(() -> {
            File file = FileManager.getJsonFile(path, dir);
            File temp = new File(file.getPath() + ".tmp");
            try {
                String url = path.startsWith("http://") || path.startsWith("https://") ? path : UrlConfig.host + path;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Any status other than 200 counts as failure, before anything is written.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    fail();
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                connection.disconnect();
                // A failed rename removes the .tmp file and reports failure.
                if (!temp.renameTo(file)) {
                    temp.delete();
                    fail();
                    return;
                }
                finish(file);
            } catch (Exception e) {
                e.printStackTrace();
                temp.delete();
                fail();
            }
        }).start();
    }

    private void fail() {
        finish(null);
    }

    /**
     * Records the result under the lock; a null mFile means failure.
     */
    private synchronized void finish(File file) {
        mFile = file;
        mDone = true;
        deliver();
    }

    private void deliver() {
        if (mListener == null) {
            return;
        }
        if (mFile != null) {
            mListener.onSuccessListener(mFile);
        } else {
            mListener.onFail();
        }
    }

    public interface Listener {
        void onSuccessListener(File file);

        void onFail();
    }
}
