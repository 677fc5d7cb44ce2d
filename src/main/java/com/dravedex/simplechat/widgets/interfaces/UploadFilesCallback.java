package com.dravedex.simplechat.widgets.interfaces;

import java.util.List;

/**
 * Receives the server paths of files that uploadFiles sent, in the order they were given.
 */
public interface UploadFilesCallback {
    void onUploadedFiles(List<String> paths);
}
