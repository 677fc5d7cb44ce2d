/*
 * RecyclerView holder with chainable helpers that look up a child view by id and set its text,
 * hint, color, size, background, visibility or image, with Glide loading URL and file images.
 * Every helper goes through findViewById, which caches each lookup in a SparseArray so repeated
 * binds of a recycled holder skip walking the view tree.
 */
package org.privirix.core.adapter;

import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;

/**
 * 统一的ViewHolder，使用其中的方法可以简化adapter开发。
 *
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to the found child; an id that is not found stores null, so that id is looked
     * up again on the next call.
     */
    SparseArray<View> sparseArray = new SparseArray<>();


    public ViewHolder(View itemView) {
        super(itemView);

    }

    public ViewHolder text(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public ViewHolder hintText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setHint(text);
        return this;
    }


    public ViewHolder textFromHTML(int id, String htmlCode) {
        ((TextView) findViewById(id)).setText(Html.fromHtml(htmlCode));
        return this;
    }

    public ViewHolder textColor(int id, int color) {
        ((TextView) findViewById(id)).setTextColor(color);
        return this;

    }

    public ViewHolder background(int id, @DrawableRes int resId) {
        findViewById(id).setBackgroundResource(resId);
        return this;
    }

    public void backgroundColor(int id, @ColorInt int color) {
        findViewById(id).setBackgroundColor(color);

    }

    public ViewHolder setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    public ViewHolder image(int id, @DrawableRes int resId) {
        ((ImageView) findViewById(id)).setImageResource(resId);

        return this;
    }

    public ViewHolder image(int id, String imgUrl) {
        ImageView imageView = findViewById(id);
        // Glide ties the request to the view, so loading into a recycled ImageView replaces its
        // earlier request; URL images cross-fade in, while file images do not.
        Glide.with(imageView).load(imgUrl).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        return this;
    }

    public ViewHolder image(int id, File imgFile) {
        ImageView imageView = findViewById(id);
        Glide.with(imageView).load(imgFile).into(imageView);
        return this;
    }


    public ViewHolder textSize(int id, float textSize) {
        ((TextView) findViewById(id)).setTextSize(textSize);
        return this;
    }

    public void adapter(int id, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView rView = findViewById(id);
        rView.setLayoutManager(layoutManager);
        rView.setAdapter(adapter);
    }

    /**
     * The generic return lets callers assign to any View subtype; the cast is unchecked, so a
     * wrong type fails with ClassCastException at the assignment.
     */
    public <T extends View> T findViewById(int id) {
        View view = sparseArray.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            sparseArray.put(id, view);
        }
        return (T) view;
    }

}
