/*
 * The ButterKnife view binder for CommentDetailsSheetDialog. It finds each bound view by ID under
 * a root view and assigns it to the dialog's field; unbind() sets those fields back to null. The
 * one-argument constructor uses the window's decor view as the root, which holds the content set
 * through setContentView.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.titlebar.TitleBar;

public class CommentDetailsSheetDialog_ViewBinding implements Unbinder {
  private CommentDetailsSheetDialog target;

  @UiThread
  public CommentDetailsSheetDialog_ViewBinding(CommentDetailsSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsSheetDialog_ViewBinding(CommentDetailsSheetDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not found or the view has another type. The
    // description string goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsSheetDialog target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.tvDate = null;
    target.llContainer = null;
  }
}
