/*
 * Connects SpaceVideoActivity's view fields and click handling through butterknife. The
 * constructor looks up each required view in the source view, assigns the matching activity
 * fields, and gives clickable views a DebouncingOnClickListener that forwards to OnViewClicked.
 * unbind reverses all of this. The one-argument constructor searches the window's decor view, so
 * the content layout must already be set, or the required lookups throw.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class SpaceVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a second unbind is detected.
   */
  private SpaceVideoActivity target;

  /**
   * Each of these keeps a clicked view so that unbind can detach its listener later.
   */
  private View view7f0904d5;

  private View view7f09010c;

  private View view7f0903ed;

  private View view7f09010f;

  private View view7f090316;

  private View view7f09031b;

  public SpaceVideoActivity_ViewBinding(SpaceVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceVideoActivity_ViewBinding(final SpaceVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
    // second_ll is both stored in a field and bound to clicks; the description string names both,
    // so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.second_ll, "field 'second_ll' and method 'OnViewClicked'");
    target.second_ll = Utils.castView(view, R.id.second_ll, "field 'second_ll'", LinearLayout.class);
    view7f0904d5 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before passing
    // the view to OnViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.first_ll = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'first_ll'", LinearLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'OnViewClicked'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", ImageView.class);
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // permission_set_tv, bulk_manage_tv, ll_back and ll_more are bound for clicks only and get no
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.permission_set_tv, "method 'OnViewClicked'");
    view7f0903ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bulk_manage_tv, "method 'OnViewClicked'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'OnViewClicked'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpaceVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video_list = null;
    target.second_ll = null;
    target.first_ll = null;
    target.title_text = null;
    target.tv_right = null;
    target.btn_right = null;

    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
  }
}
