/*
 * Shows a comment in a TextView, with an optional clickable "@name " prefix in front of it. If the
 * name is blank, the plain content is shown and a tap anywhere on the view goes to the callback;
 * otherwise only the prefix span reacts to taps.
 */
package com.dravedex.simplechat.ui.forum.components.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dravedex.simplechat.tools.span.FixedClickableSpan;

import org.privirix.core.tools.TextHelper;

public class AtPersonHelper {
    public static void setUserAtStyle(final TextView tv, String user_name, String content, final FixedClickableSpan.ClickEventCallback callback) {
        if (TextHelper.isEmptyAfterTrim(user_name)) {
            tv.setText(content);
            tv.setOnClickListener(view -> {
                if (callback != null) callback.onTextViewClick();
            });
        } else {
            // The span covers only this prefix, including its trailing space; for "bob" that is
            // "@bob ", characters 0 to 5. LinkMovementMethod is what sends taps to the span.
            String prefix = "@" + user_name + " ";
            SpannableString spannableString = new SpannableString(prefix + content);
            spannableString.setSpan(new FixedClickableSpan(tv).setClickEventCallback(callback), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
