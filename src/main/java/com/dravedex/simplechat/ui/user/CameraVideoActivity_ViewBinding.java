/*
 * Looks up the JCameraView by id in the given root and stores it in the activity's jCameraView
 * field; unbind nulls that field and refuses a second call.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.dravedex.simplechat.R;

public class CameraVideoActivity_ViewBinding implements Unbinder {
  private CameraVideoActivity target;

  public CameraVideoActivity_ViewBinding(CameraVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraVideoActivity_ViewBinding(CameraVideoActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the activity's field is touched.
    CameraVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
