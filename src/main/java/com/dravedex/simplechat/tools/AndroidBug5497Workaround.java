/*
 * Keeps an activity's content view above the soft keyboard by resizing the first child of the
 * window's content frame. A global-layout listener compares the visible window height with the
 * last value it handled. When that height changes, it shrinks the child to the visible height if
 * the keyboard seems open, or restores the full height if it seems closed.
 */
package com.dravedex.simplechat.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import org.privirix.core.tools.StatusBarHelper;

public class AndroidBug5497Workaround
{
    private View mChildOfContent;

    private int usableHeightPrevious;

    private FrameLayout.LayoutParams frameLayoutParams;

    //调用方法，在Activity setContentView 之后调用
    public static void assistActivity(Activity activity)
    {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity)
    {
        FrameLayout content = activity.findViewById(android.R.id.content);// 获取activity的根视图
        // Assumes setContentView has already added at least one child; only that first child is
        // resized.
        mChildOfContent = content.getChildAt(0);

        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            public void onGlobalLayout()
            {
                possiblyResizeChildOfContent();
            }
        });

        // The cast holds because the child's parent is the content FrameLayout.
        frameLayoutParams = (android.widget.FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
    }

    private void possiblyResizeChildOfContent()
    {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always runs this block.
        if (usableHeightNow != usableHeightPrevious)
        {
            int rootViewHeight = ((ViewGroup) mChildOfContent.getParent()).getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // If more than a quarter of the root is hidden, the keyboard counts as open; for
            // example, with root 2000 and usable 1200 the difference is 800, which is more than
            // 500, so the height becomes 1200, but a difference of 300 restores 2000.
            if (heightDifference > (rootViewHeight / 4))
            {
                //键盘弹出
                frameLayoutParams.height = rootViewHeight - heightDifference;
            }
            else
            {
                //键盘收起
                frameLayoutParams.height = rootViewHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight()
    {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame's top starts below the status bar, so its height is added back to
        // compare against the full root height.
        return (r.bottom - r.top)// 可视区域布局的全部高度
                + StatusBarHelper.getStatusBarHeight()
                        // 状态栏高度
                ;
    }

}
