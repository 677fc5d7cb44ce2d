/*
 * Search screen for forum posts. A panel shows saved search history and four fixed hot keywords.
 * Submitting from the keyboard, or tapping a history or hot item, goes through doSearch. That
 * method stores the term, hides the panel and keyboard, and asks the presenter to search. Results
 * come back through onSearchResult into a list shared with the result adapter. Any edit to the
 * text field shows the history panel again.
 */
package com.dravedex.simplechat.ui.topic;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.SearchHistoryBean;
import com.dravedex.simplechat.tools.SearchHistoryHelper;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.ui.topic.components.adapter.ForumItemAdapter;
import com.dravedex.simplechat.ui.topic.components.contract.TopicContract;
import com.dravedex.simplechat.ui.topic.components.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.KeyBoardUtils;
import org.privirix.core.tools.ToastHelper;

public class SearchActivity extends BaseMvpActivity<TopicContract.SearchView, SearchPresenter> implements TopicContract.SearchView {


    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.llSearchPanel)
    LinearLayout llSearchPanel;

    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;

    @BindView(R.id.rvHotSearch)
    RecyclerView rvHotSearch;

    @BindView(R.id.rvSearchHistory)
    RecyclerView rvSearchHistory;

    private ForumItemAdapter forumItemAdapter;

    /**
     * The same list object is given to forumItemAdapter, so it is changed in place instead of
     * being replaced.
     */
    private List<FindMeansBean> meansList;

    ForumPresenterProxy presenterProxy;

    /**
     * Backing list of searchHistoryAdapter. It is refilled from SearchHistoryHelper whenever the
     * panel is shown.
     */
    List<SearchHistoryBean> historyList;
    private FastAdapter<SearchHistoryBean> searchHistoryAdapter;

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, SearchActivity.class);
        ctx.startActivity(i);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        rvSearchResult.setLayoutManager(new LinearLayoutManager(getContext()));

        meansList = new ArrayList<>();
        presenterProxy = ForumPresenterProxy.newInstance(this);
        forumItemAdapter = new ForumItemAdapter(getContext(), meansList, 1);
        forumItemAdapter.setForumPresenterProxy(presenterProxy);
        rvSearchResult.setAdapter(forumItemAdapter);


        // Editing shows the history panel. A tap on a history or hot item calls setText, which
        // shows the panel here; doSearch then hides it again straight away.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SearchActivity.this.showOrHideHistory(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the IME search action is consumed. Other actions return false, so the default
        // handling still applies.
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etContent.getText().toString().trim();
                // Input that is empty after trimming shows a toast and starts no search.
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.show("请输入搜索内容");
                    return true;
                }
                doSearch(content);
                return true;
            }
            return false;
        });

        historyList = new ArrayList<>();
        // History and hot keywords both use 4-column grids with 8dp spacing between items.
        rvSearchHistory.setLayoutManager(new GridLayoutManager(SearchActivity.this, 4));
        rvSearchHistory.addItemDecoration(new GridSpacingItemDecoration(4, DimensionHelper.dip2px(8), false));
        searchHistoryAdapter = new FastAdapter<SearchHistoryBean>(this, historyList, R.layout.item_search_history) {

            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time, so the tap maps to the item's current
                    // index.
                    SearchHistoryBean bean = getDataList().get(holder.getAdapterPosition());
                    etContent.setText(bean.content);
                    doSearch(bean.content);
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, SearchHistoryBean dataItem) {
                holder.text(R.id.tvTitle, dataItem.content);
            }
        };
        rvSearchHistory.setAdapter(searchHistoryAdapter);
        // Loads the stored history once when the screen opens.
        showOrHideHistory(true);

        rvHotSearch.setLayoutManager(new GridLayoutManager(SearchActivity.this, 4));
        rvHotSearch.addItemDecoration(new GridSpacingItemDecoration(4, DimensionHelper.dip2px(8), false));
        // Hot keywords are a fixed list and are not stored anywhere.
        FastAdapter<String> hotSearchAdapter = new FastAdapter<String>(this, Arrays.asList("搞笑", "娱乐", "萌宠", "视频"), R.layout.item_search_history) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(v -> {
                    String hotKeyWord = getDataList().get(holder.getAdapterPosition());
                    etContent.setText(hotKeyWord);
                    doSearch(hotKeyWord);
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, String dataItem) {
                holder.text(R.id.tvTitle, dataItem);
            }
        };
        rvHotSearch.setAdapter(hotSearchAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void onSearchResult(List<FindMeansBean> results) {
        meansList.clear();
        meansList.addAll(results);
        forumItemAdapter.notifyDataSetChanged();
    }

    /**
     * Recording comes first, so the term is saved even if the presenter's search fails.
     */
    private void doSearch(String content) {
        SearchHistoryHelper.instance().putIntoHistory(content);
        showOrHideHistory(false);
        KeyBoardUtils.hideKeyboard(etContent);
        getPresenter().search(content);
    }

    @OnClick(R.id.tvClearHistory)
    void tvClearHistory() {
        // The list is reloaded after clearing, so the panel shows the now-empty history.
        SearchHistoryHelper.instance().clear();
        showOrHideHistory(true);
    }

    /**
     * Hiding leaves historyList untouched. Showing always reloads it from SearchHistoryHelper.
     */
    private void showOrHideHistory(boolean isShow) {
        llSearchPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            historyList.clear();
            historyList.addAll(SearchHistoryHelper.instance().getHistoryList());
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }
}
