/*
 * Lists ten rows of one item layout, each with a picture frame and a more-operations button.
 * Listeners are attached once per holder in onCreateViewHolder, so recycled holders keep them, and
 * onBindViewHolder only redraws pictures through the holder's PicFrameHelper. The more button
 * opens an edit and delete dialog, and delete asks for confirmation in a second dialog; the
 * handlers shown only dismiss their dialogs.
 */
package com.dravedex.simplechat.ui.user.components.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.topic.components.adapter.PicFrameHelper;
import com.dravedex.simplechat.widgets.MyPostedOperationDialog;

import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.AlertDialog2;

public class MyForumPostAdapter extends RecyclerView.Adapter<MyForumPostAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_fourm_post, parent, false));
        holder.picFrameHelper.setOnItemClickListener(new PicFrameHelper.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                ToastHelper.show("-" + pos);
            }
        });
        holder.ivMoreOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs use the parent's context, so they attach to the screen that hosts
                // the list.
                new MyPostedOperationDialog.Builder(parent.getContext())
                        .setCallback(new MyPostedOperationDialog.Callback() {
                            @Override
                            public void onEditOperation(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDeleteOperation(Dialog dialog) {
                                // The options dialog closes before the confirmation opens, so only
                                // one of them is on screen at a time.
                                dialog.dismiss();
                                new AlertDialog2.Builder(parent.getContext())
                                        .setMessage("确定要删除该帖子？")
                                        .setPositiveButton("是", new AlertDialog2.OnClickListener() {
                                            @Override
                                            public void onClick(AlertDialog2 dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("否", null)
                                        .show();
                            }
                        })
                        .show();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Passes the position plus one to the helper: row 0 passes 1, and the last of the ten rows
        // passes 10.
        holder.picFrameHelper.displayImages(position + 1);
    }

    @Override
    public int getItemCount() {
        // Fixed at ten rows; the adapter holds no data list, so rows differ only by their
        // position.
        return 10;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.picFrame)
        FrameLayout picFrame;
        @BindView(R.id.ivMoreOperation)
        ImageView ivMoreOperation;

        private PicFrameHelper picFrameHelper;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first, because newInstance needs picFrame, and picFrame is null
            // until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            picFrameHelper = PicFrameHelper.newInstance(picFrame);
        }
    }
}
