// Stand-in for the NetEase IM UIKit: a RecyclerView adapter over a list that asks for older rows ("fetch") when its first row shows
// and for newer ones ("load") when its last row shows, until told there are no more.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.loadmore.LoadMoreView;
import com.netease.nim.uikit.common.ui.recyclerview.loadmore.MsgListFetchLoadMoreView;

import java.util.List;

public abstract class BaseFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    protected final RecyclerView recyclerView;
    protected final List<T> data;
    private RequestFetchMoreListener fetchListener;
    private RequestLoadMoreListener loadListener;
    private LoadMoreView fetchMoreView = new MsgListFetchLoadMoreView();
    private LoadMoreView loadMoreView = new MsgListFetchLoadMoreView();

    /** data is shown as it is: changes the caller makes to it show after a notify. */
    public BaseFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    protected abstract void convert(K holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Only data rows count: this stub shows no fetch or load row, unlike the IM UIKit's
        // adapter, which adds those views to the list as extra items.
        return data.size();
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position), position);
        if (position == 0 && fetchListener != null && fetchMoreView.getStatus() == LoadMoreView.STATUS_DEFAULT) {
            fetchMoreView.setStatus(LoadMoreView.STATUS_LOADING);
            final RequestFetchMoreListener l = fetchListener;
            recyclerView.post(l::onFetchMoreRequested);
        }
        if (position == data.size() - 1 && loadListener != null && loadMoreView.getStatus() == LoadMoreView.STATUS_DEFAULT) {
            loadMoreView.setStatus(LoadMoreView.STATUS_LOADING);
            final RequestLoadMoreListener l = loadListener;
            recyclerView.post(l::onLoadMoreRequested);
        }
    }

    public void setFetchMoreView(LoadMoreView view) {
        fetchMoreView = view;
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        fetchListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadListener = listener;
    }

    public void fetchMoreComplete(List<T> older) {
        addFirst(older);
        fetchMoreView.setStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** No older rows remain. */
    public void fetchMoreEnd(List<T> older, boolean gone) {
        // gone is ignored in this stub, which draws no end view; in the IM UIKit's adapter it
        // decides whether the end view is hidden.
        addFirst(older);
        fetchMoreView.setStatus(LoadMoreView.STATUS_END);
    }

    public void fetchMoreFailed() {
        fetchMoreView.setStatus(LoadMoreView.STATUS_FAIL);
    }

    public void loadMoreComplete(List<T> newer) {
        appendData(newer);
        loadMoreView.setStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** No newer rows remain. */
    public void loadMoreEnd(List<T> newer, boolean gone) {
        // gone is ignored here as well; the IM UIKit's adapter hides its end view when it is true.
        appendData(newer);
        loadMoreView.setStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        loadMoreView.setStatus(LoadMoreView.STATUS_FAIL);
    }

    private void addFirst(List<T> older) {
        if (older != null && !older.isEmpty()) {
            data.addAll(0, older);
            notifyItemRangeInserted(0, older.size());
        }
    }

    public void appendData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void appendData(List<T> items) {
        if (items != null && !items.isEmpty()) {
            int start = data.size();
            data.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public int getBottomDataPosition() {
        return data.size() - 1;
    }

    public void notifyDataItemChanged(int dataIndex) {
        notifyItemChanged(dataIndex);
    }
}
