/*
 * A TextView that renders HTML with inline images loaded by Glide. setHtmlText parses the HTML
 * through one shared image getter. For each img source, the getter returns an empty placeholder
 * drawable at once. When Glide delivers the bitmap, it is scaled to the view's width and stored in
 * the placeholder, and the text is set again so layout picks up the new size. Tags that Html does
 * not know go to a handler that ignores them.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.privirix.core.tools.ScreenHelper;
import org.xml.sax.XMLReader;

public class HTMLTextView extends AppCompatTextView {

    public HTMLTextView(Context context) {
        this(context, null);
    }

    public HTMLTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int mBitmapSize;

    public HTMLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The screen width is the size limit Glide decodes images to.
        mBitmapSize = ScreenHelper.getScreenWidth(context);
    }

    private ChapterImageGetter mImageGetter;

    public void setHtmlText(String htmlStr) {
        // The getter is created once and reused, so every image target refers back to this view.
        if (mImageGetter == null) {
            mImageGetter = new ChapterImageGetter(this, mBitmapSize);
        }
        Spanned html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY, mImageGetter, new ChapterTagHandler());
        } else {
            html = Html.fromHtml(htmlStr, mImageGetter, new ChapterTagHandler());
        }
        setText(html);
    }

    class ChapterImageGetter implements Html.ImageGetter {
        TextView mTv;
        int bitmapSize;

        public ChapterImageGetter(TextView tv, int bSize) {
            this.mTv = tv;
            this.bitmapSize = bSize;
        }

        @Override
        public Drawable getDrawable(String url) {
            // The placeholder starts with no bitmap and zero bounds, so it takes no room and draws
            // nothing until its image arrives.
            final URLDrawable urlDrawable = new URLDrawable(mTv.getResources(), null, 100);
            Glide.with(mTv.getContext()).asBitmap().load(url).override(bitmapSize).fitCenter().into(new CustomTarget<Bitmap>(200, 200) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    // scale the image to the TextView's width once it has one
                    int tvWidth = mTv.getWidth();
                    // Scales the bitmap to the TextView's width, up or down. A 1080px bitmap in a
                    // 540px view gets a scale of 0.5 and ends up 540px wide. Before layout the
                    // width is 0, so the bitmap keeps its size.
                    float scale = tvWidth > 0 ? tvWidth * 1.f / bitmapWidth : 1.f;
                    matrix.postScale(scale, scale);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                    urlDrawable.mBitmap = bitmap;
                    // The bounds of the scaled bitmap decide how much room the image span takes in
                    // the text.
                    urlDrawable.setBounds(0, 0, urlDrawable.mBitmap.getWidth(), urlDrawable.mBitmap.getHeight());
                    invalidate();
                    // Setting the same text again forces a new layout, so the span takes up its
                    // new bounds; invalidate alone only redraws.
                    mTv.setText(mTv.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (placeholder instanceof URLDrawable)
                        ((URLDrawable) placeholder).recycle();
                }
            });
            return urlDrawable;
        }
    }

    /**
     * Draws only its own mBitmap, at the origin of the canvas, and only once a bitmap is set. The
     * bitmap passed to the BitmapDrawable constructor is not used for drawing.
     */
    static class URLDrawable extends BitmapDrawable {
        Bitmap mBitmap;
        Resources res;
        int size;

        public URLDrawable(Resources res, Bitmap b, int size) {
            super(res, b);
            this.res = res;
            mBitmap = b;
            this.size = size;
        }

        public void recycle() {
            // The check skips a null bitmap or one already recycled, so calling this more than
            // once does no harm.
            if (mBitmap != null && !mBitmap.isRecycled())
                mBitmap.recycle();
        }

        @Override
        public void draw(Canvas canvas) {
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Html sends tags it does not know here. Doing nothing drops the tag but keeps the text inside
     * it.
     */
    static class ChapterTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        }
    }

}
