/*
 * Reports when the on-screen keyboard appears or disappears by watching how tall the visible part
 * of the activity's window is. Each layout pass of the window's root view compares the new visible
 * height with the last one recorded. A drop of more than 200 pixels counts as the keyboard
 * showing, and a rise of more than 200 counts as it hiding.
 */
package com.dravedex.simplechat.ui.promotion.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyBoardListener {

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    /**
     * Last visible height that was acted on. Zero means no layout pass has been measured yet.
     */
    int rootViewVisibleHeight;
    private View rootView;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // The lambda uses this instance's fields, so the observer keeps the instance alive after
        // setListener returns.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.height();
            System.out.println("" + visibleHeight);
            // The first measured pass only records a baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // Example: baseline 1920 and visible 1100 gives keyBoardShow(820), and the baseline
            // becomes 1100. Changes of 200 or less in either direction leave the baseline
            // unchanged.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            // Continuing the example, visible 1920 against baseline 1100 gives keyBoardHide(820).
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * Private, so callers attach a callback only through setListener.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 设置键盘监听工具
     */
    public static void setListener(Activity act, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The instance is not returned. The callback stays active through the layout listener
        // registered in the constructor.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(act);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
