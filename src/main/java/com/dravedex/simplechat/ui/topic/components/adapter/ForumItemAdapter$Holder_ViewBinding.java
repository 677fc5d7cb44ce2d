/*
 * Looks up each of the holder's row views by resource id and stores it in the matching field of
 * ForumItemAdapter.Holder, then clears those fields again on unbind. The constructor does every
 * lookup in one pass, so each field is set before the holder's own constructor goes on to use
 * picFrame. unbind works only once per binding: it nulls the stored target first and throws if
 * called again. The two field lists must name the same fields that Holder declares with @BindView.
 */
package com.dravedex.simplechat.ui.topic.components.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ForumItemAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it, and unbind clears it to null, which is how a
   * repeated unbind is detected.
   */
  private ForumItemAdapter.Holder target;

  public ForumItemAdapter$Holder_ViewBinding(ForumItemAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks under source for the id and casts the result to the given
    // class. ButterKnife throws if the view is absent or of another type, and the quoted field
    // name goes into that message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAdMark = Utils.findRequiredViewAsType(source, R.id.tvAdMark, "field 'tvAdMark'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.picFrame = Utils.findRequiredViewAsType(source, R.id.picFrame, "field 'picFrame'", FrameLayout.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tvArticleContent, "field 'tvArticleContent'", TextView.class);
    target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.ivMoreOperation, "field 'ivMoreOperation'", ImageView.class);
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tvAddFriend, "field 'tvAddFriend'", TextView.class);
    target.llResend = Utils.findRequiredViewAsType(source, R.id.llResend, "field 'llResend'", LinearLayout.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tvResend, "field 'tvResend'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tvPraise, "field 'tvPraise'", TextView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.llReward, "field 'llReward'", LinearLayout.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    // The views from here on make up the promoted-ad block and the feed-ad slot, which the adapter
    // shows or hides for each row.
    target.llPromoteContainer = Utils.findRequiredViewAsType(source, R.id.llPromoteContainer, "field 'llPromoteContainer'", LinearLayout.class);
    target.ivAdCover = Utils.findRequiredViewAsType(source, R.id.ivAdCover, "field 'ivAdCover'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
    target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tvAdPrice, "field 'tvAdPrice'", TextView.class);
    target.tvOpenBtn = Utils.findRequiredViewAsType(source, R.id.tvOpenBtn, "field 'tvOpenBtn'", TextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'flAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the holder is cleared. A
    // second call then reads null and throws instead of clearing twice.
    ForumItemAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference the constructor stored is dropped here, in the same order it was set.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvDate = null;
    target.tvAdMark = null;
    target.tvTitle = null;
    target.picFrame = null;
    target.tvArticleContent = null;
    target.ivMoreOperation = null;
    target.tvAddFriend = null;
    target.llResend = null;
    target.tvResend = null;
    target.llComment = null;
    target.tvComment = null;
    target.llPraise = null;
    target.tvPraise = null;
    target.llReport = null;
    target.tvReport = null;
    target.llReward = null;
    target.tvReward = null;
    target.llPromoteContainer = null;
    target.ivAdCover = null;
    target.tvAdTitle = null;
    target.tvAdPrice = null;
    target.tvOpenBtn = null;
    target.flAdContainer = null;
  }
}
