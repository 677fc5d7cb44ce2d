/*
 * Connects FontSizeSetActivity to its layout. The constructor fills the three preview text views
 * and the slider field by id, and throws if any of them is missing or of another type. It routes
 * debounced clicks on the title-bar back icon to OnViewClicked. unbind nulls those fields and
 * detaches the listener; a second unbind throws because the target is cleared first.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.utils.FontSizeView;

public class FontSizeSetActivity_ViewBinding implements Unbinder {
  private FontSizeSetActivity target;

  /**
   * Back icon view, held so unbind can remove its listener.
   */
  private View view7f0902ab;

  /**
   * With no source view given, lookups run against the window's decor view, so the content layout
   * must already be set.
   */
  public FontSizeSetActivity_ViewBinding(FontSizeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FontSizeSetActivity_ViewBinding(final FontSizeSetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_font_size1 = Utils.findRequiredViewAsType(source, R.id.tv_font_size1, "field 'tv_font_size1'", TextView.class);
    target.tv_font_size2 = Utils.findRequiredViewAsType(source, R.id.tv_font_size2, "field 'tv_font_size2'", TextView.class);
    target.tv_font_size3 = Utils.findRequiredViewAsType(source, R.id.tv_font_size3, "field 'tv_font_size3'", TextView.class);
    target.fsvFontSize = Utils.findRequiredViewAsType(source, R.id.fsv_font_size, "field 'fsvFontSize'", FontSizeView.class);
    view = Utils.findRequiredView(source, R.id.ivTitleBarLeft, "method 'OnViewClicked'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FontSizeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_font_size1 = null;
    target.tv_font_size2 = null;
    target.tv_font_size3 = null;
    target.fsvFontSize = null;

    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
  }
}
