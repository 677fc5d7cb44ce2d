/*
 * Turns a list of forum posts into RecyclerView rows, each showing the author, title, counters,
 * images or plain text, an optional promoted-ad block, and, on every sixth row, a feed ad chosen
 * at random once tryToLoadAds has fetched some. onCreateViewHolder attaches every listener once
 * per holder, and each listener reads the current bean by the holder's position at click time.
 * Follow, show/hide, delete and ad-click actions go through forumPresenterProxy, so
 * setForumPresenterProxy must be called first or those taps do nothing. A bean is changed only in
 * a request's success callback, and only that row is then refreshed or removed. fromType is fixed
 * at construction and decides which controls appear.
 */
package com.dravedex.simplechat.ui.topic.components.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.advertise.ForumFeedAdHelper;
import com.dravedex.simplechat.tools.BrowseImageActivity;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.tools.span.FixedClickableSpan;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;
import com.dravedex.simplechat.ui.forum.components.utils.AtPersonHelper;
import com.dravedex.simplechat.ui.forum.components.utils.ForumUtils;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.widgets.MyPostedOperationDialog;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;

import java.util.List;

import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.widgets.AlertDialog2;

public class ForumItemAdapter extends RecyclerView.Adapter<ForumItemAdapter.Holder> {

    private Context context;

    /**
     * This is the caller's list reference, not a copy, so a row removed after a delete disappears
     * from the caller's list as well.
     */
    List<FindMeansBean> meansList;

    /**
     * The values accepted for fromType. Only TYPE_FROM_TOPIC and TYPE_FROM_MY_POST change
     * behaviour in this adapter.
     */
    public static final int TYPE_FROM_TOPIC = 1;
    public static final int TYPE_FROM_MY_SUBSCRIPTIONS = 2;
    public static final int TYPE_FROM_MY_POST = 3;

    private int fromType;

    /**
     * Set before the fetch begins, so tryToLoadAds sends at most one request per adapter, even
     * when that request returns no ads.
     */
    private boolean adHasLoaded = false;

    /**
     * Stays null until a fetch returns a non-empty list. showAd checks it, so no feed-ad slot
     * appears before then.
     */
    private List<TTNativeExpressAd> ads;

    public ForumItemAdapter(Context context, List<FindMeansBean> meansList, int fromType){
        this.context = context;
        this.meansList = meansList;
        this.fromType = fromType;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fourm, parent, false));

        // Rows are recycled, so listeners never capture a bean. They look it up by
        // getAdapterPosition when the tap happens.
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindMeansBean bean = meansList.get(holder.getAdapterPosition());
                ForumPresenterProxy.browseUserHomePage(context, bean.uid);
            }
        });


        // The ad click runs inside UserManager.doThingsWidthLogin. The proxy reports the click by
        // post id and ad id, and the bean handles the click itself only in the success callback.
        holder.llPromoteContainer.setOnClickListener(view -> UserManager.instance().doThingsWidthLogin(context,()->{
            if(forumPresenterProxy != null){
                FindMeansBean bean = meansList.get(holder.getAdapterPosition());
                forumPresenterProxy.adClick(bean.mid, bean.ad_id,o -> bean.handleADClickEvent(context));
            }
        }));

        holder.picFrameHelper.setOnItemClickListener(new PicFrameHelper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FindMeansBean bean = meansList.get(holder.getAdapterPosition());
                // For content_type 2, tapping a picture opens the post details. Otherwise the
                // image browser opens on the post's image URLs, starting at the tapped index.
                if(bean.content_type == 2){
                    ForumDetailsActivity.start(context,bean.mid);
                }else {
                    BrowseImageActivity.start(context, ForumUtils.getPostedImageURLs(bean.content), position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindMeansBean bean = meansList.get(holder.getAdapterPosition());
                ForumDetailsActivity.start(context,bean.mid);
            }
        });

        holder.tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumPresenterProxy == null) return;
                int position = holder.getAdapterPosition();
                FindMeansBean bean = meansList.get(position);
                // is_follow 1 means the author is already followed, so the tap unfollows. Any
                // other value follows.
                if (bean.is_follow == 1) {
                    forumPresenterProxy.unSubscribeUser(bean.uid, o -> {
                        bean.is_follow = 0;
                        // Refreshes the row currently holding this post, looked up again by bean
                        // after the request succeeds.
                        int index = meansList.indexOf(bean);
                        if (index >= 0) notifyItemChanged(index);
                    });
                } else {
                    forumPresenterProxy.subscribeUser(bean.uid, o -> {
                        bean.is_follow = 1;
                        int index = meansList.indexOf(bean);
                        if (index >= 0) notifyItemChanged(index);
                    });
                }
            }
        });

        holder.ivMoreOperation.setOnClickListener(view -> {
            if(forumPresenterProxy == null){
                return;
            }
            int position = holder.getAdapterPosition();
            FindMeansBean bean = meansList.get(position);
            // The dialog label comes from the state at the time the dialog opens: "下架" for a
            // visible post and "上架" for a hidden one.
            boolean isShow = bean.is_show == 1;
            new MyPostedOperationDialog.Builder(parent.getContext())
                    .setText(isShow ? "下架" : "上架")
                    .setCallback(new MyPostedOperationDialog.Callback() {
                        @Override
                        public void onEditOperation(Dialog dialog) {
                            dialog.dismiss();
                            forumPresenterProxy.meansSetIsShow(bean.mid, !isShow, o ->{
                                // The new state is the inverse of the value read when the dialog
                                // opened. For example, a visible post (1) becomes 0 once the
                                // server confirms.
                                bean.is_show = isShow ? 0 : 1;
                                int index = meansList.indexOf(bean);
                                if (index >= 0) notifyItemChanged(index);
                            });
                        }

                        @Override
                        public void onDeleteOperation(Dialog dialog) {
                            dialog.dismiss();
                            // Deleting needs a second confirmation. "否" passes a null listener,
                            // which just closes the dialog.
                            new AlertDialog2.Builder(parent.getContext())
                                    .setMessage("确定要删除该帖子？")
                                    .setPositiveButton("是", dialog1 -> {
                                        dialog1.dismiss();
                                        forumPresenterProxy.meansDel(bean.mid,o -> {
                                            // Looks the post up again by bean; the row is removed
                                            // locally only after the server delete succeeds.
                                            int index = meansList.indexOf(bean);
                                            if (index < 0) return;
                                            meansList.remove(index);
                                            notifyItemRemoved(index);
                                        });
                                    }).setNegativeButton("否",null)
                                    .show();
                        }
                    }).show();
        });

        // Set once per holder, which works because fromType never changes. In TYPE_FROM_MY_POST
        // lists the reward block is hidden and the more-operations icon is shown; every other list
        // does the reverse.
        holder.llReward.setVisibility(fromType == TYPE_FROM_MY_POST ? View.GONE : View.VISIBLE);
        holder.ivMoreOperation.setVisibility(fromType == TYPE_FROM_MY_POST ? View.VISIBLE : View.GONE);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FindMeansBean bean = meansList.get(position);

        Glide.with(context).load(bean.avatar).into(holder.ivAvatar);
        holder.tvNickName.setText(bean.nickname);
        // The title's span opens the forwarded user's page, and taps elsewhere on the text open
        // the post. Both read the bean again by current position.
        AtPersonHelper.setUserAtStyle(holder.tvTitle, bean.forward_nickname, bean.title, new FixedClickableSpan.ClickEventCallback() {
            @Override
            public void onSpanClick() {
                FindMeansBean bean = meansList.get(holder.getAdapterPosition());
                PersonManagerUtils.startHomePersonInfo(context,bean.forward_uid);
            }

            @Override
            public void onTextViewClick() {
                FindMeansBean bean = meansList.get(holder.getAdapterPosition());
                ForumDetailsActivity.start(context,bean.mid);
            }
        });
        holder.tvDate.setText(bean.create_time);
        holder.tvResend.setText(bean.share);
        holder.tvComment.setText(bean.comment);
        holder.tvPraise.setText(bean.give);
        holder.tvReport.setText(bean.report);
        holder.tvReward.setText(bean.reward);
        holder.tvAdMark.setVisibility(bean.is_ad == 1 ? View.VISIBLE : View.GONE);

        // The follow button appears only in TYPE_FROM_TOPIC lists, and never on the current user's
        // own posts.
        boolean showAddFriend = fromType == TYPE_FROM_TOPIC && !UserManager.instance().isSelf(bean.uid);
        holder.tvAddFriend.setVisibility(showAddFriend ? View.VISIBLE : View.GONE);
        boolean addedFriend = bean.is_follow == 1;
        holder.tvAddFriend.setText(addedFriend ? "已关注" : "+关注");
        // ARGB literals: an opaque grey for a followed author, and opaque black otherwise.
        holder.tvAddFriend.setTextColor(addedFriend ? 0xff989eb4 : 0xff000000);
        holder.tvAddFriend.setBackgroundResource(addedFriend ? R.drawable.bg_friend_added_btn : R.drawable.bg_home_subscribe_btn);

        // type 1 always shows the image frame. For type 2, content_type 3 shows plain text and
        // content_type 1 shows images.
        if(bean.type == 1){ // 发表帖子
            String content = bean.content;
            holder.tvArticleContent.setVisibility(View.GONE);
            holder.picFrame.setVisibility(View.VISIBLE);
            holder.picFrameHelper.displayImages(ForumUtils.getPostedImageURLs(content));
        }else if(bean.type == 2){ //转发帖子
            if(bean.content_type == 3){ // 纯文本
                holder.tvArticleContent.setVisibility(View.VISIBLE);
                holder.picFrame.setVisibility(View.GONE);
                holder.tvArticleContent.setText(bean.content);
            }else if(bean.content_type == 1){ // 图片
                holder.tvArticleContent.setVisibility(View.GONE);
                holder.picFrame.setVisibility(View.VISIBLE);
                holder.picFrameHelper.displayImages(ForumUtils.getPostedImageURLs(bean.content));
            }
        }

        // The promoted block needs both the is_ad flag set to 1 and a non-null ad object, so the
        // ad fields below can be read without a null check.
        boolean showAdvertisement = bean.is_ad == 1 && bean.ad != null;
        holder.llPromoteContainer.setVisibility(showAdvertisement ? View.VISIBLE : View.GONE);
        if(showAdvertisement){
            Glide.with(context).load(bean.ad.image).into(holder.ivAdCover);
            holder.tvAdTitle.setText(bean.ad.name);
            // A blank or whitespace-only price shows nothing. Otherwise the price is prefixed with
            // "￥", so "9.9" becomes "￥9.9".
            holder.tvAdPrice.setText(TextHelper.isEmptyAfterTrim(bean.ad.price) ? "" : "￥" + bean.ad.price);
            holder.tvOpenBtn.setText(bean.getADButtonText());
        }

        boolean showVlogAd = showAd(position);
        holder.flAdContainer.setVisibility(showVlogAd ? View.VISIBLE : View.GONE);
        if(showVlogAd){
            // A recycled container that already holds an express view keeps it. Nothing follows
            // this block, so returning only skips adding a second ad.
            if(holder.flAdContainer.getChildCount() > 0){
                return;
            }
            // Math.random() is below 1, so the product cast to int gives an index from 0 to
            // size−1. For example, with 3 ads and a random value of 0.7, 2.1 truncates to index 2.
            TTNativeExpressAd adInfo = ads.get((int) (Math.random() * ads.size()));
            View expressView = adInfo.getExpressAdView();
            // The tag records that render() was already called on this express view. The same ad
            // can be picked for several rows, but it is rendered only once.
            if(expressView.getTag() == null){
                adInfo.render();
            }
            expressView.setTag(true);
            // An Android view can have only one parent, so the previous container is emptied
            // before the view is added here.
            if(expressView.getParent() != null){
                ((ViewGroup) expressView.getParent()).removeAllViews();
            }
            holder.flAdContainer.addView(expressView);
        }
    }

    private boolean showAd(int position){
        // Positions are 0-based, so the rows at positions 5, 11, 17 and so on qualify. For
        // example, position 5 gives 6 % 6 == 0, while position 6 gives 7 % 6 == 1.
        return (position + 1) % 6 == 0 && ads != null;
    }

    /**
     * Redraws every row because the ad slots can fall at any multiple-of-six position.
     */
    private void addAdList(List<TTNativeExpressAd> ads){
        this.ads = ads;
        notifyDataSetChanged();
    }

    /**
     * Needs a topic of at least four characters after the blank check, and more than six posts in
     * the list. The context must be an Activity, or the cast below throws. synchronized keeps the
     * check and set of adHasLoaded together as one step.
     */
    public synchronized void tryToLoadAds(String topic){
        if(TextHelper.isEmptyAfterTrim(topic) || topic.length() < 4){
            return;
        }
        if(meansList.size()<=6 || adHasLoaded){
            return;
        }
        adHasLoaded = true;
        ForumFeedAdHelper.getFeedAds((Activity) context, topic, new ForumFeedAdHelper.Callback() {
            @Override
            public void callback(List<TTNativeExpressAd> ad) {
                // A null or empty result leaves ads null, and because adHasLoaded is already true,
                // no later call retries.
                if(ArrayUtils.isNullOrEmpty(ad)){
                    return;
                }
                addAdList(ad);
            }
        });
    }

    @Override
    public int getItemCount() {
        return meansList.size();
    }

    /**
     * Stays null until setForumPresenterProxy is called. Every listener that uses it checks for
     * null first.
     */
    ForumPresenterProxy forumPresenterProxy;

    public void setForumPresenterProxy(ForumPresenterProxy forumPresenterProxy){
        this.forumPresenterProxy = forumPresenterProxy;
    }

    /**
     * Holds one row's views. Binding has to run before picFrameHelper is built, because picFrame
     * is null until ButterKnife fills it.
     */
    public static class Holder extends RecyclerView.ViewHolder{

        public Holder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
            picFrameHelper = PicFrameHelper.newInstance(picFrame);
        }

        /**
         * Shows a post's images inside picFrame and reports the tapped image index to the listener
         * set in onCreateViewHolder.
         */
        private PicFrameHelper picFrameHelper;

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvAdMark)
        TextView tvAdMark;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.picFrame)
        FrameLayout picFrame;
        @BindView(R.id.tvArticleContent)
        TextView tvArticleContent;
        @BindView(R.id.ivMoreOperation)
        ImageView ivMoreOperation;
        @BindView(R.id.tvAddFriend)
        TextView tvAddFriend;
        @BindView(R.id.llResend)
        LinearLayout llResend;
        @BindView(R.id.tvResend)
        TextView tvResend;
        @BindView(R.id.llComment)
        LinearLayout llComment;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.llPraise)
        LinearLayout llPraise;
        @BindView(R.id.tvPraise)
        TextView tvPraise;
        @BindView(R.id.llReport)
        LinearLayout llReport;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.llReward)
        LinearLayout llReward;
        @BindView(R.id.tvReward)
        TextView tvReward;
        /**
         * Promoted-ad block, filled only when the bean carries an ad.
         */
        @BindView(R.id.llPromoteContainer)
        LinearLayout llPromoteContainer;
        @BindView(R.id.ivAdCover)
        ImageView ivAdCover;
        @BindView(R.id.tvAdTitle)
        TextView tvAdTitle;
        @BindView(R.id.tvAdPrice)
        TextView tvAdPrice;
        @BindView(R.id.tvOpenBtn)
        TextView tvOpenBtn;
        /**
         * Slot for the random feed ad that showAd selects, on every sixth row.
         */
        @BindView(R.id.flAdContainer)
        FrameLayout flAdContainer;

    }
}
