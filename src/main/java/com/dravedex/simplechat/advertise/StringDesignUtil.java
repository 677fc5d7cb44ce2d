/*
 * Builds colored text for Android views in two ways. One puts ForegroundColorSpan objects on a
 * SpannableStringBuilder. The other wraps words in font tags and parses the result with
 * Html.fromHtml. In both, the i-th word is paired with the i-th color, and words past the end of
 * the color array get no color. All methods are static and keep no state.
 */
package com.dravedex.simplechat.advertise;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class StringDesignUtil {

    /**
     * 获取指定索引待颜色的文字
     *
     * @param mStrs 文本内容
     * @param color 要改变的颜色
     * @param start 开始索引
     * @param end   结束索引
     * @return 设计好的文本
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String mStrs, int color, int start, int end) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mStrs);

        // Bad ranges are ignored rather than thrown. A start of 2 with an end of 2, or an end past
        // the text, returns the plain text unchanged.
        if (start >= 0 && end > start && end <= mStrs.length()) {
            mSpannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return mSpannableStringBuilder;
    }

    /**
     * 给指定文字设置颜色
     *
     * @param mStrs  文本内容
     * @param mWords 需要设置颜色的词语
     * @param mColor 颜色
     * @return 设计好的文本
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String mStrs, String[] mWords, int[] mColor) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mStrs);
        if (mWords != null) {
            for (int i = 0; i < mWords.length; i++) {
                String mTempW = mWords[i];
                // Only the first occurrence of each word is colored, because indexOf finds the
                // earliest match. Words without a matching color entry stay plain.
                if (!TextUtils.isEmpty(mTempW) && mStrs.contains(mTempW)
                        && (mColor != null && mColor.length > i)) {
                    int start = mStrs.indexOf(mWords[i]);
                    int end = start + mTempW.length();
                    if (start >= 0 && end > start && end <= mStrs.length()) {
                        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(mColor[i]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return mSpannableStringBuilder;
    }

    /**
     * 将一组文本拼接，并按颜色数组给每段设置颜色
     *
     * @param mWords 文本数组
     * @param mColor 颜色数组
     * @return 设计好的文本
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String[] mWords, int[] mColor) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

        if (mWords != null) {
            for (int i = 0; i < mWords.length; i++) {
                // Each piece's span runs from the length before the append to the length after it.
                // So words {"ab","c"} with two colors give spans 0–2 and 2–3.
                int start = mSpannableStringBuilder.length();

                mSpannableStringBuilder.append(mWords[i]);

                if (mColor != null && mColor.length > i) {
                    mSpannableStringBuilder.setSpan(new ForegroundColorSpan(mColor[i]), start, mSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        }
        return mSpannableStringBuilder;
    }

    /**
     * 通过html方式去设置颜色
     *
     * @param words 文本
     * @param word  需要被加颜色的文本
     * @param color 颜色 （例如#fff000）
     * @return 设计好的文本
     */
    public static Spanned getSpanned(String words, String word, String color) {
        // replace wraps every occurrence of word, not just the first, before the string is parsed
        // as HTML.
        words = words.replace(word, "<font color=" + color + ">" + word + "</font>");
        return Html.fromHtml(words);
    }

    /**
     * 通过html方式去设置颜色
     *
     * @param words 文本
     * @param word  需要被加颜色的文本
     * @param color 颜色 （例如#fff000）
     * @return 设计好的文本
     */
    public static Spanned getSpanned(String words, String[] word, String[] color) {
        if (word != null && color != null) {
            for (int i = 0; i < word.length; i++) {
                if (color.length > i) {
                    // Words past the end of the color array are left as they are.
                    words = words.replace(word[i], "<font color=" + color[i] + ">" + word[i] + "</font>");
                }
            }
        }
        return Html.fromHtml(words);
    }

    /**
     * 根据多段文字返回有颜色的文本返回
     *
     * @param word  文本
     * @param color 颜色 （例如#fff000）
     * @return 设计好的文本
     */
    public static Spanned getSpanned(String[] word, String[] color) {
        StringBuffer buffer = new StringBuffer();
        if (word != null && color != null) {
            for (int i = 0; i < word.length; i++) {
                if (color.length > i) {
                    // A word with no matching color is dropped from the output entirely. The span
                    // version that joins word arrays appends such a word uncolored instead.
                    buffer.append("<font color=" + color[i] + ">" + word[i] + "</font>");
                }
            }
        }
        return Html.fromHtml(buffer.toString());
    }
}
