/*
 * Shows one forum comment row with a nested list that previews its replies. The nested adapter
 * binds at most MAX_DISPLAY_COUNT replies as "nickname: content" lines. When there are more
 * replies, it adds a final row showing the total count, and tapping that row calls the listener.
 * updateData refills the list the nested adapter reads, and hides the nested list when there are
 * no replies.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.bean.MeansReplyBean;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;

public class ForumCommentHolder extends RecyclerView.ViewHolder {

    /**
     * The number of replies previewed, and also the adapter position of the extra summary row.
     */
    private static final int MAX_DISPLAY_COUNT = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.ivPraise)
    ImageView ivPraise;
    @BindView(R.id.tvPraiseCount)
    TextView tvPraiseCount;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.flAdContainer)
    FrameLayout flAdContainer;

    private FastAdapter<MeansReplyBean> adapter;
    /**
     * Created here and handed to the nested adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<MeansReplyBean> replyList;

    private OnBrowseCompletelyCommentListener onBrowseCompletelyCommentListener;

    private Context context;

    public ForumCommentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.context = itemView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        replyList = new ArrayList<>();

        adapter = new FastAdapter<MeansReplyBean>(context, replyList, R.layout.item_forum_comment_reply) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(v -> {
                    // Only the summary row reacts to taps, and that row exists only when there are
                    // more than MAX_DISPLAY_COUNT replies. With 5 replies, rows 0 and 1 show
                    // replies and row 2 is the summary.
                    if (holder.getAdapterPosition() == MAX_DISPLAY_COUNT) {
                        if (onBrowseCompletelyCommentListener != null) {
                            onBrowseCompletelyCommentListener.onBrowseCompletelyComment();
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position < MAX_DISPLAY_COUNT) {
                    final MeansReplyBean bean = replyList.get(position);
                    // Both fields go through htmlEncode before Html.fromHtml, so markup in user
                    // text shows as plain characters; String.valueOf turns a null field into the
                    // text "null".
                    holder.text(R.id.tvTitle,
                            Html.fromHtml(String.format("<font color='#497DA9'>%s</font>: %s",
                                    TextUtils.htmlEncode(String.valueOf(bean.nickname)),
                                    TextUtils.htmlEncode(String.valueOf(bean.content)))));
                    return;
                }
                // A position at or past MAX_DISPLAY_COUNT can only be the summary row. It shows
                // the full reply count, not the number hidden: with 5 replies it reports 5.
                holder.text(R.id.tvTitle,
                        Html.fromHtml(String.format("<font color='#497DA9'>查看%s条评论</font>", replyList.size())));
            }

            @Override
            public int getItemCount() {
                // Shows at most MAX_DISPLAY_COUNT replies plus one "view all" row
                if (getDataList().size() > MAX_DISPLAY_COUNT) {
                    return MAX_DISPLAY_COUNT + 1;
                } else {
                    return getDataList().size();
                }
            }
        };

        recyclerView.setAdapter(adapter);

    }

    public void updateData(List<MeansReplyBean> list) {
        // An empty list hides the nested list completely instead of leaving an empty area.
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        replyList.clear();
        replyList.addAll(list);
        // A full refresh is needed because getItemCount depends on the total size, not only on the
        // changed items.
        adapter.notifyDataSetChanged();
    }

    public void setOnBrowseCompletelyCommentListener(OnBrowseCompletelyCommentListener onBrowseCompletelyCommentListener) {
        this.onBrowseCompletelyCommentListener = onBrowseCompletelyCommentListener;
    }

    public interface OnBrowseCompletelyCommentListener {
        void onBrowseCompletelyComment();
    }
}
