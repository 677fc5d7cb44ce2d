/*
 * Ties the activity's annotated fields and its click handler to the inflated views by id. The
 * constructor looks up each required view, casts it to the field's type and stores it on the
 * target. Seven views also get a debouncing listener that forwards to OnViewClicked, and the
 * binding keeps its own handle to each so unbind can remove it. unbind clears every field and
 * listener and may run only once.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.utils.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.titlebar.TitleBar;

public class PersonHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a second unbind is detected.
   */
  private PersonHomePageActivity target;

  /**
   * Kept only so unbind can detach listeners. applt_tv, person_show_tv and back_ll have no field
   * on the activity, so these are their only handles.
   */
  private View addFriendTvView;
  private View focusTvView;
  private View editRemarkImageView;
  private View blackImgView;
  private View apltTvView;
  private View personShowTvView;
  private View backLlView;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's view
   * tree.
   */
  public PersonHomePageActivity_ViewBinding(PersonHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonHomePageActivity_ViewBinding(final PersonHomePageActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that both fills a field and receives a listener.
    View view;
    // Throws when the id is missing or the view is of another type, using the description string
    // in the message, instead of leaving the field null.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", ViewPager.class);
    target.app_layout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'app_layout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.add_friend_tv, "field 'add_friend_tv' and method 'OnViewClicked'");
    target.add_friend_tv = Utils.castView(view, R.id.add_friend_tv, "field 'add_friend_tv'", TextView.class);
    addFriendTvView = view;
    // The debouncing listener ignores clicks that follow an accepted click until it re-enables
    // itself, so a fast double tap reaches OnViewClicked once. p0 is the clicked view, which the
    // handler's switch on getId needs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.nick_name_tv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nick_name_tv'", TextView.class);
    target.person_describle_tv = Utils.findRequiredViewAsType(source, R.id.person_describle_tv, "field 'person_describle_tv'", TextView.class);
    target.permission_ll = Utils.findRequiredViewAsType(source, R.id.permission_ll, "field 'permission_ll'", LinearLayout.class);
    target.without_permission_ll = Utils.findRequiredViewAsType(source, R.id.without_permission_ll, "field 'without_permission_ll'", LinearLayout.class);
    target.sexage_tv = Utils.findRequiredViewAsType(source, R.id.sexage_tv, "field 'sexage_tv'", TextView.class);
    target.phone_number_tv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phone_number_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.zan_count_tv = Utils.findRequiredViewAsType(source, R.id.zan_count_tv, "field 'zan_count_tv'", TextView.class);
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleBarTitle, "field 'tvTitleBarTitle'", TextView.class);
    target.focus_count_tv = Utils.findRequiredViewAsType(source, R.id.focus_count_tv, "field 'focus_count_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.focus_tv, "field 'focus_tv' and method 'OnViewClicked'");
    target.focus_tv = Utils.castView(view, R.id.focus_tv, "field 'focus_tv'", TextView.class);
    focusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_remark_image, "field 'edit_remark_image' and method 'OnViewClicked'");
    target.edit_remark_image = Utils.castView(view, R.id.edit_remark_image, "field 'edit_remark_image'", ImageView.class);
    editRemarkImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // root must be bound because onOffsetChanged recolors it on every header scroll.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.black_img, "field 'black_img' and method 'OnViewClicked'");
    target.black_img = Utils.castView(view, R.id.black_img, "field 'black_img'", ImageView.class);
    blackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The refresh layout is bound here, and init later attaches the pull listener to it.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // Listener-only binding; the description names just the method because no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.applt_tv, "method 'OnViewClicked'");
    apltTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_show_tv, "method 'OnViewClicked'");
    personShowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'OnViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then the field is nulled before any clearing, so a repeated call
    // hits the exception at once.
    PersonHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.magicIndicator = null;
    target.vp_fragment = null;
    target.app_layout = null;
    target.titleBar = null;
    target.bg_img = null;
    target.head_img = null;
    target.add_friend_tv = null;
    target.nick_name_tv = null;
    target.person_describle_tv = null;
    target.permission_ll = null;
    target.without_permission_ll = null;
    target.sexage_tv = null;
    target.phone_number_tv = null;
    target.location_tv = null;
    target.rv_list = null;
    target.zan_count_tv = null;
    target.tvTitleBarTitle = null;
    target.focus_count_tv = null;
    target.focus_tv = null;
    target.edit_remark_image = null;
    target.root = null;
    target.black_img = null;
    target.smartRefresh = null;

    // Removing each listener drops the anonymous listener, which holds the target, from the view.
    addFriendTvView.setOnClickListener(null);
    addFriendTvView = null;
    focusTvView.setOnClickListener(null);
    focusTvView = null;
    editRemarkImageView.setOnClickListener(null);
    editRemarkImageView = null;
    blackImgView.setOnClickListener(null);
    blackImgView = null;
    apltTvView.setOnClickListener(null);
    apltTvView = null;
    personShowTvView.setOnClickListener(null);
    personShowTvView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
