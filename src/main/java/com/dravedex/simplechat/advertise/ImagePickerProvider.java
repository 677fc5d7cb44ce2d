/*
 * Subclasses FileProvider unchanged, adding no behavior of its own.
 */
package com.dravedex.simplechat.advertise;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
