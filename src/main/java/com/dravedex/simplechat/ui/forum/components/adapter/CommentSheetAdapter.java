/*
 * Shows a main comment as a header row at position 0, followed by its replies, so each reply's
 * index is its adapter position minus one. The header data arrives later through setHeaderData.
 * The proxy must be set before any praise icon is tapped, because both click handlers call it
 * directly. When the proxy reports success, the bean is marked praised and only that row is
 * rebound. For the main comment, a ForumCommentPraisedEvent carrying its id is also posted on the
 * default EventBus.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.ForumCommentPraisedEvent;
import com.dravedex.simplechat.ui.forum.BrowseCommentSheetActivity;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.adapter.ViewHolder;

public class CommentSheetAdapter extends RecyclerView.Adapter<ViewHolder> {
    private static final int item_type_header = 1;
    private static final int item_type_comment = 2;

    /**
     * Replies shown after the header; held by reference and read on every bind.
     */
    private List<MeansCommentBean> replayList;
    /**
     * Null until setHeaderData runs; until then the header row binds nothing.
     */
    private MeansCommentBean mainComment;
    private ForumPresenterProxy<BrowseCommentSheetActivity> proxy;

    private OnMainCommentReplyListener onMainCommentReplyListener;

    public CommentSheetAdapter(List<MeansCommentBean> replayList) {
        this.replayList = replayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (viewType == item_type_header) {
            final CommentHeaderHolder headerHolder = new CommentHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_sheet_header, parent, false));
            headerHolder.findViewById(R.id.ivPraise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when there is no header data yet or the comment is already
                    // praised (is_give == 1), so a repeat tap sends no second request.
                    if (mainComment == null || mainComment.is_give == 1) {
                        return;
                    }
                    // On success the callback sets is_give to 1 and adds one to give, then rebinds
                    // the header so the icon switches to the praised image.
                    proxy.praiseComment(mainComment.comment_id, result -> {
                        mainComment.is_give = 1;
                        mainComment.give++;
                        // Calls onBindViewHolder directly instead of notifying the adapter, so
                        // only this holder is redrawn.
                        onBindViewHolder(headerHolder, headerHolder.getAdapterPosition());
                        EventBus.getDefault().post(new ForumCommentPraisedEvent(mainComment.comment_id));
                    });
                }
            });

            headerHolder.findViewById(R.id.ivComment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMainCommentReplyListener != null) {
                        onMainCommentReplyListener.comment();
                    }
                }
            });

            return headerHolder;
        }

        final CommentItemHolder commentItemHolder = new CommentItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_sheet, parent, false));
        commentItemHolder.findViewById(R.id.ivPraise).setOnClickListener(v ->{

            // Minus one because the header takes position 0; adapter position 1 is replayList
            // index 0.
            final MeansCommentBean bean=replayList.get(commentItemHolder.getAdapterPosition()-1);
            if (bean.is_give==1) {
                return;
            }
            proxy.praiseComment(bean.comment_id, result -> {
                bean.is_give=1;
                bean.give++;
                // The rebind refreshes both the praise icon and tvPraiseCount of this reply row.
                onBindViewHolder(commentItemHolder,commentItemHolder.getAdapterPosition());
            });
        });
        return commentItemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof CommentHeaderHolder) {
            if (mainComment != null) {

                holder.image(R.id.ivAvatar,mainComment.avatar);
                holder.text(R.id.tvNickName,mainComment.nickname);
                holder.image(R.id.ivPraise,mainComment.is_give==1?R.mipmap.ic_comment_praised:R.mipmap.ic_comment_praise);
                holder.text(R.id.tvDate,mainComment.create_time);
                holder.text(R.id.tvContent,mainComment.content);
            }
        } else {
            // Every holder that is not the header is a reply row, indexed one below its adapter
            // position.
            final MeansCommentBean bean=replayList.get(position-1);
            holder.image(R.id.ivAvatar,bean.avatar);
            holder.text(R.id.tvNickName,bean.nickname);
            holder.image(R.id.ivPraise,bean.is_give==1?R.mipmap.ic_comment_praised:R.mipmap.ic_comment_praise);
            holder.text(R.id.tvDate,bean.create_time);
            holder.text(R.id.tvContent,bean.content);
            // Concatenating with "" turns the int count into text for the view.
            holder.text(R.id.tvPraiseCount,""+bean.give);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, which is counted even with no replies and before
        // setHeaderData.
        return replayList.size() + 1;
    }

    public void setHeaderData(MeansCommentBean mainComment) {
        this.mainComment = mainComment;
        // Rebinds every row, although only the header reads mainComment.
        notifyDataSetChanged();
    }

    public void setProxy(ForumPresenterProxy<BrowseCommentSheetActivity> proxy) {
        this.proxy = proxy;
    }

    public void setOnMainCommentReplyListener(OnMainCommentReplyListener onMainCommentReplyListener) {
        this.onMainCommentReplyListener = onMainCommentReplyListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position maps to a reply.
        return position == 0 ? item_type_header : item_type_comment;
    }

    public interface OnMainCommentReplyListener {
        void comment();
    }

    /**
     * Inside this adapter, this nested type is the one checked in onBindViewHolder, not the
     * package-level CommentHeaderHolder.
     */
    static class CommentHeaderHolder extends ViewHolder {

        public CommentHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class CommentItemHolder extends ViewHolder {

        public CommentItemHolder(View itemView) {
            super(itemView);
        }
    }
}
