/*
 * Bottom-anchored input dialog built through its Builder. When it is shown, it focuses the text
 * field and opens the soft keyboard. Confirm passes non-empty input and the dialog to the Callback
 * but does not dismiss, so the callback decides when to close. Cancel only dismisses.
 */
package com.dravedex.simplechat.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dravedex.simplechat.R;

import org.privirix.core.tools.KeyBoardUtils;
import org.privirix.core.tools.ToastHelper;

public class RewardDialog extends Dialog {

  public RewardDialog(Context context) {
    super(context);
  }

  public RewardDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    attributes.gravity = Gravity.BOTTOM;
  }

  public static class Builder {

    private Context context;
    private RewardDialog dialog;
    private Callback callback;
    private EditText etContent;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setCallback(Callback callback) {
      this.callback = callback;
      return this;
    }

    /**
     * Each call creates a new dialog and reassigns the dialog and etContent fields, so both refer
     * to the latest build.
     */
    public RewardDialog build() {
      dialog = new RewardDialog(context, R.style.CustomDialog_BottomIn);
      View view = View.inflate(context, R.layout.dialog_reward, null);
      view.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
      etContent = view.findViewById(R.id.etContent);
      etContent.setShowSoftInputOnFocus(true);
      dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
          // Focus and keyboard are posted on the field's queue with a 100 ms delay after the show
          // event, rather than requested inside onShow itself.
          etContent.postDelayed(() -> {
            etContent.requestFocus();
            KeyBoardUtils.showKeyboard(etContent);
          },100);

        }
      });
      view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
        String content = etContent.getText().toString();
        // Empty text is rejected with a toast. Whitespace-only text is not empty, so it passes.
        if (content.isEmpty()) {
          ToastHelper.show("请输入");
          return;
        }
        if (callback != null) {
          // The dialog stays open here; closing it is left to the callback.
          callback.callback(dialog, content);
        }


      });
      dialog.setContentView(view);
      return dialog;
    }

    public void show() {
      build().show();
    }

    public interface Callback {

      void callback(Dialog dialog, String content);
    }
  }
}
