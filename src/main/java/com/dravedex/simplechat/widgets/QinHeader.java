/*
 * Pull-to-refresh header for the SmartRefreshLayout library, built as a row holding a RefreshView
 * ring and a RefreshTextView label. The layout reports drag percentage through onMoving, which is
 * passed to both children. onStartAnimator switches the ring to its spinning mode, and a state
 * change back to None resets it. Several other callbacks only log their arguments. The header
 * moves with the content as it is pulled and returns itself as its view.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import org.privirix.core.tools.LogHelper;

public class QinHeader extends LinearLayout implements RefreshHeader {

    private RefreshView refreshView;

    private RefreshTextView textView;

    public QinHeader(Context context) {
        this(context, null);
    }

    public QinHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public QinHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ring first, then label. With LinearLayout's default horizontal orientation they sit side
        // by side, and setGravity centres the pair.
        refreshView = new RefreshView(context);
        addView(refreshView);
        textView = new RefreshTextView(context);
        addView(textView);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        LogHelper.e("onStateChanged", String.format("oldState:%s,newState:%s", oldState.name(), newState.name()));
        // Only the change back to None is acted on. It clears the ring's arc and stops its spin,
        // so the next pull starts from an empty ring.
        switch (newState){
            case None:
                refreshView.reset();
                break;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        LogHelper.e("onInitialized", String.format("height:%s,maxDragHeight:%s", height, maxDragHeight));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is passed on unclamped. Each child caps values above 1 itself, so overscrolling
        // shows a full ring and a fully coloured label.
        refreshView.setProgress(percent);
        textView.setProgress(percent);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        LogHelper.e("onReleased", String.format("height:%s,maxDragHeight:%s", height, maxDragHeight));
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        LogHelper.e("onStartAnimator", String.format("height:%s,maxDragHeight:%s", height, maxDragHeight));
        // Switches the ring from the progress arc to its self-repeating spinner, which keeps
        // running until reset() is called on state None.
        refreshView.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean isSuccess) {
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view that the refresh layout hosts.
        return this;
    }
}
