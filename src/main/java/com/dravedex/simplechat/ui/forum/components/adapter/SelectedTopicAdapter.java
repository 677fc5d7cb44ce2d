/*
 * Shows the chosen topics as a list, each item labelled with its topic's title. When the list is
 * empty it shows one placeholder item instead. A click on any item, the placeholder included, is
 * passed by position to an optional listener. The list is stored by reference, so later changes to
 * it show once the adapter is notified.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;

import java.util.List;

import org.privirix.core.adapter.ViewHolder;

public class SelectedTopicAdapter extends RecyclerView.Adapter<ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<TopicBean> topics;

    public SelectedTopicAdapter(List<TopicBean> topics) {
        this.topics = topics;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_post_selected_topic, parent, false));
        // Set once per holder, and reads the position only at click time so it stays right after
        // items shift. getAdapterPosition may be NO_POSITION (-1) while the holder is being
        // removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty list yields only position 0, which gets the placeholder label instead of a
        // title.
        if (isOnlyTag()) holder.text(R.id.tvTitle, "# 选话题");
        else holder.text(R.id.tvTitle, topics.get(position).title);
    }

    private boolean isOnlyTag() {
        return topics.size() == 0;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder exists: 0 topics give 1 item, 3
        // topics give 3.
        return topics.size() == 0 ? 1 : topics.size();
    }

    public SelectedTopicAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Returns the adapter so the call can be chained after the constructor.
        return this;
    }

}
