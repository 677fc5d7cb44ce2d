/*
 * Holds a single HTML content string, set and read only through its setter and getter.
 */
package com.dravedex.simplechat.ui.user.goods.event;

public class GoodsHtmlEvent {
    String htmlContent;

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
