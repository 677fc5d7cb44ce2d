package com.dravedex.simplechat.widgets.utils;

/**
 * Content type of the files handed to uploadFiles.
 */
public enum MIMEConstant {
    Image("image/*"),
    Video("video/*");

    public final String mime;

    MIMEConstant(String mime) {
        this.mime = mime;
    }
}
