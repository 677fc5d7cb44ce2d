/*
 * Activity that displays a gold count passed in the launching intent and closes when the know_tv
 * view is tapped.
 */
package com.dravedex.simplechat.widgets.utils.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.dravedex.simplechat.R;

public class DialogSetActivity extends Activity {

    private String goldContent;

    @BindView(R.id.gold_tv)
    TextView gold_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_set);
        goldContent = getIntent().getStringExtra("data");
         gold_tv = this.findViewById(R.id.gold_tv);
         // A missing "data" extra yields null, which concatenates into the text "x null".
         gold_tv.setText("x "+goldContent);
        findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   finish();
            }
        });
    }

    /**
     * Shows the same count in a GoldCponsDialog styled with DialogStyle.
     */
    private void showView(String content) {
        (new GoldCponsDialog(this, R.style.DialogStyle, content)).show();
    }
}
