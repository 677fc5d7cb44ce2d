/*
 * Looks up the nine views that ForumCommentHolder declares with @BindView and assigns them to its
 * fields, then sets them all to null on unbind. The constructor must finish before the holder uses
 * any view, and unbind can succeed only once.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ForumCommentHolder_ViewBinding implements Unbinder {
  private ForumCommentHolder target;

  @UiThread
  public ForumCommentHolder_ViewBinding(ForumCommentHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing from the row layout or the
    // view has another class, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'flAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ForumCommentHolder target = this.target;
    // target is set to null right after this check, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to its views once it is unbound.
    target.recyclerView = null;
    target.ivAvatar = null;
    target.ivComment = null;
    target.ivPraise = null;
    target.tvPraiseCount = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.tvDate = null;
    target.flAdContainer = null;
  }
}
