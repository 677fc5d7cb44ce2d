/*
 * Load-more footer for SmartRefreshLayout that shows a spinner while loading and a text row when
 * loading ends or no data is left. The refresh layout drives it through onStateChanged and
 * setNoMoreData. While noMoreData is set, state changes are ignored, so the no-more-data row stays
 * until the flag is cleared. Spinner and text colours can come from XML attributes.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import org.privirix.core.widgets.LoadingView;

public class QinFooter extends SimpleComponent implements RefreshFooter {

    private LoadingView loadingView;
    private TextView tvCompleted;
    private boolean noMoreData;
    private LinearLayout completeContainer;

    public QinFooter(Context context) {
        this(context, null);
    }

    public QinFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Keeps the footer at least 60 dp tall.
        setMinimumHeight(SmartUtil.dp2px(60));
        // Inflated into this view itself, so the findViewById calls below find the new children.
        LayoutInflater.from(context).inflate(R.layout.layout_qin_footer, this, true);
        loadingView = findViewById(R.id.loadingView);
        completeContainer = findViewById(R.id.completeContainer);
        tvCompleted = findViewById(R.id.tvCompleted);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QinFooter);
            // Indexes 0 and 1 follow the attribute order of the QinFooter styleable. 0 is also the
            // default, so a colour value of 0 counts as unset and the layout's colour stays.
            int loadingColor = a.getColor(0, 0);
            int completedTextColor = a.getColor(1, 0);
            if (loadingColor != 0) loadingView.setStrokeColor(loadingColor);
            if (completedTextColor != 0) tvCompleted.setTextColor(completedTextColor);
            a.recycle();
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // While set, shows the no-more-data label and swaps the spinner for the text row.
        // Otherwise it shows the load-finished label and brings the spinner back.
        tvCompleted.setText(noMoreData ? "无更多数据" : "加载完成");
        loadingView.setVisibility(noMoreData ? GONE : VISIBLE);
        completeContainer.setVisibility(noMoreData ? VISIBLE : GONE);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // With no more data, state changes leave the no-more-data row in place.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case Loading:
            case LoadReleased:
            case ReleaseToLoad:
            case Refreshing:
                // Idle and every loading or pulling state bring the spinner back.
                loadingView.setVisibility(VISIBLE);
                completeContainer.setVisibility(GONE);
                break;
            case LoadFinish:
                // After a finished load the text row shows the label last set by setNoMoreData, or
                // the layout's own text if it was never called.
                loadingView.setVisibility(GONE);
                completeContainer.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
            case RefreshFinish:
            default:
                break;
        }
    }
}
