/*
 * Binds ForumPostActivity's annotated fields to their views in the layout and routes each
 * clickable view to its handler method. The constructor looks up every required view under the
 * given root and assigns it to the activity. For views with click handlers, it also keeps its own
 * reference so the listener can be detached later. unbind reverses all of this exactly once,
 * nulling the activity's fields and detaching the listeners.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class ForumPostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private ForumPostActivity target;

  /**
   * The clickable views are kept here, separately from the activity's fields, so unbind can detach
   * their listeners even though some of them, such as flRemoveVideo, have no field in the
   * activity.
   */
  private View tvPostView;

  private View ivChoosePictureView;

  private View ivChooseVideoView;

  private View flRemoveVideoView;

  private View flChooseTopicView;

  private View ivPromoteCloseView;

  private View tvPromoteView;

  private View llRewardContainerView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public ForumPostActivity_ViewBinding(ForumPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumPostActivity_ViewBinding(final ForumPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the ID is missing or the view has a different class; the
    // quoted text names the field for that error.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // Views that are both a field and a click target are looked up once. They are then cast to the
    // field's type and given the listener.
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'tvPost'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
    tvPostView = view;
    // DebouncingOnClickListener forwards to doClick while filtering rapid repeated clicks, so a
    // double tap on post does not submit twice through this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPost();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    target.ivVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.ivVideoThumbnail, "field 'ivVideoThumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivChoosePicture, "field 'ivChoosePicture' and method 'ivChoosePicture'");
    target.ivChoosePicture = Utils.castView(view, R.id.ivChoosePicture, "field 'ivChoosePicture'", ImageView.class);
    ivChoosePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivChoosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChooseVideo, "field 'ivChooseVideo' and method 'ivChooseVideo'");
    target.ivChooseVideo = Utils.castView(view, R.id.ivChooseVideo, "field 'ivChooseVideo'", ImageView.class);
    ivChooseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivChooseVideo();
      }
    });
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'rvTopics'", RecyclerView.class);
    target.llPromoteContainer = Utils.findRequiredViewAsType(source, R.id.llPromoteContainer, "field 'llPromoteContainer'", LinearLayout.class);
    target.ivEnableReward = Utils.findRequiredViewAsType(source, R.id.ivEnableReward, "field 'ivEnableReward'", ImageView.class);
    target.ivAdCover = Utils.findRequiredViewAsType(source, R.id.ivAdCover, "field 'ivAdCover'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
    target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tvAdPrice, "field 'tvAdPrice'", TextView.class);
    // These views carry only a handler and no field, so they are looked up without casting, and
    // only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.flRemoveVideo, "method 'flRemoveVideo'");
    flRemoveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flRemoveVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.flChooseTopic, "method 'chooseTopic'");
    flChooseTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPromoteClose, "method 'ivPromoteClose'");
    ivPromoteCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPromoteClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPromote, "method 'tvPromote'");
    tvPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPromote();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRewardContainer, "method 'llRewardContainer'");
    llRewardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llRewardContainer();
      }
    });
  }

  /**
   * Run at most once: a second call throws IllegalStateException because target has already been
   * cleared.
   */
  @Override
  public void unbind() {
    ForumPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are, so the binding no longer holds on to
    // the activity.
    this.target = null;

    target.stateLayout = null;
    target.etContent = null;
    target.tvPost = null;
    target.recyclerView = null;
    target.flVideoContainer = null;
    target.ivVideoThumbnail = null;
    target.ivChoosePicture = null;
    target.ivChooseVideo = null;
    target.rvTopics = null;
    target.llPromoteContainer = null;
    target.ivEnableReward = null;
    target.ivAdCover = null;
    target.tvAdTitle = null;
    target.tvAdPrice = null;

    // Detaching each listener removes the anonymous classes that captured target, so the views no
    // longer reach the activity.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    ivChoosePictureView.setOnClickListener(null);
    ivChoosePictureView = null;
    ivChooseVideoView.setOnClickListener(null);
    ivChooseVideoView = null;
    flRemoveVideoView.setOnClickListener(null);
    flRemoveVideoView = null;
    flChooseTopicView.setOnClickListener(null);
    flChooseTopicView = null;
    ivPromoteCloseView.setOnClickListener(null);
    ivPromoteCloseView = null;
    tvPromoteView.setOnClickListener(null);
    tvPromoteView = null;
    llRewardContainerView.setOnClickListener(null);
    llRewardContainerView = null;
  }
}
