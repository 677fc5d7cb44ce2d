/*
 * Binds a list of FindMeansBean feed entries into RecyclerView rows. Each row shows the avatar,
 * nickname, an optional "@" forward name, title, date, an ad mark, and either a first image or
 * article text. Click listeners are attached once per holder in onCreateViewHolder and look up the
 * entry by adapter position at click time, so they follow rebinding. The more icon opens a popup
 * whose share, comment, praise, report and reward actions pass through UserManager's login gate
 * and then call the ForumPresenterProxy given to setPresenterProxy, which must be set before those
 * actions run.
 */
package com.dravedex.simplechat.ui.home.components.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.RewardDialog;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;
import com.dravedex.simplechat.ui.forum.ForwardAndShareActivity;
import com.dravedex.simplechat.ui.forum.components.utils.ForumUtils;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.bean.ForumConstant;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.widgets.CommentDialog;
import com.dravedex.simplechat.widgets.DrawablePlaceHolder;
import com.dravedex.simplechat.widgets.view.ForumReportView;

import java.util.List;

import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;

public class HomeDiscoverAdapter extends RecyclerView.Adapter<HomeDiscoverAdapter.ViewHolder> {

    final Context context;
    /**
     * Held by reference from the constructor; getItemCount, binding and every click handler read
     * it directly, so whoever changes its contents must notify the adapter.
     */
    private List<FindMeansBean> findMeansList;
    /**
     * Stays null until setPresenterProxy is called; every popup action calls through it.
     */
    ForumPresenterProxy presenterProxy;

    public HomeDiscoverAdapter(Context context, List<FindMeansBean> list) {
        this.context = context;
        findMeansList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_discover, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);

        // The title gets its own listener because a clickable TextView consumes its clicks instead
        // of passing them to the row; it opens the same details screen by mid as the row click
        // below.
        holder.tvTitle.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at bind time, so
            // recycled or moved holders still hit the right entry; NO_POSITION while the holder is
            // being removed or re-laid out makes the click a no-op.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            ForumDetailsActivity.start(parent.getContext(), findMeansList.get(pos).mid);
        });

        // The forward name opens the page of forward_uid, while the avatar below opens the page of
        // the poster's uid.
        holder.tvForwardNickname.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            String uid = findMeansList.get(pos).forward_uid;
            ForumPresenterProxy.browseUserHomePage(context, uid);
        });

        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            ForumDetailsActivity.start(parent.getContext(), findMeansList.get(pos).mid);
        });

        holder.ivAvatar.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            String uid = findMeansList.get(pos).uid;
            ForumPresenterProxy.browseUserHomePage(context, uid);
        });

        // A new PopupWindow is inflated on every tap, and bean is fixed when the popup opens, so
        // every action in it targets that entry even if the list changes meanwhile.
        holder.ivMore.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            FindMeansBean bean = findMeansList.get(pos);
            // 加载PopupWindow布局
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_discover_operation_more, null);
            // 创建PopupWindow
            PopupWindow popupWindow = new PopupWindow(contentView);

            // Each action dismisses the popup first, then runs only after the login gate; share
            // opens ForwardAndShareActivity anchored at the more icon, and its callback either
            // quick-forwards with a toast or asks the presenter to share.
            contentView.findViewById(R.id.share).setOnClickListener(v -> {
                popupWindow.dismiss();
                UserManager.instance().doThingsWidthLogin(context, () -> ForwardAndShareActivity.start(holder.ivMore, new ForwardAndShareActivity.Callback() {
                    @Override
                    public void resend() {
                        // The forward path goes through the login gate a second time before
                        // quickForward, and skips the call while presenterProxy is null.
                        UserManager.instance().doThingsWidthLogin(context, () -> {
                            if (presenterProxy != null)
                                presenterProxy.quickForward(bean.mid, new ForumPresenterProxy.ToastTipsCallback("转发成功"));
                        });
                    }

                    @Override
                    public void share() {
                        presenterProxy.shareMeans(context, bean.mid);
                    }
                }));
            });
            contentView.findViewById(R.id.comment).setOnClickListener(v -> {
                popupWindow.dismiss();
                UserManager.instance().doThingsWidthLogin(context, () -> new CommentDialog.Builder(parent.getContext())
                        .setHintText("写评论...")
                        .setButtonText("发送")
                        .setListener((editText, dialog) -> {
                            // Only an empty string is rejected; the dialog then stays open with a
                            // prompt. Any other text, including spaces only, closes the dialog and
                            // is sent untrimmed to addComment.
                            String content = editText.getText().toString();
                            if (content.length() < 1) {
                                ToastHelper.show("请输入");
                                return;
                            }
                            dialog.dismiss();
                            presenterProxy.addComment(bean.mid, content, null, null);
                        })
                        .show());
            });
            contentView.findViewById(R.id.praise).setOnClickListener(v -> {
                popupWindow.dismiss();
                // Praise passes a null callback, so no result is handled here.
                UserManager.instance().doThingsWidthLogin(context, () -> presenterProxy.praise(bean.mid, null));
            });
            contentView.findViewById(R.id.report).setOnClickListener(v -> {
                popupWindow.dismiss();
                // ForumReportView returns the chosen reason, which is sent with the entry's mid
                // once its dialog is dismissed.
                UserManager.instance().doThingsWidthLogin(context, () -> new ForumReportView(context)
                        .setCallback((dialog, reason) -> {
                            dialog.dismiss();
                            presenterProxy.sendMeansReport(bean.mid, reason, null);
                        }).showDialog());
            });

            View rewardImageView = contentView.findViewById(R.id.money);
            // The reward entry is shown only when is_reward is 1; the same flag picks the popup's
            // vertical offset below.
            rewardImageView.setVisibility(bean.is_reward == 1 ? View.VISIBLE : View.GONE);
            rewardImageView.setOnClickListener(v -> {
                popupWindow.dismiss();
                // The gold amount picked in RewardDialog is passed unchanged to reward for this
                // entry.
                UserManager.instance().doThingsWidthLogin(context, () -> new RewardDialog.Builder(parent.getContext())
                        .setCallback((dialog, goldValue) -> {
                    dialog.dismiss();
                    presenterProxy.reward(bean.mid, goldValue, null);
                }).show());
            });

            // The popup sizes itself to its content layout.
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow背景
            popupWindow.setBackgroundDrawable(parent.getContext().getDrawable(R.drawable.bg_discover_operation_more));
            // Being focusable and outside-touchable with a background set lets a tap outside the
            // popup or the back key dismiss it. It is then dropped from the more icon, shifted 38
            // dp left and upward by 246 dp when the reward entry is visible or 218 dp otherwise,
            // with END|BOTTOM gravity.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // 显示PopupWindow
            popupWindow.showAsDropDown(view,
                    -DimensionHelper.dip2px(38),
                    -DimensionHelper.dip2px(bean.is_reward == 1 ? 246 : 218),
                    Gravity.END | Gravity.BOTTOM);
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding only fills content; all listeners were attached when the holder was created.
        FindMeansBean data = findMeansList.get(position);
        Glide.with(context).load(data.avatar).into(holder.ivAvatar);
        holder.tvNickName.setText(data.nickname);
        // A forward name that is null or blank after trimming clears the text instead of hiding
        // the view, so a recycled row never shows an older "@name".
        holder.tvForwardNickname.setText(TextHelper.isEmptyAfterTrim(data.forward_nickname) ? "" : "@" + data.forward_nickname);
        holder.tvTitle.setText(data.title);
        holder.tvDate.setText(data.create_time);
        holder.tvAdMark.setVisibility(data.is_ad == 1 ? View.VISIBLE : View.GONE);
        // Both content views are hidden first so a recycled holder cannot keep the previous row's
        // poster or article text; the branches below re-show only the one they need.
        holder.resetVisibility();
        // Type 1 holds image URLs in content, parsed by ForumUtils.getPostedImageURLs; only the
        // first is shown, so the parsed list must have at least one entry.
        if (data.type == 1) {
            String imageURL = data.content;
            holder.ivPoster.setVisibility(View.VISIBLE);
            Glide.with(context).load(ForumUtils.getPostedImageURLs(imageURL).get(0))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(DrawablePlaceHolder.random()).into(holder.ivPoster);
        } else if (data.type == 2) {
            // Type 2 branches on content_type: text goes to tvArticleContent, an image URL is
            // loaded directly into the poster. Video, other content types and types other than 1
            // or 2 leave both views hidden.
            if (data.content_type == ForumConstant.CONTENT_TYPE_TEXT) {
                holder.tvArticleContent.setVisibility(View.VISIBLE);
                holder.tvArticleContent.setText(data.content);
            } else if (data.content_type == ForumConstant.CONTENT_TYPE_IMAGE) {
                holder.ivPoster.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.content)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(DrawablePlaceHolder.random()).into(holder.ivPoster);
            }
        }
    }

    @Override
    public int getItemCount() {
        return findMeansList.size();
    }

    /**
     * Looks up each row view once per holder, so binding does no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar, ivPoster, ivMore;
        TextView tvNickName, tvForwardNickname, tvArticleContent, tvTitle, tvDate, tvAdMark;

        public ViewHolder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvForwardNickname = view.findViewById(R.id.tvForwardNickname);
            tvArticleContent = view.findViewById(R.id.tvArticleContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            tvAdMark = view.findViewById(R.id.tvAdMark);
            ivPoster = view.findViewById(R.id.ivPoster);
            ivMore = view.findViewById(R.id.ivMore);
        }

        /**
         * Hides only the two content views; the other views are always overwritten by binding.
         */
        void resetVisibility() {
            tvArticleContent.setVisibility(View.GONE);
            ivPoster.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the proxy used by popup actions; it is read when an action runs, not when the popup
     * opens.
     */
    public void setPresenterProxy(ForumPresenterProxy presenterProxy) {
        this.presenterProxy = presenterProxy;
    }
}
