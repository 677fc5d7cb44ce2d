/*
 * Defines a single callback with no payload, fired when a request succeeds.
 */
package com.dravedex.simplechat.ui.user.person.callback;

public interface RealNameCallBack {
    void requestSuccess();
}
