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
 * 下载 JSON 文件到 FileManager 的目录; 在后台线程下载, 结果通过 Listener 回调(后台线程)
 */
public class DownLoadUtils {

    private volatile Listener mListener;

    public void setmListener(Listener listener) {
        this.mListener = listener;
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
                if (connection.getResponseCode() != 200) {
                    connection.disconnect();
                    fail();
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                connection.disconnect();
                if (!temp.renameTo(file)) {
                    temp.delete();
                    fail();
                    return;
                }
                if (mListener != null) {
                    mListener.onSuccessListener(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                temp.delete();
                fail();
            }
        }).start();
    }

    private void fail() {
        if (mListener != null) {
            mListener.onFail();
        }
    }

    public interface Listener {
        void onSuccessListener(File file);

        void onFail();
    }
}
