/*
 * Wires ShareAppActivity's eight image fields to views in its layout and routes clicks on the five
 * share icons to the matching handler methods. Each clickable view is also kept in a field of its
 * own, so unbind can remove its listener after the target's fields have been nulled. When only the
 * activity is given, lookup uses its window's decor view. Lookup throws if an id is missing or its
 * view is not an ImageView.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ShareAppActivity target;

  /**
   * Kept apart from the target's fields, which unbind nulls first, so the listeners can still be
   * detached afterwards.
   */
  private View ivWeiboView;
  private View ivWechatView;
  private View ivQQView;
  private View ivFriendCircleView;
  private View ivQZoneView;

  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found by id first and then cast, so one lookup
    // serves both the field and its listener.
    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.ivMenuBackground = Utils.findRequiredViewAsType(source, R.id.ivMenuBackground, "field 'ivMenuBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivWeibo, "field 'ivWeibo' and method 'ivWeibo'");
    target.ivWeibo = Utils.castView(view, R.id.ivWeibo, "field 'ivWeibo'", ImageView.class);
    ivWeiboView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so rapid taps on these icons collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechat, "field 'ivWechat' and method 'ivWechat'");
    target.ivWechat = Utils.castView(view, R.id.ivWechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQQ, "field 'ivQQ' and method 'ivQQ'");
    target.ivQQ = Utils.castView(view, R.id.ivQQ, "field 'ivQQ'", ImageView.class);
    ivQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFriendCircle, "field 'ivFriendCircle' and method 'ivFriendCircle'");
    target.ivFriendCircle = Utils.castView(view, R.id.ivFriendCircle, "field 'ivFriendCircle'", ImageView.class);
    ivFriendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivFriendCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQZone, "field 'ivQZone' and method 'ivQZone'");
    target.ivQZone = Utils.castView(view, R.id.ivQZone, "field 'ivQZone'", ImageView.class);
    ivQZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivQZone();
      }
    });
    // ivClose gets no click binding here; the activity only animates it.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    // Calling unbind twice throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivMenuBackground = null;
    target.ivWeibo = null;
    target.ivWechat = null;
    target.ivQQ = null;
    target.ivFriendCircle = null;
    target.ivQZone = null;
    target.ivClose = null;

    // Removing the listeners ends their hold on the activity, which each of them reaches through
    // the final target.
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQQView.setOnClickListener(null);
    ivQQView = null;
    ivFriendCircleView.setOnClickListener(null);
    ivFriendCircleView = null;
    ivQZoneView.setOnClickListener(null);
    ivQZoneView = null;
  }
}
