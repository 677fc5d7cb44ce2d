/*
 * Finds the three option rows of ChatBackGroundActivity in the given root and sends each row's
 * click to OnViewCliked, which tells them apart by view id. The row views are kept in fields so
 * unbind can detach their listeners.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ChatBackGroundActivity_ViewBinding implements Unbinder {
  private ChatBackGroundActivity target;

  private View setBgRelaView;

  private View albumSetRelaView;

  private View takePhotoRelaView;

  public ChatBackGroundActivity_ViewBinding(ChatBackGroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatBackGroundActivity_ViewBinding(final ChatBackGroundActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_bg_rela, "method 'OnViewCliked'");
    setBgRelaView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap does not open two choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_set_rela, "method 'OnViewCliked'");
    albumSetRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_rela, "method 'OnViewCliked'");
    takePhotoRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCliked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener removes the views' path to the activity through the captured target.
    setBgRelaView.setOnClickListener(null);
    setBgRelaView = null;
    albumSetRelaView.setOnClickListener(null);
    albumSetRelaView = null;
    takePhotoRelaView.setOnClickListener(null);
    takePhotoRelaView = null;
  }
}
