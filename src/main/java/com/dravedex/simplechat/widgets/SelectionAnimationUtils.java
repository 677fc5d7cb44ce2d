/*
 * Static helpers for two view animations. One is a short press pulse that scales a view to 0.95
 * and back. The other shows or hides a view by pairing alpha with scale, and sets the view's
 * enabled state to match.
 */
package com.dravedex.simplechat.widgets;

import android.animation.ValueAnimator;
import android.view.View;

public class SelectionAnimationUtils {

    /**
     * 经典按下效果，一闪而过.
     * @param target 目标view.
     * @param duration 动画时间.
     */
    public static void classicPressedEffect(View target,int duration){
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(1,0.95f,1);
        valueAnimator.addUpdateListener(animation -> {
            float p= (float) animation.getAnimatedValue();
            target.setScaleX(p);
            target.setScaleY(p);
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * 放大消失动画.
     * @param target 目标view.
     * @param enable 启用或禁用.
     * @param animate 是否启用动画.
     * @param duration 动画时间.
     */
    public static void zoomFadeEffect(View target,boolean enable,boolean animate,int duration){
        float alpha= enable ?1:0;
        // |alpha − 2| maps shown (alpha 1) to scale 1 and hidden (alpha 0) to scale 2, so hiding
        // grows the view as it fades.
        float scale= Math.abs(alpha-2);
        if (animate){
            target.animate().setDuration(duration).scaleX(scale).scaleY(scale).alpha(alpha);
        }else {
            target.setAlpha(alpha);
            target.setScaleX(scale);
            target.setScaleY(scale);
        }
        // The enabled state is set at once, even while the fade is still running.
        target.setEnabled(alpha==1);
    }
}
