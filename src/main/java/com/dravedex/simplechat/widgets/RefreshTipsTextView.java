/*
 * A tip label that drops into view, grows a filled circle behind its text, then slides back out.
 * setTipsText sets the text, clears the translation and runs the engine from 0 to 1 over 200. Each
 * value scales the circle's radius. When the value reaches 1, fadeOut waits one second, animates
 * the view up by its own height, then clears the circle. At rest the view sits translated above
 * its laid-out position.
 */
package com.dravedex.simplechat.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.privirix.core.tools.animation.ValueTransitionEngine;

public class RefreshTipsTextView extends AppCompatTextView {

    /**
     * Circle scale from 0 to 1. The engine listener writes it, and it is reset to 0 after the
     * slide-out finishes.
     */
    float currentAnimValue;
    private float cx;
    private float cy;
    private float radius;
    private Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueTransitionEngine transitionEngine;

    public RefreshTipsTextView(Context context) {
        this(context, null);
    }

    public RefreshTipsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Hides the view above its laid-out position until setTipsText brings it down.
        setTranslationY(-getHeight());
        cx=w/2.0f;
        cy=h/2.0f;
        // w/1.9 is a little more than half the width, so at full scale the circle extends past the
        // left and right edges.
        radius=w/1.9f;
    }

    public RefreshTipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xffffcc00);
        transitionEngine = new ValueTransitionEngine();
        transitionEngine.setTransitionValueUpdateListener(currentAnimValue -> {
            this.currentAnimValue=currentAnimValue;
            invalidate();
            // fadeOut runs only when the delivered value equals 1 exactly.
            if (currentAnimValue==1){
                fadeOut();
            }
        });
    }

    private void fadeOut(){
        postDelayed(()->{
            animate().translationY(-getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    currentAnimValue=0;
                    invalidate();
                }
            }).start();
        },1000);
    }

    public void setTipsText(CharSequence text){
        setText(text);
        setTranslationY(0);
        transitionEngine.start(0,1,200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before the text so the text sits on top. computeTransitionValue runs
        // on every draw, and the listener's invalidate schedules the next draw.
        canvas.drawCircle(cx,cy,radius*currentAnimValue,paint);
        super.onDraw(canvas);
        transitionEngine.computeTransitionValue();
    }


}
