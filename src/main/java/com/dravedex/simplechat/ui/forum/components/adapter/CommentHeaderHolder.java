/*
 * Holds the sort controls of a comment list header, binding tvSortTag and llSort with ButterKnife
 * in its constructor; picFrameHelper is a public field for callers to set.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.topic.components.adapter.PicFrameHelper;

public class CommentHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvSortTag)
    TextView tvSortTag;
    @BindView(R.id.llSort)
    LinearLayout llSort;

    public PicFrameHelper picFrameHelper;

    public CommentHeaderHolder(View itemView) {
        super(itemView);
        // Runs in the constructor so both bound views are set before any caller reads them.
        ButterKnife.bind(this, itemView);
    }
}
