// Stand-in for the NetEase IM UIKit: a callback with one result method.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
