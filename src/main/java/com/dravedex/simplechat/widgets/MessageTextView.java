/*
 * Text view that places itself beside the sibling with id radioButton1 once layout has run.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravedex.simplechat.R;

import org.privirix.core.tools.DimensionHelper;

public class MessageTextView extends AppCompatTextView {

    public MessageTextView(Context context) {
        super(context);
    }

    public MessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Posted so it runs after the first layout pass, when the sibling's position and size are
        // known. Needs a ViewGroup parent that holds that sibling.
        post(() -> {
            ViewGroup parent = (ViewGroup) getParent();
            View view = parent.findViewById(R.id.radioButton1);
            float x = view.getX();
            float y = view.getY();
            float ht = view.getHeight();
            float w = view.getWidth();
            float density = DimensionHelper.getDensity();
            // Offsets from the sibling's centre are 4 dp right and 4 dp up. Example: a sibling at
            // x 100 with width 40 at density 2 gives x = 100 + 20 + 8 = 128.
            setX(x + w / 2f + (4 * density));
            setY(y + ht / 2.f - (4 * density));
        });
    }
}
