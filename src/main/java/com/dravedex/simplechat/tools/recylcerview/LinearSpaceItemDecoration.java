package com.dravedex.simplechat.tools.recylcerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalOffset;
    private int verticalOffset;

    public LinearSpaceItemDecoration(int offset) {
        this(offset, offset);
    }

    public LinearSpaceItemDecoration(int horizontalOffset, int verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = horizontalOffset;
        outRect.right = horizontalOffset;
        outRect.bottom = verticalOffset;

        if (position == 0) {
            outRect.top = verticalOffset;
        }
    }
}
