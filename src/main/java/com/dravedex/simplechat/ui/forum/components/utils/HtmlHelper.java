/*
 * Sets a TextView's text from HTML. The image getter returns null, so img tags fall back to Html's
 * built-in placeholder image. The tag handler does nothing, so unknown tags are dropped but their
 * text is kept.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import org.xml.sax.XMLReader;

public class HtmlHelper {
    private final TextView textView;

    public HtmlHelper(TextView textView) {
        this.textView = textView;
    }

    private Spanned fromHTML(String html) {
        return Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return null;
            }
        }, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                // do nothing
            }
        });
    }

    public void setHTML(String html) {
        textView.setText(fromHTML(html));
    }

    public class URLDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Draws the inherited BitmapDrawable content first, then paints its own bitmap field
            // over it at the origin.
            super.draw(canvas);
            if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
