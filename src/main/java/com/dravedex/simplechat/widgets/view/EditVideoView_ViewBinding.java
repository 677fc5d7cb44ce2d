/*
 * Ties EditVideoView's cover image to an inflated layout and routes clicks on the confirm image
 * and the video area to their handlers; unbind removes both listeners and clears the field.
 * Missing or wrongly typed ids make the required-view helpers fail with the field or method name.
 */
package com.dravedex.simplechat.widgets.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class EditVideoView_ViewBinding implements Unbinder {
  private EditVideoView target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f090294;

  private View view7f090407;

  public EditVideoView_ViewBinding(EditVideoView target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivConfirm, "method 'ivConfirm'");
    view7f090294 = view;
    // Debouncing drops a tap that follows right after another, so confirm does not call the
    // callback twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_video_rela, "method 'play_video_rela'");
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play_video_rela();
      }
    });
  }

  @Override
  public void unbind() {
    EditVideoView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;

    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
  }
}
