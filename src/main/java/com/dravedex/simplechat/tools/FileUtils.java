package com.dravedex.simplechat.tools;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Files handed to other apps (e.g. the camera) go through the app's FileProvider.
 */
public class FileUtils {

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.dravedex.simplechat.FileProvider", file);
    }
}
