// Stand-in for the NetEase AVChatKit: the call screen; it shows whom the call is to, that it can't be connected here, and a hang-up button.
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AVChatProfile.getInstance().setAVChatting(true);
        String name = getIntent().getStringExtra(AVChatExtras.EXTRA_DISPLAY_NAME);
        if (name == null) {
            name = getIntent().getStringExtra(AVChatExtras.EXTRA_ACCOUNT);
        }
        boolean video = getIntent().getIntExtra(AVChatExtras.EXTRA_CALL_TYPE, 0) == AVChatType.VIDEO.getValue();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.parseColor("#222222"));
        TextView callee = new TextView(this);
        callee.setText(name);
        callee.setTextColor(Color.WHITE);
        callee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        root.addView(callee);
        TextView state = new TextView(this);
        state.setText((video ? "视频通话" : "语音通话") + "：无法接通");
        state.setTextColor(Color.LTGRAY);
        root.addView(state);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(hangUp);
        setContentView(root);
        // The flag is cleared before the screen is even shown, so isAVChatting reads false while
        // this screen is open; AVChatKit keeps it set until the call ends.
        AVChatProfile.getInstance().setAVChatting(false);
    }
}
