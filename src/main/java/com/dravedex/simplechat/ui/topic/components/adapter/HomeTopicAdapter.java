/*
 * Shows a topic list in a RecyclerView with two kinds of row. Position 0 is a header that holds a
 * horizontal nested list of the user's own topics, and every later position is one hot topic, so a
 * hot-topic index is always the adapter position minus one. The header holder shares the myTopics
 * list and refreshes its inner adapter each time it is bound. Item rows get their click listeners
 * once, when the holder is created, and look up the row's current position at click time.
 * Subscribe taps go to an optional listener with the toggled state, and the adapter never changes
 * the bean itself.
 */
package com.dravedex.simplechat.ui.topic.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.bean.UserTopicBean;
import com.dravedex.simplechat.ui.topic.TopicSquareActivity;
import com.dravedex.simplechat.ui.topic.components.tools.SubscribeButtonHelper;

import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;

public class HomeTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final static int type_header = 1;
    private final static int type_item = 2;

    /**
     * Both lists are stored by reference, not copied, so callers that change them must call notify
     * on this adapter for the rows to update.
     */
    private List<UserTopicBean> myTopics;
    private List<UserTopicBean> hotTopics;

    public HomeTopicAdapter(List<UserTopicBean> topicBeanList, List<UserTopicBean> hotTopics) {
        this.myTopics = topicBeanList;
        this.hotTopics = hotTopics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == type_header) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_home_topic_header, parent, false);
            // The header gets the same myTopics reference, so its nested list shows later changes
            // to that list once notifyDataChanged runs on bind.
            return new HeaderHolder(root, this.myTopics);
        } else {
            ItemHolder holder = new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_home_hot_topic, parent, false));
            TextView tvSubscribe = (TextView) holder.findViewById(R.id.tvSubscribe);

            // Because the listener is attached per holder rather than per bind, a recycled holder
            // opens whatever topic it shows now; subtracting one skips the header row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到热门话题广场
                    UserTopicBean item = hotTopics.get(holder.getAdapterPosition() - 1);
                    TopicSquareActivity.start(parent.getContext(), item);
                }
            });

            tvSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSubscribeButtonClickListener != null) {
                        int position = holder.getAdapterPosition();
                        // NO_POSITION is returned while the row is being removed or a layout is
                        // pending; returning here avoids calling hotTopics.get(-2).
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        UserTopicBean item = hotTopics.get(position - 1);
                        // Passes the requested new state: a subscribed topic yields false. The
                        // bean's flag is left for the listener to update before rebinding.
                        onSubscribeButtonClickListener.onSubscribeButtonClicked(item, !item.isSubscribed());
                    }
                }
            });

            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header has no data of its own to bind; refreshing the nested adapter is what
            // makes changes to myTopics show up.
            headerHolder.notifyDataChanged();
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Position 1 maps to hotTopics index 0, position 2 to index 1, and so on.
            UserTopicBean item = hotTopics.get(position - 1);
            itemHolder.image(R.id.ivCover, item.bg_img);
            itemHolder.text(R.id.tvTitle, item.title);
            itemHolder.text(R.id.tvDescription, item.info);

            // The button style is worked out again on every bind, so it follows the bean's current
            // isSubscribed value.
            SubscribeButtonHelper.setStyle(item.isSubscribed(), (TextView) itemHolder.findViewById(R.id.tvSubscribe),
                    "+关注", "已关注");
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty hotTopics still gives a count of 1 with only
        // the header shown.
        return this.hotTopics.size() + 1;
    }

    /**
     * Optional. While it is null, subscribe taps do nothing.
     */
    private OnSubscribeButtonClickListener onSubscribeButtonClickListener;

    public void setOnSubscribeButtonClickListener(OnSubscribeButtonClickListener onSubscribeButtonClickListener) {
        this.onSubscribeButtonClickListener = onSubscribeButtonClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type_header;
        }
        return type_item;
    }


    public static class ItemHolder extends ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds its nested horizontal list once, in the constructor, and reuses the same inner
     * adapter for the holder's whole life.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        List<UserTopicBean> myTopics;

        private final FastAdapter<UserTopicBean> adapter;

        public HeaderHolder(@NonNull View itemView, List<UserTopicBean> myTopics) {
            super(itemView);
            this.myTopics = myTopics;

            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));

            adapter = new FastAdapter<UserTopicBean>(itemView.getContext(), this.myTopics, R.layout.item_home_subscribed_topic) {
                @Override
                protected void onHolderCreated(ViewHolder holder) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = holder.getAdapterPosition();
                            // The position comes from the inner adapter, so it indexes that
                            // adapter's own data list rather than hotTopics.
                            TopicSquareActivity.start(itemView.getContext(), getDataList().get(pos));
                        }
                    });
                }

                @Override
                protected void onBindHolderData(ViewHolder holder, int position, UserTopicBean itemData) {
                    holder.image(R.id.ivPoster, itemData.bg_img);
                    holder.text(R.id.tvTitleCN, itemData.title);
                    holder.text(R.id.tvTitleEN, itemData.en_title);
                }
            };
            recyclerView.setAdapter(adapter);
        }

        public void notifyDataChanged() {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * isSubscribed is the state the user asked for, not the state the topic is in now.
     */
    public interface OnSubscribeButtonClickListener {
        void onSubscribeButtonClicked(UserTopicBean userTopicBean, boolean isSubscribed);
    }
}
