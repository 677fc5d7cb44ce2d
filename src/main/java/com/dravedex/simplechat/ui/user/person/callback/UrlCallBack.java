/*
 * Reports either a URL string on success or a bare failure.
 */
package com.dravedex.simplechat.ui.user.person.callback;

public interface UrlCallBack {
    void getSuccessUrl(String url);
    void getError();
}
