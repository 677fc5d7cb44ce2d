// Stand-in for EasyPhotos: the album lists the device images from MediaStore and hands back the chosen ones; the camera hands back nothing.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the album's thumbnails. */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
