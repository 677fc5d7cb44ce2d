/*
 * Connects AboutPlatformActivity's webView field to the view with id webView and releases it again
 * in unbind().
 */
package com.dravedex.simplechat.ui.home.home4;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class AboutPlatformActivity_ViewBinding implements Unbinder {
  private AboutPlatformActivity target;

  public AboutPlatformActivity_ViewBinding(AboutPlatformActivity target) {
    // With no source view given, the activity window's decor view is searched, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutPlatformActivity_ViewBinding(AboutPlatformActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutPlatformActivity target = this.target;
    // unbind() works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
