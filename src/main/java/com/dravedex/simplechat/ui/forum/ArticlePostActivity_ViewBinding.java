/*
 * Connects ArticlePostActivity to its layout: the constructor looks up nine views by ID and
 * assigns them to the activity's fields, then attaches debouncing click listeners to six more
 * views, each forwarding to one of the activity's click handlers. The clicked views are kept in
 * fields so that unbind can later detach their listeners and null every reference. Each lookup
 * passes a quoted field or method name that Utils uses to describe a view it cannot find.
 */
package com.dravedex.simplechat.ui.forum;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class ArticlePostActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees null and throws.
   */
  private ArticlePostActivity target;

  /**
   * This and the next five fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131296911;

  private View view2131297979;

  private View view2131296767;

  private View view2131296933;

  private View view2131297987;

  private View view2131297040;

  /**
   * Binds against the window's decor view, so each ID is searched across the whole activity
   * layout.
   */
  public ArticlePostActivity_ViewBinding(ArticlePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field assignments come before any listener is attached, so the handlers never see unbound
   * fields such as etTitle.
   */
  public ArticlePostActivity_ViewBinding(final ArticlePostActivity target, View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llPromoteContainer = Utils.findRequiredViewAsType(source, R.id.llPromoteContainer, "field 'llPromoteContainer'", LinearLayout.class);
    target.ivEnableReward = Utils.findRequiredViewAsType(source, R.id.ivEnableReward, "field 'ivEnableReward'", ImageView.class);
    target.ivAdCover = Utils.findRequiredViewAsType(source, R.id.ivAdCover, "field 'ivAdCover'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
    target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tvAdPrice, "field 'tvAdPrice'", TextView.class);
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'rvTopics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivChoosePicture, "method 'ivChoosePicture'");
    view2131296911 = view;
    // DebouncingOnClickListener routes each click to doClick, which calls the matching handler on
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivChoosePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPost, "method 'tvPost'");
    view2131297979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.flChooseTopic, "method 'chooseTopic'");
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPromoteClose, "method 'ivPromoteClose'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPromoteClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPromote, "method 'tvPromote'");
    view2131297987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPromote();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRewardContainer, "method 'llRewardContainer'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llRewardContainer();
      }
    });
  }

  @Override
  public void unbind() {
    ArticlePostActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any later call.
    this.target = null;

    target.stateLayout = null;
    target.etTitle = null;
    target.webView = null;
    target.llPromoteContainer = null;
    target.ivEnableReward = null;
    target.ivAdCover = null;
    target.tvAdTitle = null;
    target.tvAdPrice = null;
    target.rvTopics = null;

    // Removing each listener drops the anonymous class that holds a reference to target.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131297979.setOnClickListener(null);
    view2131297979 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131297987.setOnClickListener(null);
    view2131297987 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
  }
}
