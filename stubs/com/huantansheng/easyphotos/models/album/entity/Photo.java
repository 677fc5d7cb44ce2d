// Stand-in for EasyPhotos: the album lists the device images from MediaStore and hands back the chosen ones; the camera hands back nothing.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String name;
    public Uri uri;
    public String path;

    public Photo(String name, Uri uri, String path) {
        this.name = name;
        this.uri = uri;
        this.path = path;
    }
}
