/*
 * One piece of an article, holding either text or a file, whichever constructor built it.
 */
package com.dravedex.simplechat.ui.forum.components.bean;

import android.text.TextUtils;

import java.io.File;

public class ArticleFragment {
    public String text;
    public File file;

    public ArticleFragment(String text) {
        this.text = text;
    }

    public ArticleFragment(File file) {
        this.file = file;
    }

    public boolean isText() {
        return text != null;
    }

    public boolean isFile() {
        return file != null;
    }

    /**
     * A file piece always reports false here. A text piece is empty when its text is null or has
     * length zero.
     */
    public boolean isEmpty() {
        if (isFile()) {
            return file == null;
        } else return TextUtils.isEmpty(text);
    }
}
