/*
 * Lets the user write feedback, attach up to three pictures and submit both through
 * FeedbackPresenter. Pictures returned by the picker are appended to fileList, which the grid
 * adapter shows directly. On submit, the trimmed text goes out at once when there are no pictures;
 * otherwise the pictures are uploaded first and post receives the resulting image strings. Success
 * arrives through onSendFeedback, which moves on to the feedback list.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.ui.home.components.adapter.ForumPostPicAdapter;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.FeedbackPresenter;
import com.dravedex.simplechat.widgets.EmptyChecker;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.widgets.titlebar.DefaultButtonHandler;
import org.privirix.core.widgets.titlebar.TitleBar;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseMvpActivity<HomeContract.FeedbackView,FeedbackPresenter> implements HomeContract.FeedbackView, ForumPostPicAdapter.OnAddPictureClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etContent)
    EditText etContent;

    private ForumPostPicAdapter<File> adapter;
    private List<File> fileList;
    /**
     * Used both as the adapter's maximum and to work out how many more pictures the picker may
     * return.
     */
    private final static int MAX_PIC_COUNT = 3;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        // The title bar's right button opens the list of feedback already sent.
        titleBar.setButtonHandler(new DefaultButtonHandler(this) {
            @Override
            public void onRightClick(View view) {
                FeedbackListActivity.start(FeedbackActivity.this.getContext());
            }
        });

        // The adapter gets this same list instance, so later additions to fileList show in the
        // grid once the adapter is notified.
        fileList = new ArrayList<>();
        adapter = new ForumPostPicAdapter<>(this, fileList, o -> o);
        adapter.setPlaceHolder(R.mipmap.ic_add_photo_placeholder);
        adapter.setMax(MAX_PIC_COUNT);
        recyclerView.setAdapter(adapter);
        // The decoration and the GridLayoutManager both assume 3 columns, so change them together.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnAddPictureClickListener(this);
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAddPictureClick() {
        // Requests only the free slots. With one picture already chosen it asks for 3 - 1 = 2.
        PicChooser.selectPicturesWithCompress(this, MAX_PIC_COUNT - fileList.size(), new PicChooser.SimpleCompressCallback(this) {
            @Override
            public void result(List<File> results) {
                super.result(results);
                fileList.addAll(results);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the trimmed text until post runs, which may be after the upload completes.
     */
    String content;
    @OnClick(R.id.tvCommit)
    void tvCommit() {
        content = etContent.getText().toString().trim();
        // Nothing is sent when the checker reports the text as empty.
        if (EmptyChecker.isEmpty(content, "请输入反馈")) return;

        if (fileList.isEmpty()) {
            post(null);
        } else {
            // The upload callback passes the uploaded image strings to post, so the text is sent
            // only after the upload.
            getPresenter().uploadFiles(fileList, MIMEConstant.Image, this::post);
        }
    }

    private void post(List<String> images) {
        getPresenter().SendFeedback(content, images);
    }

    @Override
    public void onSendFeedback() {
        // Finishing after opening the list keeps Back from returning to the submitted form.
        FeedbackListActivity.start(this);
        finish();
    }
}
