/*
 * Drives a RecyclerView that shows one post's details at position 0, a sort-toggle header at
 * position 1, and then either the post's comments or a single empty placeholder row. The post
 * arrives through setHeaderData, and the click handlers wired in onCreateViewHolder send praise,
 * follow, ad and video actions to the ForumPresenterProxy given by setPresenterProxy, updating the
 * local bean and rebinding the header on success. Comment rows map adapter position p to
 * commentList index p - 2 and pass reply, praise and browse actions to caller-supplied callbacks
 * or activities. An express ad, requested once by tryToLoadAds, is attached inside the comment row
 * at adapter position 4.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.advertise.BannerAdHelper;
import com.dravedex.simplechat.tools.BrowseImageActivity;
import com.dravedex.simplechat.tools.TextNumCalc;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.tools.span.FixedClickableSpan;
import com.dravedex.simplechat.ui.forum.BrowseCommentSheetActivity;
import com.dravedex.simplechat.ui.forum.ForumVideoPlayActivity;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.forum.components.utils.AtPersonHelper;
import com.dravedex.simplechat.ui.forum.components.utils.ForumUtils;
import com.dravedex.simplechat.ui.home.components.bean.MeansBean;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.widgets.CommentDialog;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;

/**
 * 说说详情适配器
 */
public class ForumDetailsAdapter extends RecyclerView.Adapter {

    /**
     * View types chosen by getItemViewType; the first two are fixed at positions 0 and 1, and the
     * empty type only appears at position 2 when commentList is empty.
     */
    private static final int TYPE_FORUM_DETAILS = 1;// 说说详情
    private static final int TYPE_COMMENT_HEADER = 2;// 评论列表头部
    private static final int TYPE_COMMENT = 3;
    private static final int TYPE_EMPTY_COMMENT = 4;

    /**
     * Guards the web-content branch so the WebView loads the post HTML only once per setHeaderData
     * call; rebinds for praise, follow or comment count do not reload it.
     */
    private boolean hasSetHeaderData;
    /**
     * Flipped by the sort header's click handler and read when that header is bound, so the label
     * survives recycling.
     */
    private boolean isSortByHeat; // 正在按热度排序
    private Context context;
    private MeansBean meansBean;
    private List<MeansCommentBean> commentList;
    private OnSortTypeChangedListener onSortTypeChangedListener;
    private OnCommentCallback onCommentCallback;
    private OnPraiseCallback onPraiseCallback;
    /**
     * Most recently created header holder, kept so notifyHeader and the follow handler can rebind
     * the header outside of a normal adapter refresh.
     */
    private ForumInfoHolder infoHolder;

    /**
     * Post id passed to BrowseCommentSheetActivity when a comment is opened in full.
     */
    private String mid;
    private ForumPresenterProxy presenterProxy;

    /* 是否已经加载评论列表广告 */
    private boolean adHasLoaded = false;

    /* 评论区广告 */
    private View adView;
    private TTNativeExpressAd ad;

    /**
     * The list is kept by reference, so the caller mutates it and then calls
     * notifyCommentDataSetChanged; hasComment and getItemCount read it live.
     */
    public ForumDetailsAdapter(Context context, List<MeansCommentBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FORUM_DETAILS:
                View root = LayoutInflater.from(context).inflate(R.layout.layout_forum_details_header, parent, false);
                // Stored in the field so that praise, follow and comment-count updates can rebind
                // this header later.
                infoHolder = new ForumInfoHolder(root);

                infoHolder.ivAvatar.setOnClickListener(v -> {
                    if (meansBean == null) {
                        return;
                    }
                    ForumPresenterProxy.browseUserHomePage(context, meansBean.uid);
                });

                // Toggles the praise state from is_give; the count and flag change only inside the
                // success callback, so a failed request leaves the display unchanged.
                infoHolder.llPraise.setOnClickListener(v -> {
                    // 数据尚未加载时不处理
                    if (meansBean == null || presenterProxy == null) {
                        return;
                    }
                    // 点赞
                    if (meansBean.is_give == 1) { // 已经点过赞了
                        presenterProxy.cancelPraise(meansBean.mid, result -> {
                            // 取消点赞成功
                            meansBean.give = TextNumCalc.plus(meansBean.give, -1);
                            meansBean.is_give = 0;
                            notifyHeader();
                        });
                    } else {
                        // 用户点赞
                        presenterProxy.praise(meansBean.mid, result -> {
                            meansBean.give = TextNumCalc.plus(meansBean.give, 1);
                            meansBean.is_give = 1;
                            notifyHeader();
                        });
                    }
                });

                // 关注 / 取消关注
                infoHolder.tvAddFriend.setOnClickListener(v -> {
                    // Login is checked first; the null checks run only after the user is logged
                    // in.
                    UserManager.instance().doThingsWidthLogin(context, () -> {
                        if (meansBean == null || presenterProxy == null) {
                            return;
                        }
                        boolean followed = meansBean.is_follow == 1;
                        if (followed) {
                            // 已关注, 取消关注
                            presenterProxy.unSubscribeUser(meansBean.uid, result -> {
                                // 取消关注成功
                                meansBean.is_follow = 0;
                                // Rebinds the header in place at position 0 so the button text,
                                // color and background switch to the new follow state.
                                onBindViewHolder(infoHolder, 0);
                            });
                        } else {
                            // 关注
                            presenterProxy.subscribeUser(meansBean.uid, result -> {
                                meansBean.is_follow = 1;
                                onBindViewHolder(infoHolder, 0);
                                // 关注成功
                            });
                        }
                    });
                });

                // Parses the image URLs from the post content again on each tap and opens the
                // viewer at the tapped image's index.
                infoHolder.picFrameHelper.setOnItemClickListener(index -> {
                    ArrayList<String> picUrls = ForumUtils.getPostedImageURLs(meansBean.content);
                    BrowseImageActivity.start(context, picUrls, index);
                });

                infoHolder.llPromoteContainer.setOnClickListener(v -> {
                    UserManager.instance().doThingsWidthLogin(context, () -> {
                        if (presenterProxy != null) {
                            // Reports the ad click to the server first, then lets the bean handle
                            // the ad's action once the report succeeds.
                            presenterProxy.adClick(meansBean.mid, meansBean.ad_id, result -> meansBean.handleADClickEvent(context));
                        }
                    });
                });

                infoHolder.flVideoContainer.setOnClickListener(v -> {
                    if (meansBean == null) {
                        return;
                    }
                    ForumVideoPlayActivity.start(context, meansBean.mid, meansBean.content);
                });

                return infoHolder;
            case TYPE_COMMENT_HEADER:
                View commentHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_forum_comment_header, parent, false);
                CommentHeaderHolder commentHolder = new CommentHeaderHolder(commentHeaderView);
                // Flips the sort flag, updates the label at once, and leaves reloading the
                // comments to the listener.
                commentHolder.llSort.setOnClickListener(v -> {
                    isSortByHeat = !isSortByHeat; // 取反操作
                    commentHolder.tvSortTag.setText(isSortByHeat ? "按热度" : "按时间");
                    if (onSortTypeChangedListener != null) {
                        onSortTypeChangedListener.onSortTypeChanged(isSortByHeat);
                    }
                });
                return commentHolder;
            case TYPE_COMMENT:
                View commentLayout = LayoutInflater.from(context).inflate(R.layout.item_forum_comment, parent, false);
                final ForumCommentHolder holder = new ForumCommentHolder(commentLayout);
                holder.ivAvatar.setOnClickListener(v -> {
                    // Positions 0 and 1 are the detail and sort-header rows, so adapter position 2
                    // maps to commentList index 0.
                    int position = holder.getAdapterPosition() - 2;
                    String uid = commentList.get(position).uid;
                    ForumPresenterProxy.browseUserHomePage(context, uid);
                });

                holder.ivComment.setOnClickListener(v -> {
                    UserManager.instance().doThingsWidthLogin(context, () -> {
                        new CommentDialog.Builder(context)
                                .setHintText("写评论...")
                                .setButtonText("发送")
                                .setListener((et, dialog1) -> {
                                    String content = et.getText().toString();
                                    // An empty entry shows a toast and keeps the dialog open.
                                    if (content.length() < 1) {
                                        ToastHelper.show("请输入");
                                        return;
                                    }
                                    dialog1.dismiss();
                                    if (onCommentCallback != null) {
                                        // The position is read when the reply is sent, not when
                                        // the holder was created, so a recycled holder resolves to
                                        // the comment it currently shows.
                                        onCommentCallback.onCommentCallback(commentList.get(holder.getAdapterPosition() - 2), content);
                                    }
                                }).show();
                    });
                });

                // 浏览全部评论, 包括二级评论
                holder.setOnBrowseCompletelyCommentListener(() -> {
                    MeansCommentBean bean = commentList.get(holder.getAdapterPosition() - 2);
                    BrowseCommentSheetActivity.start(context, mid, bean);
                });

                holder.ivPraise.setOnClickListener(v -> {
                    UserManager.instance().doThingsWidthLogin(context, () -> {
                        if (onPraiseCallback != null) {
                            MeansCommentBean bean = commentList.get(holder.getAdapterPosition() - 2);
                            // Comments already praised are ignored here; this handler has no
                            // un-praise path.
                            if (bean.is_give == 1) {
                                return;
                            }
                            onPraiseCallback.onPraiseCallback(bean);
                        }
                    });
                });

                return holder;
            case TYPE_EMPTY_COMMENT:
                // The placeholder needs no binding, so the generic ViewHolder is enough.
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forum_empty_comment, parent, false));
        }
        // Reached only for a view type not listed above; getItemViewType never returns one.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Until setHeaderData supplies a bean, the detail row stays counted but unbound.
        if (holder instanceof ForumInfoHolder && meansBean != null) {
            ForumInfoHolder infoHolder = (ForumInfoHolder) holder;

            infoHolder.tvNickName.setText(meansBean.nickname);
            Glide.with(context)
                    .load(meansBean.avatar)
                    .into(infoHolder.ivAvatar);
            infoHolder.tvDate.setText(meansBean.create_time);

            // 设置点赞和未点赞图片效果
            infoHolder.ivPraise.setImageResource(meansBean.is_give == 1 ? R.mipmap.ic_forum_praise_black : R.mipmap.ic_forum_praise_pure_black);

            // The follow button is hidden when the post belongs to the current user.
            infoHolder.tvAddFriend.setVisibility(UserManager.instance().isSelf(meansBean.uid) ? View.GONE : View.VISIBLE);
            boolean followed = meansBean.is_follow == 1;
            infoHolder.tvAddFriend.setText(followed ? "已关注" : "+关注");
            // ARGB colors: a gray for the followed state, opaque black otherwise.
            infoHolder.tvAddFriend.setTextColor(followed ? 0xFF989EB4 : 0xFF000000);
            infoHolder.tvAddFriend.setBackgroundResource(followed ? R.drawable.bg_friend_added_btn_gray : R.drawable.bg_home_subscribe_btn);

            // 交互数据
            infoHolder.tvResendCount.setText(meansBean.share);
            infoHolder.tvCommentCount.setText(meansBean.comment);
            infoHolder.tvPraiseCount.setText(meansBean.give);
            infoHolder.tvReportCount.setText(meansBean.report);
            infoHolder.tvRewardCount.setText(meansBean.reward);

            // Styles the title with the forwarded user's nickname; tapping that span opens the
            // forwarded user's profile page.
            AtPersonHelper.setUserAtStyle(infoHolder.tvContent, meansBean.forward_nickname, meansBean.title, new FixedClickableSpan.ClickEventCallback() {
                @Override
                public void onSpanClick() {
                    PersonManagerUtils.startHomePersonInfo(context, meansBean.forward_uid);
                }

                @Override
                public void onTextViewClick() {
                }
            });

            // Type 1 is media, with content_type choosing image or video; type 2 is HTML. Any
            // other value leaves the three content views as they were.
            int type = meansBean.type;
            // 根据说说类型设置说说内容
            switch (type) {
                case 1: // 图片或视频
                    int contentType = meansBean.content_type;
                    switch (contentType) {
                        case 1: // 图片类型
                            infoHolder.flVideoContainer.setVisibility(View.GONE);
                            infoHolder.webView.setVisibility(View.GONE);
                            infoHolder.picFrame.setVisibility(View.VISIBLE);
                            String content = meansBean.content;
                            List<String> urlList = ForumUtils.getPostedImageURLs(content);
                            infoHolder.picFrameHelper.displayImages(urlList);
                            break;
                        case 2: // 视频类型
                            infoHolder.webView.setVisibility(View.GONE);
                            infoHolder.picFrame.setVisibility(View.GONE);
                            infoHolder.flVideoContainer.setVisibility(View.VISIBLE);
                            ImageUtil.loadVideoThumbnailWithCache(infoHolder.ivVideoThumbnail, meansBean.content);
                            break;
                    }
                    break;
                case 2: // 网页内容, 只加载一次
                    // post defers the load until the WebView has been laid out; the flag is set
                    // inside the posted runnable, after loadDataWithBaseURL.
                    if (!hasSetHeaderData) {
                        infoHolder.picFrame.setVisibility(View.GONE);
                        infoHolder.flVideoContainer.setVisibility(View.GONE);
                        infoHolder.webView.setVisibility(View.VISIBLE);
                        infoHolder.webView.post(() -> {
                            // Wraps the post's HTML in a page whose viewport and styles fit text
                            // and full-width images to the screen, with a script that blocks text
                            // selection.
                            String htmlContent = "<!DOCTYPE HTML>" +
                                    "<html>" +
                                    "\n<head><meta charset=\"utf-8\"/>\n" +
                                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>" +
                                    "\n</head>\n" +
                                    "<body>\n" +
                                    "<style>\n" +
                                    "*{padding:0px!important; margin:0px!important; font-size:14px!important; line-height:22px!important; color:#444;}" +
                                    "\n*{white-space:normal!important;}" +
                                    "\nimg{width:100%!important; height:auto!important;}" +
                                    "\np,img{margin:6px 0px!important; border-radius:4px}" +
                                    "\n</style>" +
                                    meansBean.content +
                                    "</body><script>document.body.onselectstart = function(){ return false }</script></html>";

                            // With a null base URL, relative links in the content have no base to
                            // resolve against.
                            infoHolder.webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
                            hasSetHeaderData = true;
                        });
                    }
                    break;
            }

            // 设置广告数据
            boolean hasAd = meansBean.is_ad == 1 && meansBean.ad != null;
            infoHolder.llPromoteContainer.setVisibility(hasAd ? View.VISIBLE : View.GONE);

            if (hasAd) {
                Glide.with(context).load(meansBean.ad.image).into(infoHolder.ivAdCover);
                infoHolder.tvAdTitle.setText(meansBean.ad.name);
                // 如果价格为空, 那么隐藏价格
                infoHolder.tvAdPrice.setText(TextHelper.isEmptyAfterTrim(meansBean.ad.price) ? "" : "\uffe5" + meansBean.ad.price);
                infoHolder.tvOpenBtn.setText(meansBean.getADButtonText());
            }
        } else if (holder instanceof CommentHeaderHolder) {
            CommentHeaderHolder headerHolder = (CommentHeaderHolder) holder;
            headerHolder.tvSortTag.setText(isSortByHeat ? "按热度" : "按时间");
        } else if (holder instanceof ForumCommentHolder) {
            // Same offset as in the click handlers: adapter position p shows commentList index p -
            // 2.
            MeansCommentBean bean = commentList.get(position - 2);
            ForumCommentHolder commentHolder = (ForumCommentHolder) holder;

            Glide.with(context).load(bean.avatar).into(commentHolder.ivAvatar);
            commentHolder.tvNickName.setText(bean.nickname);
            commentHolder.tvContent.setText(bean.content);
            commentHolder.tvDate.setText(bean.create_time);
            commentHolder.ivPraise.setImageResource(bean.is_give == 1 ? R.mipmap.ic_comment_praised : R.mipmap.ic_comment_praise);
            // Appending "" turns the count into text, so setText takes it as a string and not as a
            // resource id.
            commentHolder.tvPraiseCount.setText(bean.give + "");

            // Hands the nested replies to the holder for its own display.
            commentHolder.updateData(bean.list);

            // 设置评论列表广告, 只放在列表位置 4
            if (position == 4 && adView != null) {
                // The container already holds the ad from an earlier bind, so the ad is not added
                // again.
                if (commentHolder.flAdContainer.getChildCount() > 0) {
                    // 已经布局了广告
                    return;
                }
                View expressAdView = ad.getExpressAdView();
                // A view can have only one parent, so the ad view is detached from any holder it
                // was left in before being added here.
                if (expressAdView.getParent() != null) {
                    ((ViewGroup) expressAdView.getParent()).removeAllViews();
                }
                commentHolder.flAdContainer.addView(expressAdView);
                // The tag marks the ad as rendered, so render runs only on the first attach and
                // not on later rebinds.
                if (expressAdView.getTag() == null) {
                    ad.render();
                }
                expressAdView.setTag(true);
            } else {
                // Every other comment row clears its container, because a recycled holder may
                // still hold the ad view.
                commentHolder.flAdContainer.removeAllViews();
            }
        }
    }

    /**
     * 加载评论区广告
     */
    public synchronized void tryToLoadAds(String posId) {
        // Blank ids, and ids shorter than four characters, are skipped.
        if (TextHelper.isEmptyAfterTrim(posId) || posId.length() < 4) {
            // posId 无效时不做处理直接跳过
            return;
        }
        // More than two comments means adapter position 4 holds a comment; the method is
        // synchronized so two calls cannot both pass the adHasLoaded check.
        if (commentList.size() > 2 && !adHasLoaded) {
            adHasLoaded = true;
            // The adapter's context must be an Activity here, or this cast throws.
            BannerAdHelper.load((Activity) context, posId, new BannerAdHelper.Callback() {
                @Override
                public void callback(TTNativeExpressAd ad) {
                    adView = ad.getExpressAdView();
                    ForumDetailsAdapter.this.ad = ad;
                    // Rebinds only the row at position 4 so the ad is attached there.
                    notifyItemChanged(4);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With comments the count is the list size plus the two fixed rows, e.g. 5 comments give
        // 7; with none it is 3, with the placeholder as the third row.
        return hasComment() ? (commentList.size() + 2) : 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_FORUM_DETAILS;
        } else if (position == 1) {
            return TYPE_COMMENT_HEADER;
        } else if (!hasComment() && position == 2) {
            return TYPE_EMPTY_COMMENT;
        }
        return TYPE_COMMENT;
    }

    public void setPresenterProxy(ForumPresenterProxy presenterProxy) {
        this.presenterProxy = presenterProxy;
    }

    private boolean hasComment() {
        return !commentList.isEmpty();
    }

    public void setOnSortTypeChangedListener(OnSortTypeChangedListener onSortTypeChangedListener) {
        this.onSortTypeChangedListener = onSortTypeChangedListener;
    }

    /**
     * Clearing hasSetHeaderData lets the new post's web content load on the next bind; the full
     * refresh rebinds every row.
     */
    public void setHeaderData(MeansBean meansBean) {
        this.meansBean = meansBean;
        this.hasSetHeaderData = false;
        notifyDataSetChanged();
    }

    /**
     * 刷新评论列表
     */
    public void notifyCommentDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * 切换排序方式回调事件
     */
    public interface OnSortTypeChangedListener {
        // 排序类型切换, 刷新评论列表
        void onSortTypeChanged(boolean sort);
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Counts a newly posted comment locally so the header updates without reloading the post.
     */
    public void increaseCommentCount() {
        if (meansBean == null) {
            return;
        }
        // 本地评论数量加一
        meansBean.comment = TextNumCalc.plus(meansBean.comment, 1);
        notifyHeader();
    }

    public void notifyHeader() {
        // 更新头部数据
        if (infoHolder != null && infoHolder.getAdapterPosition() == 0) {
            onBindViewHolder(infoHolder, 0);
        }
    }

    public void setOnCommentCallback(OnCommentCallback onCommentCallback) {
        this.onCommentCallback = onCommentCallback;
    }

    public void setOnPraiseCallback(OnPraiseCallback onPraiseCallback) {
        this.onPraiseCallback = onPraiseCallback;
    }

    /* -----------------------------------以下是 callback 和相应的事件支持--------------------------------------- */

    /**
     * 回复评论的 callback
     */
    public interface OnCommentCallback {
        /**
         * 回复评论回调
         *
         * @param commentBean 评论数据
         * @param content     内容
         */
        void onCommentCallback(MeansCommentBean commentBean, String content);
    }

    /**
     * Called only for comments whose is_give is not 1, after the user is logged in.
     */
    public interface OnPraiseCallback {
        void onPraiseCallback(MeansCommentBean bean);
    }
}
