/*
 * Wraps an OkHttp MultipartBody behind a private constructor, so only create() builds one, and
 * passes contentType, contentLength and writeTo straight to it.
 */
package org.privirix.core.network.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A multipart form body holding the given files, each as a "file[]" part of the given MIME type.
 */
public class FileReqParams extends RequestBody {

    private final MultipartBody body;

    private FileReqParams(MultipartBody body) {
        this.body = body;
    }

    /**
     * Files are read when the body is written, not here, so each must still exist at send time. An
     * empty list makes MultipartBody.Builder.build() throw IllegalStateException, because a
     * multipart body needs at least one part.
     */
    public static FileReqParams create(List<File> files, String mime) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType type = MediaType.parse(mime);
        for (File file : files) {
            builder.addFormDataPart("file[]", file.getName(), RequestBody.create(type, file));
        }
        return new FileReqParams(builder.build());
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
