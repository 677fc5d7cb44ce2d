/*
 * A FrameLayout that switches among a content child and optional loading, empty and error views,
 * keeping exactly one of them visible at a time. The state views come from layout resources named
 * in XML attributes and are inflated and added in the constructor, ahead of any children the XML
 * inflater adds later. onFinishInflate then takes the single remaining child as content and
 * applies the configured initial state. The show*Layout methods all route through showStateView,
 * which fades the content in whenever it becomes visible. A view with the
 * data_state_layout_try_again id inside the error layout forwards clicks to OnTryAgainListener.
 */
package org.privirix.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import org.privirix.core.R;

public class DataStateLayout
        extends FrameLayout {
    private View contentView;
    private View loadingStateView;
    private View emptyStateView;
    private View errorStateView;
    private AlphaAnimation contentAnimation;
    /**
     * Initial state from XML: 0 shows the content, 2 shows the loading view, and any other value
     * leaves every child invisible.
     */
    private int layoutDefaultShowing;
    private OnTryAgainListener onTryAgainListener;

    public DataStateLayout(Context context) {
        this(context, null);
    }

    public DataStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * Without attributes, no state views exist, and every child added later is treated as content
     * by onFinishInflate.
     */
    private void initialize(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataStateLayout);

            int empty = typedArray.getResourceId(R.styleable.DataStateLayout_layoutEmpty, 0);
            if (empty != 0) {
                // Inflating with attachToRoot false and then calling addView keeps the layout
                // params from the resource while controlling the insertion order.
                emptyStateView = LayoutInflater.from(context).inflate(empty, this, false);
                if (emptyStateView != null) {
                    addView(emptyStateView);
                }
            }

            int error = typedArray.getResourceId(R.styleable.DataStateLayout_layoutError, 0);
            if (error != 0) {
                errorStateView = LayoutInflater.from(context).inflate(error, this, false);
                if (errorStateView != null) {
                    addView(errorStateView);

                    // The retry hook is optional; an error layout without this id still works, it
                    // just never calls the listener.
                    View tryAgain = errorStateView.findViewById(R.id.data_state_layout_try_again);
                    if (tryAgain != null) {
                        tryAgain.setOnClickListener(v -> {
                            if (onTryAgainListener != null) {
                                onTryAgainListener.onTryAgain();
                            }
                        });
                    }
                }
            }

            int loading = typedArray.getResourceId(R.styleable.DataStateLayout_layoutLoading, 0);
            if (loading != 0) {
                loadingStateView = LayoutInflater.from(context).inflate(loading, this, false);
                if (loadingStateView != null) {
                    addView(loadingStateView);
                }
            }

            layoutDefaultShowing = typedArray.getInt(R.styleable.DataStateLayout_layoutDefaultShowing, 0);
            typedArray.recycle();
        }
    }

    /**
     * Show the loading layout
     */
    public void showLoadingLayout() {
        showStateView(loadingStateView);
    }

    /**
     * Show the error layout
     */
    public void showErrorLayout() {
        showStateView(errorStateView);
    }

    /**
     * Show the empty layout
     */
    public void showEmptyLayout() {
        showStateView(emptyStateView);
    }

    /**
     * Show the content layout
     */
    public void showContentLayout() {
        showStateView(contentView);
    }

    /**
     * Children are compared by identity; passing null, or a state view that was never configured,
     * makes every child invisible.
     */
    private void showStateView(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // INVISIBLE rather than GONE keeps the hidden children in layout, so switching states
            // does not change the measured size.
            int visibility = child == stateView ? VISIBLE : INVISIBLE;
            // The same AlphaAnimation instance is reused, and it plays whenever the content is
            // shown, including when it was already visible.
            if (child == contentView && visibility == VISIBLE) {
                child.setAnimation(getContentAnimation());
            }

            child.setVisibility(visibility);
        }
    }

    /**
     * Created lazily on first use and cached; it fades the content from fully transparent to
     * opaque over 400 ms.
     */
    private Animation getContentAnimation() {
        if (contentAnimation == null) {
            contentAnimation = new AlphaAnimation(0, 1);
            contentAnimation.setDuration(400L);
        }

        return contentAnimation;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Throws if more than one child remains after the state views. For example, with error and
        // loading views configured (count 2), 4 children are rejected, 3 give one content view and
        // 2 give none.
        if (getChildCount() > getStateLayoutCount() + 1) {
            throw new IllegalStateException("布局文件中直接子布局数目不能大于1");
        } else if (getChildCount() > getStateLayoutCount()) {
            // The XML children are added after the state views, so the content is the last child.
            contentView = getChildAt(getChildCount() - 1);
        }

        // Hides everything first, so that only the view chosen by layoutDefaultShowing is made
        // visible.
        showStateView(null);
        if (layoutDefaultShowing == 0) {
            if (contentView != null) {
                contentView.setVisibility(VISIBLE);
            }
        } else if (layoutDefaultShowing == 2) {
            if (loadingStateView != null) {
                loadingStateView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Counts only the state views that were actually inflated, so onFinishInflate can tell how
     * many children came from the XML body.
     */
    private int getStateLayoutCount() {
        int count = 0;
        if (errorStateView != null) {
            count++;
        }
        if (emptyStateView != null) {
            count++;
        }
        if (loadingStateView != null) {
            count++;
        }

        return count;
    }

    public View getEmptyStateView() {
        return emptyStateView;
    }

    public void setOnTryAgainListener(OnTryAgainListener onTryAgainListener) {
        this.onTryAgainListener = onTryAgainListener;
    }

    public interface OnTryAgainListener {

        void onTryAgain();
    }
}
