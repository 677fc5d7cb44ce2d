/*
 * Immutable title bar menu entry whose parts a caller checks separately: hasTitle treats a null or
 * empty title as absent, and hasIcon treats resource id 0 as no icon.
 */
package org.privirix.core.widgets.titlebar;

import androidx.annotation.DrawableRes;

/**
 * One title bar menu entry: a title, an icon, or both, and what a click does.
 */
public class TitleMenuItem {

    private final String title;
    private final @DrawableRes int icon;
    private final ClickCallback clickCallback;

    public TitleMenuItem(String title, @DrawableRes int icon, ClickCallback clickCallback) {
        this.title = title;
        this.icon = icon;
        this.clickCallback = clickCallback;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return title != null && !title.isEmpty();
    }

    public @DrawableRes int getIcon() {
        return icon;
    }

    /**
     * 0 is never a valid resource id, so an item built with icon 0 has no icon.
     */
    public boolean hasIcon() {
        return icon != 0;
    }

    public ClickCallback getClickCallback() {
        return clickCallback;
    }

    public interface ClickCallback {
        void onClick();
    }
}
