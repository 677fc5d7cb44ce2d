/*
 * Draws a line chart. Dashed horizontal grid lines are labeled from yAxisMaxValue down to 0 in
 * steps of yAxisStepSize, and each DataInfo series is drawn as a smoothed curve with ringed
 * markers at its points. Series are added with addDataInfo or cleared with clearDataInfo, and each
 * call triggers a redraw. The x spacing comes from the first series' length, and every series is
 * laid out on that spacing. Values map linearly, so 0 sits on the bottom grid line and
 * yAxisMaxValue on the top one.
 */
package com.dravedex.simplechat.widgets.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.tools.DimensionHelper;

public class DataVisualizer extends View {

    /**
     * With max 100 and step 25 the chart gets 100 / 25 + 1 = 5 grid lines, labeled 100, 75, 50, 25
     * and 0.
     */
    private int yAxisMaxValue = 100;
    private int yAxisStepSize = 25;
    /**
     * These four margins around the plotting area are density-scaled; the left and bottom ones
     * leave room for the y and x labels.
     */
    private float leftEdge = DimensionHelper.getDensity() * 30;
    private float topEdge = DimensionHelper.getDensity() * 20;
    private float rightEdge = DimensionHelper.getDensity() * 20;
    private float bottomEdge = DimensionHelper.getDensity() * 30;
    private float yAxisLineWidth = DimensionHelper.getDensity() / 2.0f;
    private float dataLineWidth = DimensionHelper.getDensity() * 1;
    private float lineDashWidth = DimensionHelper.getDensity() * 2.5f;
    private float lineDashDistance = DimensionHelper.getDensity() * 1.5f;
    private float smallCircleRadius = DimensionHelper.getDensity() * 1.5f;
    private float bigCircleRadius = DimensionHelper.getDensity() * 3.2f;
    private float normalTextSize = DimensionHelper.getDensity() * 10;
    private float miniTextSize = DimensionHelper.getDensity() * 6;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built once from the dash length and gap; it is applied only while grid lines are drawn and
     * removed afterwards.
     */
    private DashPathEffect dashPathEffect = new DashPathEffect(new float[]{lineDashWidth, lineDashDistance}, 0);
    private List<DataInfo> dataInfoList = new ArrayList<>();
    /**
     * Reused for each grid line and reset before each one.
     */
    private Path linePath = new Path();

    public DataVisualizer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DataVisualizer(Context context) {
        this(context, null);
    }

    public DataVisualizer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void addDataInfo(DataInfo dataInfo) {
        dataInfoList.add(dataInfo);
        invalidate();
    }

    public void clearDataInfo() {
        dataInfoList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing, not even the grid, is drawn until at least one series has been added.
        if (dataInfoList.isEmpty())
            return;
        int yAxisLineNum = yAxisMaxValue / yAxisStepSize + 1;
        float interiorHeight = getHeight() - topEdge - bottomEdge;
        float interiorWidth = getWidth() - leftEdge - rightEdge;
        // This is the height between adjacent grid lines; for example, a 400-pixel interior with 5
        // lines gives 400 / 4 = 100 pixels.
        float yAxisInternal = interiorHeight / (yAxisLineNum - 1);
        paint.setPathEffect(dashPathEffect);
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(yAxisLineWidth);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(normalTextSize);

        // Y axis line
        for (int k = 0; k < yAxisLineNum; ++k) {
            float startY = topEdge + k * yAxisInternal;
            linePath.reset();
            linePath.moveTo(leftEdge, startY);
            linePath.lineTo(getWidth() - rightEdge, startY);

            // The style toggles on every line because the same paint strokes the dashed line and
            // then fills the label text.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(linePath, paint);
            paint.setStyle(Paint.Style.FILL);
            // The label is right-aligned half a text size to the left of the plot and lowered by a
            // third of the text size, so it sits roughly centered on its line.
            canvas.drawText((yAxisMaxValue - yAxisStepSize * k) + "", leftEdge - normalTextSize / 2.0f, startY + normalTextSize / 3.0f, paint);
        }

        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dataLineWidth);
        // For example, a first series of 5 points over a 600-pixel interior width puts 600 / 4 =
        // 150 pixels between points.
        float xAxisInternal = interiorWidth / (dataInfoList.get(0).data.length - 1);

        // Data line
        float circleRadius = dataInfoList.size() < 10 ? normalTextSize : miniTextSize;
        boolean hasDrawFootMark = false;
        for (int k = 0; k < dataInfoList.size(); ++k) {
            DataInfo dataInfo = dataInfoList.get(k);
            paint.setColor(dataInfo.color);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(generateDataPath(dataInfo.data, xAxisInternal, interiorHeight), paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(circleRadius);

            for (int j = 0; j < dataInfo.data.length; ++j) {
                paint.setColor(dataInfo.color);
                float cx = leftEdge + j * xAxisInternal;
                // For example, with an interior height of 400 and a value of 50 out of 100, cy
                // lands 200 pixels above the bottom margin line.
                float cy = getHeight() - bottomEdge - dataInfo.data[j] * 1.0f / yAxisMaxValue * interiorHeight;
                // A colored disc with a smaller white disc drawn on top of it gives each point a
                // ring.
                canvas.drawCircle(cx, cy, bigCircleRadius, paint);
                paint.setColor(0xffffffff);
                // only need footmark from the first head data line
                if (!hasDrawFootMark && k < 1) {
                    // Points are numbered from 1; the label sits midway down the bottom margin,
                    // lowered by half its text size.
                    canvas.drawText((j + 1) + "", cx, getHeight() - bottomEdge / 2.0f + circleRadius / 2.0f, paint);
                    if (j == dataInfo.data.length - 1)
                        hasDrawFootMark = true;
                }
                canvas.drawCircle(cx, cy, smallCircleRadius, paint);
            }
        }
    }

    // smooths the data line with cubic Bezier segments between neighbouring points
    private Path generateDataPath(float[] data, float xAxisInternal, float interiorHeight) {
        // A new Path is made on each call, separate from the linePath field used for the grid
        // lines.
        Path linePath = new Path();
        float preX = leftEdge;
        float preY = getHeight() - bottomEdge - data[0] * 1.0f / yAxisMaxValue * interiorHeight;
        linePath.moveTo(preX, preY);
        for (int i = 1; i < data.length; ++i) {
            float nextY = getHeight() - bottomEdge - data[i] * 1.0f / yAxisMaxValue * interiorHeight;
            float nextX = leftEdge + i * xAxisInternal;

            // Both control points share the midpoint x, the first at the previous y and the second
            // at the next y, so the curve leaves and enters each point flat. For example, from
            // (0,100) to (100,50) the controls are (50,100) and (50,50).
            linePath.cubicTo((preX + nextX) / 2, preY, (preX + nextX) / 2, nextY, nextX, nextY);

            preY = nextY;
            preX = nextX;
        }
        return linePath;
    }
}
