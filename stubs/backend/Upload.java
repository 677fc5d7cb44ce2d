// Backend stand-in (the app's server is not available): one file part of a multipart request.
package backend;

public final class Upload {
    public final String field;
    public final String filename;
    public final String contentType;
    public final byte[] data;

    public Upload(String field, String filename, String contentType, byte[] data) {
        this.field = field;
        this.filename = filename;
        this.contentType = contentType;
        this.data = data;
    }
}
