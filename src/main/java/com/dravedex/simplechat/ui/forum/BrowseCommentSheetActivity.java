/*
 * Shows one comment as a header above a paged list of its replies and lets the user reply to it.
 * The comment and an ID named mid arrive as Intent extras read in init, before initView gives the
 * comment to the adapter as header data. PageHelper drives the refresh and load-more gestures,
 * both of which call getCommentList with PageHelper's current page, and the presenter delivers
 * each page back through onGetReplyList. A new reply goes out through the ForumPresenterProxy and,
 * on success, is inserted at the top of the list.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.adapter.CommentSheetAdapter;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.BrowseCommentSheetPresenter;
import com.dravedex.simplechat.ui.home.components.helper.ForumPresenterProxy;
import com.dravedex.simplechat.widgets.CommentDialog;
import com.dravedex.simplechat.widgets.PageHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

public class BrowseCommentSheetActivity extends BaseMvpActivity<ForumContract.BrowseCommentSheetView, BrowseCommentSheetPresenter> implements ForumContract.BrowseCommentSheetView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shares replayList with the adapter; handleResultData updates the data and then runs the
     * notify callback it is given.
     */
    private PageHelper<MeansCommentBean> pageHelper;

    private String mid;
    /**
     * Read from the Intent; its comment_id keys both the reply query and each new reply.
     */
    private MeansCommentBean comment;
    private List<MeansCommentBean> replayList;
    private CommentSheetAdapter sheetAdapter;
    /**
     * Created in init, passed to the adapter and used here to post replies.
     */
    private ForumPresenterProxy<BrowseCommentSheetActivity> proxy;

    public static void start(Context context, String mid, MeansCommentBean bean) {
        Intent intent = new Intent(context, BrowseCommentSheetActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("comment", bean);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        proxy = ForumPresenterProxy.newInstance(this);
        requestTranslucentStatusBar(Color.TRANSPARENT, true);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xfff2f2f9));
        mid = getIntent().getStringExtra("mid");
        comment = (MeansCommentBean) getIntent().getSerializableExtra("comment");
    }

    @Override
    protected void initView() {
        replayList = new ArrayList<>();
        pageHelper = PageHelper.inject(this);
        pageHelper.setupRefreshLayout(refreshLayout)
                .setupDataStateLayout(stateLayout)
                .setDataList(replayList)
                .setOnRefreshListener(refreshLayout -> getCommentList())
                .setOnLoadMoreListener(refreshLayout -> getCommentList())
                .setShowErrorLayoutCondition(() -> pageHelper.getPage() == 1)
                .setOnTryAgainListener(this::initData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sheetAdapter = new CommentSheetAdapter(replayList);
        recyclerView.setAdapter(sheetAdapter);
        sheetAdapter.setHeaderData(comment);
        sheetAdapter.setOnMainCommentReplyListener(this::tvComment);
        sheetAdapter.setProxy(proxy);
    }

    @Override
    protected void initData() {
        // Shown on every call, including a retry from the error layout.
        stateLayout.showLoadingLayout();
        getCommentList();
    }

    @OnClick(R.id.tvComment)
    void tvComment() {
        new CommentDialog.Builder(this)
                .setHintText("写评论...")
                .setButtonText("发送")
                .setListener((et, dialog) -> {
                    String content = et.getText().toString();
                    // Only an empty string is rejected; input of only spaces passes and is sent.
                    if (content.length() < 1) {
                        ToastHelper.show("请输入");
                        return;
                    }
                    dialog.dismiss();
                    // mid and the header's comment_id say where the reply goes; the callback takes
                    // the first item of the returned list as the new reply.
                    proxy.addComment(
                            mid,
                            content,
                            comment.comment_id,
                            bean -> {
                                // position 0 of the adapter is the header
                                replayList.add(0, bean.list.get(0));
                                // List index 0 is adapter position 1, so the new reply appears
                                // just below the header.
                                sheetAdapter.notifyItemInserted(1);
                            }
                    );
                })
                .show();
    }

    @Override
    protected BrowseCommentSheetPresenter createPresenter() {
        return new BrowseCommentSheetPresenter();
    }

    private void getCommentList() {
        // Always queries replies of the header comment, at whatever page PageHelper currently
        // holds.
        getPresenter().getReplyList(comment.comment_id, pageHelper.getPage());
    }

    @Override
    public void onGetReplyList(List<MeansCommentBean> beans) {
        // The adapter is refreshed only through this callback, after PageHelper has merged the
        // page into replayList.
        pageHelper.handleResultData(beans, () -> sheetAdapter.notifyDataSetChanged());
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_browse_comment_sheet;
    }
}
