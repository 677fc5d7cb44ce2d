// Stand-in for the Qiniu Android SDK: no Qiniu cloud here; uploads go to the backend stand-in's qiniuUpload endpoint.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;
import org.privirix.core.network.RetrofitUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Sends each file as a multipart POST (fields file, key, token and the options' params) to
 * {simplechat.server}qiniuUpload, reporting progress and completing with the reply's data (which
 * holds the key) on the main thread.
 */
public final class UploadManager {
    private final OkHttpClient client;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Only the two timeouts are read from the configuration; the zone is never used, whereas the
     * Qiniu SDK picks its upload host from it.
     */
    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        executor.execute(() -> {
            ResponseInfo info;
            JSONObject data = null;
            try {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), new ProgressBody(file, key, opts));
                if (key != null) body.addFormDataPart("key", key);
                if (token != null) body.addFormDataPart("token", token);
                for (Map.Entry<String, String> param : opts.params.entrySet()) {
                    body.addFormDataPart(param.getKey(), param.getValue());
                }
                Request request = new Request.Builder().url(RetrofitUtil.serverUrl() + "qiniuUpload").post(body.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        info = new ResponseInfo(response.code(), text);
                    } else {
                        JSONObject envelope = new JSONObject(text);
                        // Success needs both an HTTP success and a JSON envelope whose code is
                        // 200. The handler then gets the envelope's data object rather than the
                        // whole reply body, which is what the Qiniu SDK passes.
                        if (envelope.optInt("code") == 200) {
                            data = envelope.optJSONObject("data");
                            info = new ResponseInfo(200, null);
                        } else {
                            info = new ResponseInfo(response.code(), envelope.optString("msg"));
                        }
                    }
                }
            } catch (CancelledException e) {
                info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user");
            } catch (Exception e) {
                // Every other failure, such as a missing file or an unparsable reply, becomes
                // NetworkError here, where the Qiniu SDK gives such cases codes of their own.
                info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage()));
            }
            final ResponseInfo result = info;
            final JSONObject response = data;
            main.post(() -> completionHandler.complete(key, result, response));
        });
    }

    private static final class CancelledException extends InterruptedIOException {
    }

    /** The file's bytes, telling the progress handler how far it got and stopping when cancelled. */
    private final class ProgressBody extends RequestBody {
        private final File file;
        private final String key;
        private final UploadOptions options;

        ProgressBody(File file, String key, UploadOptions options) {
            this.file = file;
            this.key = key;
            this.options = options;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(options.mimeType);
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = Math.max(1, file.length());
            long sent = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        throw new CancelledException();
                    }
                    sink.write(buffer, 0, n);
                    sent += n;
                    report(sent / (double) total);
                }
            }
            // An empty file is still sent and reported as complete, while the Qiniu SDK refuses a
            // zero-size file with an error.
            if (sent == 0) report(1.0);
        }

        private void report(final double percent) {
            final UpProgressHandler handler = options.progressHandler;
            if (handler != null) main.post(() -> handler.progress(key, percent));
        }
    }
}
