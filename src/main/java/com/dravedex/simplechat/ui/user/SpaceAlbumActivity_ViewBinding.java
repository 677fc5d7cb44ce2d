/*
 * Connects SpaceAlbumActivity's layout to its fields and its click handler. The constructor finds
 * the two status texts and two thumbnails by id, stores them in the activity's fields, then
 * attaches click listeners to the video and photo rows that forward to OnViewClicked. The row
 * views are kept so unbind can detach their listeners; unbind clears every field it set and may
 * run only once.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.SquareImageView;

public class SpaceAlbumActivity_ViewBinding implements Unbinder {
  private SpaceAlbumActivity target;

  private View videoLlView;

  private View picLlView;

  /**
   * The activity's window decor view is the lookup root, so the content layout must already be set
   * when this runs.
   */
  public SpaceAlbumActivity_ViewBinding(SpaceAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceAlbumActivity_ViewBinding(final SpaceAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must contain all four views.
    target.video_state_tv = Utils.findRequiredViewAsType(source, R.id.video_state_tv, "field 'video_state_tv'", TextView.class);
    target.pic_state_tv = Utils.findRequiredViewAsType(source, R.id.pic_state_tv, "field 'pic_state_tv'", TextView.class);
    target.album_img = Utils.findRequiredViewAsType(source, R.id.album_img, "field 'album_img'", SquareImageView.class);
    target.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", SquareImageView.class);
    view = Utils.findRequiredView(source, R.id.video_ll, "method 'OnViewClicked'");
    videoLlView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap opens one detail screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_ll, "method 'OnViewClicked'");
    picLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpaceAlbumActivity target = this.target;
    // The null check makes unbind one-shot: a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_state_tv = null;
    target.pic_state_tv = null;
    target.album_img = null;
    target.video_img = null;

    videoLlView.setOnClickListener(null);
    videoLlView = null;
    picLlView.setOnClickListener(null);
    picLlView = null;
  }
}
