/*
 * Holds the list of URLs returned for an upload.
 */
package com.dravedex.simplechat.ui.user.components.bean;

import java.util.List;

public class FileUploadResult {
    public List<String> url;
}
