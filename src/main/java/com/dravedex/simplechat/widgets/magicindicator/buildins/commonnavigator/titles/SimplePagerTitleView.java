/*
 * A centred, single-line text tab that paints itself in selectedColor or normalColor according to
 * the view's selected state. The navigator sets that state through onSelected and onDeselected.
 */
package com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A plain text title that switches between a normal and a selected colour.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Repaints only when the tab is in the matching state, so changing the normal colour
        // leaves a selected tab's colour alone.
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (isSelected()) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The state flag is set along with the colour so that the colour setters can tell which
        // colour is showing. The index and totalCount arguments are not used.
        setSelected(true);
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextColor(normalColor);
    }
}
