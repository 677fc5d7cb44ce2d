/*
 * Holds one chart series, its y values and the color DataVisualizer draws it in.
 */
package com.dravedex.simplechat.widgets.visualizer;

public class DataInfo {
    public float[] data;
    public int color;

    public DataInfo(float[] data, int color) {
        this.data = data;
        this.color = color;
    }
}
