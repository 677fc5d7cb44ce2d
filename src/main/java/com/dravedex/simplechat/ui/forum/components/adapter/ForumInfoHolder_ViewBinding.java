/*
 * Binds the views of a forum item layout to the matching fields of a ForumInfoHolder, and later
 * clears them. The constructor looks up each view by id under the given source view and writes it
 * into the holder. ButterKnife's findRequiredViewAsType fails with an exception naming the field
 * if the id is missing or the view has another type. unbind nulls the same fields so the holder
 * stops referencing the views. It must follow the constructor and may run only once, since a
 * second call finds target already null and throws.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ForumInfoHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; set by the constructor and reset to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private ForumInfoHolder target;

    public ForumInfoHolder_ViewBinding(ForumInfoHolder target, View source) {
        this.target = target;

        // Each lookup is required, so the inflated layout must contain every one of these ids.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tvAddFriend, "field 'tvAddFriend'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.llPraise = Utils.findRequiredViewAsType(source, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
        target.picFrame = Utils.findRequiredViewAsType(source, R.id.picFrame, "field 'picFrame'", FrameLayout.class);
        target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
        target.ivVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.ivVideoThumbnail, "field 'ivVideoThumbnail'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tvResendCount = Utils.findRequiredViewAsType(source, R.id.tvResendCount, "field 'tvResendCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
        target.tvReportCount = Utils.findRequiredViewAsType(source, R.id.tvReportCount, "field 'tvReportCount'", TextView.class);
        target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tvRewardCount, "field 'tvRewardCount'", TextView.class);
        target.llPromoteContainer = Utils.findRequiredViewAsType(source, R.id.llPromoteContainer, "field 'llPromoteContainer'", LinearLayout.class);
        target.ivAdCover = Utils.findRequiredViewAsType(source, R.id.ivAdCover, "field 'ivAdCover'", ImageView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
        target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tvAdPrice, "field 'tvAdPrice'", TextView.class);
        target.tvOpenBtn = Utils.findRequiredViewAsType(source, R.id.tvOpenBtn, "field 'tvOpenBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so this.target can be cleared at once while the holder's fields
        // are still reachable for nulling.
        ForumInfoHolder target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields mirror those assigned in the constructor, so a view field added there must
        // also be nulled here.
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvDate = null;
        target.tvAddFriend = null;
        target.tvContent = null;
        target.llPraise = null;
        target.ivPraise = null;
        target.picFrame = null;
        target.flVideoContainer = null;
        target.ivVideoThumbnail = null;
        target.webView = null;
        target.tvResendCount = null;
        target.tvCommentCount = null;
        target.tvPraiseCount = null;
        target.tvReportCount = null;
        target.tvRewardCount = null;
        target.llPromoteContainer = null;
        target.ivAdCover = null;
        target.tvAdTitle = null;
        target.tvAdPrice = null;
        target.tvOpenBtn = null;
    }
}
