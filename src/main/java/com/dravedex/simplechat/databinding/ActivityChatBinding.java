/*
 * Abstract data-binding class for the chat screen layout: it exposes the layout's views that have
 * ids as final fields and offers static factories that either inflate R.layout.activity_chat or
 * bind a view that is already inflated. Every factory goes through ViewDataBinding, which returns
 * the concrete binding for that layout, while the constructor only stores the views it is given.
 * The overloads without a component parameter pass DataBindingUtil.getDefaultComponent() to the
 * ones that take it.
 */
package com.dravedex.simplechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.chat.view.HookActionUpRecyclerView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.netease.nim.uikit.business.session.helper.MsgBkImageView;

import org.privirix.core.widgets.titlebar.TitleBar;

public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * Each public field is a view from the chat layout, set once in the constructor and never
   * reassigned, so callers can reach views without calling findViewById.
   */
  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView addFriendTv;

  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView emotionBtn;

  @NonNull
  public final RelativeLayout isFriendRela;

  @NonNull
  public final ImageView keyboardImage;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  @NonNull
  public final PanelView panelAddition;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final HookActionUpRecyclerView recyclerView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final TextView voicePanel;

  /**
   * Called by the concrete binding with views already found in the inflated tree, in exactly this
   * argument order; _localFieldCount is the number of observable fields the binding tracks.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addBtn, TextView addFriendTv, LinearLayout bottomAction,
      RelativeContentContainer contentView, EditText editText, ImageView emotionBtn,
      RelativeLayout isFriendRela, ImageView keyboardImage, MsgBkImageView messageActivityBackground,
      PanelView panelAddition, PanelContainer panelContainer, PanelView panelEmotion,
      PanelSwitchLayout panelSwitchLayout, HookActionUpRecyclerView recyclerView, TextView send,
      TitleBar titleBar, ImageView voiceImage, TextView voicePanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.addFriendTv = addFriendTv;
    this.bottomAction = bottomAction;
    this.contentView = contentView;
    this.editText = editText;
    this.emotionBtn = emotionBtn;
    this.isFriendRela = isFriendRela;
    this.keyboardImage = keyboardImage;
    this.messageActivityBackground = messageActivityBackground;
    this.panelAddition = panelAddition;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.recyclerView = recyclerView;
    this.send = send;
    this.titleBar = titleBar;
    this.voiceImage = voiceImage;
    this.voicePanel = voicePanel;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true; with a null root,
   * the layout params of the XML root element are not applied.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for that layout, cast to this
    // type.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which suits a screen set through setContentView
   * or a view added later.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_chat, and the view must be the root of that
   * layout.
   */
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind is not typed to this class.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
