/*
 * Binds ForumVideoPlayActivity's single player field to the layout view with ID video_play,
 * failing if that view is missing or of another class. unbind clears the field and can run only
 * once.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.video.LandLayoutVideo;

public class ForumVideoPlayActivity_ViewBinding implements Unbinder {
  private ForumVideoPlayActivity target;

  public ForumVideoPlayActivity_ViewBinding(ForumVideoPlayActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public ForumVideoPlayActivity_ViewBinding(ForumVideoPlayActivity target, View source) {
    this.target = target;

    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", LandLayoutVideo.class);
  }

  @Override
  public void unbind() {
    ForumVideoPlayActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_play = null;
  }
}
