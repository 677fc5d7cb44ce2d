/*
 * ButterKnife binding for ShareDialog's item view holder. The constructor fills ivIcon and tvTitle
 * from the item view and fails if either id is missing or has a different view type; unbind clears
 * both.
 */
package com.dravedex.simplechat.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ShareDialog$Builder$ShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareDialog.Builder.ShareAdapter.ViewHolder target;

  public ShareDialog$Builder$ShareAdapter$ViewHolder_ViewBinding(
      ShareDialog.Builder.ShareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDialog.Builder.ShareAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
