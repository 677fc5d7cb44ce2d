/*
 * Connects GoodsSliderFragment's three view fields (cover image, video frame and player) to views
 * found under a source view; unbind nulls them once and throws IllegalStateException if called
 * again.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.video.LandLayoutVideo;

public class GoodsSliderFragment_ViewBinding implements Unbinder {
    private GoodsSliderFragment target;

    @UiThread
    public GoodsSliderFragment_ViewBinding(GoodsSliderFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the text
        // names the field in that error.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
        target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", LandLayoutVideo.class);
    }

    @Override
    public void unbind() {
        GoodsSliderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.ivCover = null;
        target.flVideoContainer = null;
        target.video_play = null;
    }
}
