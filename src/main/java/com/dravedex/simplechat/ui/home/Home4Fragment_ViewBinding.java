/*
 * Connects Home4Fragment's annotated fields and click methods to the views of an inflated layout,
 * and later detaches them. The constructor looks up each required view by id and casts it to the
 * field's type. For the avatar, background, nickname and signature views it also installs a
 * DebouncingOnClickListener that calls a method on the fragment; three of those four call
 * ivAvatar. unbind clears the fields and removes the listeners, and it can succeed only once per
 * binding.
 */
package com.dravedex.simplechat.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.privirix.core.widgets.DataStateLayout;

public class Home4Fragment_ViewBinding implements Unbinder {
  private Home4Fragment target;

  /**
   * These hold the four clickable views so that unbind can detach their listeners after the
   * fragment's fields have been set to null.
   */
  private View view7f09028a;

  private View view7f0906ad;

  private View view7f0902a0;

  private View view7f0906d9;

  public Home4Fragment_ViewBinding(final Home4Fragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws rather than returning null when the id is
    // missing or the view has another type, and puts the quoted description in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'ivAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPersonalBg, "field 'ivPersonalBg' and method 'ivPersonalBg'");
    target.ivPersonalBg = Utils.castView(view, R.id.ivPersonalBg, "field 'ivPersonalBg'", ImageView.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPersonalBg();
      }
    });
    // The nickname and signature views call ivAvatar too, so tapping either one runs the same
    // profile flow as tapping the avatar.
    view = Utils.findRequiredView(source, R.id.tvNickname, "field 'tvNickname' and method 'ivAvatar'");
    target.tvNickname = Utils.castView(view, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    view7f0906ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'ivAvatar'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    view7f0906d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAvatar();
      }
    });
    target.ivRealNameCertified = Utils.findRequiredViewAsType(source, R.id.ivRealNameCertified, "field 'ivRealNameCertified'", ImageView.class);
  }

  @Override
  public void unbind() {
    Home4Fragment target = this.target;
    // A second call to unbind throws here instead of touching views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.stateLayout = null;
    target.recyclerView = null;
    target.ivAvatar = null;
    target.ivPersonalBg = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.ivRealNameCertified = null;

    // Removing the listeners means these views no longer keep a reference back to the fragment
    // through their click handlers.
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0906ad.setOnClickListener(null);
    view7f0906ad = null;
    view7f0906d9.setOnClickListener(null);
    view7f0906d9 = null;
  }
}
