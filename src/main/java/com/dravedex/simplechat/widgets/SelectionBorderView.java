/*
 * An editable four-corner frame with a square handle at each corner. onSizeChanged creates the
 * corner points once, inset by halfPointSize, in clockwise order from the top-left. onDraw fills a
 * square at each point and strokes the closed path through them. A down event within touchRange of
 * a handle selects it as currentPoint. Moves then drag that handle by whole pixels, and
 * computePoints moves its two neighbours so the shape stays an axis-aligned rectangle.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.tools.DimensionHelper;

public class SelectionBorderView extends View {

    private Paint paint=new Paint();
    /**
     * List order is both the outline order and the hit-test order, so where handles overlap the
     * earliest one in the list is picked.
     */
    private List<Point> points;
    private int halfPointSize;
    private int touchRange;

    private Point topLeft;
    private Point topRight;
    private Point bottomLeft;
    private Point bottomRight;
    private Point currentPoint;
    private float lastTouchX;
    private float lastTouchY;

    private Path path;

    public SelectionBorderView(Context context) {
        this(context, null);
    }

    public SelectionBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(DimensionHelper.dip2px(1));
        points=new ArrayList<>();

        halfPointSize= DimensionHelper.dip2px(5);
        touchRange=DimensionHelper.dip2px(18);
        path=new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The empty-list check makes this run only once; later size changes keep the user's
        // adjusted corners.
        if (w>0&&h>0&&points.size()==0){
            topLeft=new Point(halfPointSize,halfPointSize);
            points.add(topLeft);
            topRight=new Point(w-halfPointSize,halfPointSize);
            points.add(topRight);
            bottomRight=new Point(w-halfPointSize,h-halfPointSize);
            points.add(bottomRight);
            bottomLeft=new Point(halfPointSize,h-halfPointSize);
            points.add(bottomLeft);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isNeedHandlePoints=false;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A down event that misses every handle returns false, so this view does not
                // receive the rest of that gesture.
                isNeedHandlePoints= isNeedHandlePoints(event);
                break;
            case MotionEvent.ACTION_MOVE:
                isNeedHandlePoints=true;
                // Casts truncate toward zero, so a 2.7 px move applies 2.
                int dx=(int)(event.getX()-lastTouchX);
                int dy=(int)(event.getY()-lastTouchY);
                currentPoint.x+=dx;
                currentPoint.y+=dy;
                // Only the whole pixels applied are consumed; the fraction carries to the next move.
                lastTouchX+=dx;
                lastTouchY+=dy;
                computePoints();
                invalidate();
                break;
            default:
                // Up, cancel and any other action also claim the event and block parent
                // interception.
                isNeedHandlePoints=true;
                break;
        }
        if (isNeedHandlePoints){
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // Recorded for every other action so the first move measures from the down position.
        if (event.getAction()!=MotionEvent.ACTION_MOVE){
            lastTouchX=event.getX();
            lastTouchY=event.getY();
        }



        return isNeedHandlePoints;
    }

    private void computePoints() {
        // Identity comparisons. Each corner shares its y with its horizontal neighbour and its x
        // with its vertical neighbour. For example, dragging topLeft to (30, 40) sets topRight.y
        // to 40 and bottomLeft.x to 30.
        if (currentPoint==topLeft){
            topRight.y=currentPoint.y;
            bottomLeft.x=currentPoint.x;
        }else if(currentPoint==topRight){
            topLeft.y=currentPoint.y;
            bottomRight.x=currentPoint.x;
        }else if(currentPoint==bottomLeft){
            bottomRight.y=currentPoint.y;
            topLeft.x=currentPoint.x;
        }else if(currentPoint==bottomRight){
            bottomLeft.y=currentPoint.y;
            topRight.x=currentPoint.x;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One paint fills the handles and then strokes the outline, so its style is set before
        // each use.
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        boolean start =true;
        for (Point point:points){
            if (start){
                start=false;
                path.moveTo(point.x,point.y);
            }else {
                path.lineTo(point.x,point.y);
            }

            canvas.drawRect(point.x-halfPointSize,point.y-halfPointSize,
                    point.x+halfPointSize,point.y+halfPointSize,paint);
        }

        path.close();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path,paint);
    }

    /**
     * Tests a square of half-size touchRange around each point, with strict bounds. The first
     * point that matches becomes currentPoint.
     */
    private boolean isNeedHandlePoints(MotionEvent event){
        float x=event.getX();
        float y=event.getY();
        float left;
        float right;
        float top;
        float bottom;
        for (Point point:points){
            left=point.x-touchRange;
            right=point.x+touchRange;
            top=point.y-touchRange;
            bottom=point.y+touchRange;
            if (x>left&&x<right&&y>top&&y<bottom){
                currentPoint=point;
                return true;
            }
        }
        return false;
    }
}
