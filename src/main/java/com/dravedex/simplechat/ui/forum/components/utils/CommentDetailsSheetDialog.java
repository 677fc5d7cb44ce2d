/*
 * A full-screen dialog that shows one comment (avatar, nickname, content, date) and its replies in
 * a list. Callers use Builder, whose show() builds the dialog around the comment and shows it. The
 * constructor inflates the layout and binds views through ButterKnife, so the bound fields can be
 * used only after that point. Each show() call fills the views and creates a new reply adapter.
 * The title bar's left button dismisses the dialog.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.forum.components.bean.MeansReplyBean;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollLinearLayoutManager;
import org.privirix.core.widgets.titlebar.ButtonHandler;
import org.privirix.core.widgets.titlebar.TitleBar;

public class CommentDetailsSheetDialog extends Dialog  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show(). It sets the window's layout attributes so the dialog fills the
        // screen both ways.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private MeansCommentBean comment;
    private CommentDetailsSheetDialog(Context context, MeansCommentBean comment) {
        super(context, R.style.CustomDialog_BottomIn);
        setContentView(R.layout.dialog_comment_details);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view; a missing ID throws here.
        ButterKnife.bind(this);
        this.comment = comment;
        titleBar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View view) {
                dismiss();
            }
        });
    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.tvNickName) TextView tvNickName;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.tvDate) TextView tvDate;
    private FastAdapter<MeansReplyBean> adapter;
    @BindView(R.id.llContainer) LinearLayout llContainer;

    @Override
    public void show() {
        super.show();
        Glide.with(getContext()).load(comment.avatar).into(ivAvatar);
        tvNickName.setText(comment.nickname);
        tvContent.setText(comment.content);
        tvDate.setText(comment.create_time);
        // Rows read comment.list by position, so the list must be non-null before show() runs.
        adapter = new FastAdapter<MeansReplyBean>(getContext(), comment.list, R.layout.item_forum_comment_reply) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                MeansReplyBean item = comment.list.get(position);
                // Each row shows the reply's nickname in a fixed color, then ": " and the content.
                // The whole string is parsed as HTML, so any markup in the nickname or content is
                // rendered too.
                holder.text(R.id.tvTitle, Html.fromHtml(String.format("<font color='#497DA9'>%s</font>: %s", item.nickname, item.content)));
            }
        };
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds and shows a CommentDetailsSheetDialog
     */
    public static class Builder {
        private Context context;
        private MeansCommentBean comment;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setComment(MeansCommentBean comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Each call creates a new dialog. setComment must be called first, because the dialog's
         * show() reads the comment's fields.
         */
        public void show() {
            new CommentDetailsSheetDialog(context, this.comment).show();
        }
    }
}
