/*
 * Fills CropPhotoActivity's crop view and title bar from the given root, or from the activity's
 * decor view with the one-argument constructor. unbind clears both fields.
 */
package com.dravedex.simplechat.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.privirix.core.widgets.titlebar.TitleBar;

public class CropPhotoActivity_ViewBinding implements Unbinder {
  private CropPhotoActivity target;

  @UiThread
  public CropPhotoActivity_ViewBinding(CropPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropPhotoActivity_ViewBinding(CropPhotoActivity target, View source) {
    this.target = target;

    // Both views are required and are looked up by id and checked against the given type.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropPhotoActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.titleBar = null;
  }
}
