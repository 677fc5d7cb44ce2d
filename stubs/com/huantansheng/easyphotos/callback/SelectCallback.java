// Stand-in for EasyPhotos: the album lists the device images from MediaStore and hands back the chosen ones; the camera hands back nothing.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** Nothing was chosen. */
    public void onCancel() {
    }
}
