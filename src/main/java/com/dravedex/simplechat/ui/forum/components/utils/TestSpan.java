/*
 * A foreground color span that carries its own text. build() returns that text as a
 * SpannableString, colored by this span from the first character to the last.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TestSpan extends ForegroundColorSpan {

    public final String content;
    public TestSpan(int color, String content) {
        super(color);
        this.content = content;
    }

    public SpannableString build() {
        SpannableString string = new SpannableString(content);
        string.setSpan(this, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }

    public void check(Editable editable) {
    }

}
