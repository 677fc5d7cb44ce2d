/*
 * Bottom-anchored dialog, built through its Builder, with two posting actions and a close button.
 * Each action dismisses the dialog and then runs the matching Callback method through
 * UserManager.doThingsWidthLogin, so the caller's handler sits behind that login step. Without a
 * callback, the actions only dismiss.
 */
package com.dravedex.simplechat.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dravedex.simplechat.R;

public class PostContentDialog extends Dialog {

  public PostContentDialog(Context context) {
    super(context);
  }

  public PostContentDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Makes the window full width, as tall as its content and pinned to the bottom. This is set in
    // onCreate, after super, so it applies whenever the dialog is created.
    getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().getAttributes().gravity = Gravity.BOTTOM;
  }

  public static class Builder {

    private Context context;
    private PostContentDialog dialog;
    private Callback callback;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setCallback(Callback callback) {
      this.callback = callback;
      return this;
    }

    /**
     * Inflates the layout and wires the close and both post views before making it the dialog's
     * content.
     */
    public PostContentDialog build() {
      dialog = new PostContentDialog(context, R.style.CustomDialog_BottomIn);
      View view = View.inflate(context, R.layout.dialog_post_content, null);
      view.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
      view.findViewById(R.id.llPostThings).setOnClickListener(v -> {
        // The dialog is dismissed before the login step, so the sheet closes whether or not the
        // handler then runs.
        dialog.dismiss();
        if(callback != null){
          UserManager.instance().doThingsWidthLogin(context, () -> callback.onForumPost());
        }
      });
      view.findViewById(R.id.llPostArticle).setOnClickListener(v -> {
        dialog.dismiss();
        if(callback != null){
          UserManager.instance().doThingsWidthLogin(context, () -> callback.onArticlePost());
        }
      });
      dialog.setContentView(view);
      return dialog;
    }

    public void show() {
      build().show();
    }

    public interface Callback {

      void onForumPost();

      void onArticlePost();
    }

  }
}
