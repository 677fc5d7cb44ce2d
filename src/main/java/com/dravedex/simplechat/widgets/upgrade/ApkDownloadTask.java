/*
 * Downloads a file over HTTP GET on an AsyncTask worker thread and streams it into aaa.apk inside
 * the given folder, reporting whole-percent progress along the way. Progress and the final file or
 * null reach the Callback on the main thread through onProgressUpdate and onPostExecute. An
 * IOException is also posted to the main looper as onError. Set the callback before execute,
 * because any event fired while it is null is dropped.
 */
package com.dravedex.simplechat.widgets.upgrade;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the download off the main thread; takes the URL as the first argument and the folder to save
 * in as the second, and yields the saved file, or null when the download does not complete.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, File> {

    /**
     * Read from the worker thread on the error path and from the main thread everywhere else.
     */
    private Callback callback;

    @Override
    protected File doInBackground(String... strings) {
        // Only the URL is read here; the folder in strings[1] is read only after a 200 response.
        String downloadUrl = strings[0];
        File file;
        int count;
        HttpURLConnection conn = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30*1000);
            //从服务器那边读取数据超时时限
            conn.setReadTimeout(30*1000);
            conn.setDoInput(true);
            conn.connect();
            //检查连接是否成功
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                count = conn.getContentLength();
                in = new BufferedInputStream(conn.getInputStream());
                // The name is fixed, so each download to the same folder overwrites the previous
                // aaa.apk.
                file = new File(strings[1], "aaa.apk");
                out = new BufferedOutputStream(new FileOutputStream(file));
                // Bytes are copied in chunks of up to 4098; read returns -1 at the end of the
                // stream, which ends the loop.
                byte[] data = new byte[4098];
                int total = 0;
                int len = 0;
                int p = conn.getContentLength();
                int lastProgress = 0;
                while ((len = in.read(data)) > 0) {
                    out.write(data, 0, len);
                    total += len;
                    //当进度与上次一样时不做任何事
                    int progress = (int) (total * 1.0f / p * 100);
                    // With p = 4098 and total = 2049, progress is 50. A value is published only
                    // when the length is known and positive and the value differs from the last
                    // one, so each percent goes out at most once.
                    if (p > 0 && progress != lastProgress) {
                        publishProgress(progress);
                    }
                    lastProgress = progress;
                }
                // The finally block still closes both streams and the connection after this
                // return.
                out.flush();
                return file;
            }
        } catch (final IOException e) {
            e.printStackTrace();
            if (null != callback) {
                // doInBackground runs off the main thread, so onError is posted to the main
                // looper, and callback is checked again when the post runs.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (null != callback) { // 判断是否还有callback
                        callback.onError(e);
                    }
                });
            }
        } finally {
            // The output file is closed first, then the input stream, then the connection; close
            // failures are only logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                conn.disconnect();
            }
        }
        // 下载未成功时发出不带进度值的更新
        publishProgress();
        return null;
    }

    @Override
    protected void onPostExecute(File file) {
        if (null != callback) {
            callback.onFinish(file);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (null != callback && values.length > 0) {
            callback.onProgress(values[0]);
        }
    }

    /**
     * Returns this so that the call can be chained before execute.
     */
    public ApkDownloadTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void onProgress(int progress);

        void onFinish(File apkFile);

        void onError(Throwable t);
    }
}
