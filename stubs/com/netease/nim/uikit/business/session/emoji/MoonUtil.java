// Stand-in for the NetEase IM UIKit: emoticon tags such as "[微笑]" in text are shown as their emoji.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.LinkedHashMap;
import java.util.Map;

public class MoonUtil {
    /** Tag -> the emoji shown for it, in the picker's order. */
    static final Map<String, String> EMOTICONS = new LinkedHashMap<>();

    static {
        EMOTICONS.put("[微笑]", "\uD83D\uDE0A");
        EMOTICONS.put("[大笑]", "\uD83D\uDE04");
        EMOTICONS.put("[哭]", "\uD83D\uDE22");
        EMOTICONS.put("[生气]", "\uD83D\uDE20");
        EMOTICONS.put("[爱心]", "\u2764");
        EMOTICONS.put("[赞]", "\uD83D\uDC4D");
        EMOTICONS.put("[握手]", "\uD83E\uDD1D");
        EMOTICONS.put("[玫瑰]", "\uD83C\uDF39");
    }

    /** Draws an emoji in place of the tag's characters; the text keeps the tag. */
    static final class EmoticonSpan extends ReplacementSpan {
        final String emoji;

        EmoticonSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }

    /** Marks the tags that lie in the changed range [start, start + count) of the text being edited. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (editable == null || count <= 0 || start < 0) {
            return;
        }
        // a tag may begin before the changed range, so look back a little
        int from = start;
        while (from > 0 && start - from < 8 && editable.charAt(from) != '[') {
            from--;
        }
        mark(editable, from, Math.min(editable.length(), start + count));
    }

    /** The text with its tags shown as emoji. */
    public static CharSequence replaceEmoticons(CharSequence text) {
        if (text == null) {
            return "";
        }
        SpannableString s = new SpannableString(text);
        mark(s, 0, s.length());
        return s;
    }

    private static void mark(Spannable text, int from, int to) {
        String s = text.toString();
        int i = s.indexOf('[', from);
        while (i >= 0 && i < to) {
            int j = s.indexOf(']', i);
            if (j < 0) {
                return;
            }
            String emoji = EMOTICONS.get(s.substring(i, j + 1));
            if (emoji != null && text.getSpans(i, j + 1, EmoticonSpan.class).length == 0) {
                text.setSpan(new EmoticonSpan(emoji), i, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = s.indexOf('[', j + 1);
            } else {
                i = s.indexOf('[', i + 1);
            }
        }
    }
}
