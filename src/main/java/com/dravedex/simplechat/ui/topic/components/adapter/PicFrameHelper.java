/*
 * Picks one layout variant inside a FrameLayout to match how many images are shown. Each direct
 * child of the frame is a variant. At construction the helper records the ImageViews that each
 * child holds (the child itself, or its visible ImageView descendants found recursively) and
 * registers itself as their click listener. displayImages shows the child whose ImageView count
 * equals the requested number, hides the others, and, given URLs, loads each one with Glide. Taps
 * on SquareImageView cells report the index parsed from the view's custom tag.
 */
package com.dravedex.simplechat.ui.topic.components.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dravedex.simplechat.widgets.DrawablePlaceHolder;
import com.dravedex.simplechat.widgets.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class PicFrameHelper implements View.OnClickListener {
    FrameLayout picFrame;

    /**
     * One entry per direct child of the frame, in child order, pairing the child with its
     * ImageViews in layout order.
     */
    private List<Pair<View, List<ImageView>>> list;

    private PicFrameHelper(FrameLayout picFrame) {
        this.picFrame = picFrame;
        this.list = new ArrayList<>();

        for (int i = 0; i < this.picFrame.getChildCount(); i++) {
            View child = this.picFrame.getChildAt(i);
            List<ImageView> imageViews = new ArrayList<>();
            if (child instanceof ImageView) {
                child.setOnClickListener(this);
                imageViews.add((ImageView) child);
            } else {
                // Each direct child must be either an ImageView or a ViewGroup because of this
                // cast.
                imageViews.addAll(findImageView((ViewGroup) child));
            }
            this.list.add(new Pair<>(child, imageViews));
        }
    }

    private List<ImageView> findImageView(ViewGroup root) {
        List<ImageView> list = new ArrayList<>();
        for (int j = 0; j < root.getChildCount(); j++) {
            View grandChild = root.getChildAt(j);
            if (grandChild instanceof ViewGroup) {
                list.addAll(findImageView((ViewGroup) grandChild));
            } else if (grandChild instanceof ImageView && grandChild.getVisibility() == View.VISIBLE) {
                grandChild.setOnClickListener(this);
                list.add((ImageView) grandChild);
            }
        }
        return list;
    }


    public static PicFrameHelper newInstance(FrameLayout picFrame) {
        return new PicFrameHelper(picFrame);
    }

    public void displayImages(List<String> urls) {
        List<ImageView> pick = null;
        for (int i = 0; i < list.size(); i++) {
            Pair<View, List<ImageView>> item = list.get(i);
            // A list of 4 URLs shows the child that holds exactly four ImageViews. If no child
            // matches, every child is hidden and no image is loaded.
            if (urls.size() == item.second.size()) {
                pick = item.second;
                item.first.setVisibility(View.VISIBLE);
            } else {
                item.first.setVisibility(View.GONE);
            }
        }

        if (pick == null) return;

        for (int i = 0; i < pick.size(); i++) {
            ImageView imageView = pick.get(i);
            // The URL at index i goes into the ImageView at index i, with a cross-fade and a
            // placeholder drawable while loading.
            Glide.with(imageView.getContext()).load(urls.get(i)).transition(DrawableTransitionOptions.withCrossFade()).placeholder(DrawablePlaceHolder.random()).into(imageView);
        }
    }

    /**
     * Does the same selection by count but only changes visibility; it loads no images.
     */
    public void displayImages(int count) {
        List<ImageView> pick = null;
        for (int i = 0; i < list.size(); i++) {
            Pair<View, List<ImageView>> item = list.get(i);
            if (count == item.second.size()) {
                pick = item.second;
                item.first.setVisibility(View.VISIBLE);
            } else {
                item.first.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            if (view instanceof SquareImageView) {
                // The custom tag must hold an integer string. Other ImageView types are registered
                // for clicks but ignored here.
                int position = Integer.parseInt(((SquareImageView)view).getCustomTag());
                onItemClickListener.onItemClick(position);
            }
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
