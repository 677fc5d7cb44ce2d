/*
 * A vertical scroll thumb that both mirrors and drives a RecyclerView. Scroll events turn the
 * list's offset into a 0..1 target, and the ValueTransitionEngine moves progress toward it. onDraw
 * paints a rectangle at that fraction of the free track. Touches set progress directly from the
 * finger position and jump the list to the matching item. setupWithRecyclerView must be called
 * before any touch reaches the view, and the track length is taken from the height passed to
 * onSizeChanged.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.animation.ValueTransitionEngine;

public class RecyclerViewSlider extends View {

    private Paint paint=new Paint();

    private int sliderHeight= DimensionHelper.dip2px(40);

    private float progress;

    /**
     * Its listener writes each value into progress and invalidates. onDraw then calls
     * computeTransitionValue again, so each redraw calls back into the engine.
     */
    private ValueTransitionEngine transitionEngine=new ValueTransitionEngine();

    private int maxSlideRange;

    private RecyclerView recyclerView;

    public RecyclerViewSlider(Context context) {
        this(context, null);
    }

    public RecyclerViewSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        transitionEngine.setTransitionValueUpdateListener(new ValueTransitionEngine.TransitionValueUpdateListener() {
            @Override
            public void onTransitionValueUpdate(float value) {
                progress=value;
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Free travel for the thumb's top edge. With h = 200 and a 40 px thumb, progress 1 puts
        // the top at 160.
        maxSlideRange=h-sliderHeight;
    }

    public void setupWithRecyclerView(RecyclerView recyclerView){
        this.recyclerView=recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fraction 0..1 of the scrollable distance; when content fits in the view there is
                // nothing to scroll and the result is 0.
                int scrollable=recyclerView.computeVerticalScrollRange() -recyclerView.computeVerticalScrollExtent();
                float curValue=scrollable>0 ? (recyclerView.computeVerticalScrollOffset() *1.0f/ scrollable) : 0;
                // Starting from the current progress avoids a snap when a scroll arrives
                // mid-transition. The duration argument grows with the jump: moving from 0.2 to
                // 0.7 gives 0.5·20 = 10.
                transitionEngine.start(progress,curValue, (int) (Math.abs(curValue-progress)*20));
            }
        });

    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // top runs from 0 to maxSlideRange as progress goes from 0 to 1.
        float top= maxSlideRange*progress;
        canvas.drawRect(0,top,getWidth(),top+sliderHeight,paint);
        transitionEngine.computeTransitionValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps the parent from intercepting the gesture, so the thumb keeps receiving moves.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Centres the thumb under the finger; e.g. a 200 px view with a 40 px thumb gives (y - 20)
        // / 160.
        float curr= (event.getY() - sliderHeight /2.0f)/maxSlideRange;
        if(curr<0){
            curr=0;
        }else if(curr>1){
            curr=1;
        }
        progress=curr;
        invalidate();
        // Requires an adapter to be set; progress 1 maps to the last item.
        int itemCount=recyclerView.getAdapter().getItemCount();
        // itemCount·progress is truncated to an index. For example, 50 items at progress 0.5 gives
        // item 25, and at 1.0 gives min(49, 50) = 49.
        recyclerView.scrollToPosition(Math.min(itemCount-1,(int)(itemCount*progress)));
        // Every action is consumed, so down, move and up all reposition the list.
        return true;
    }
}
