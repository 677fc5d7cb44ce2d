package com.dravedex.simplechat.tools.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class FixedClickableSpan extends ClickableSpan{

    private TextView textView;
    private boolean isSpanClicked;
    private ClickEventCallback clickEventCallback;

    public FixedClickableSpan(TextView textView) {
        this.textView = textView;
        initialize();
    }

    private void initialize() {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSpanClicked) {
                    isSpanClicked = false;
                    return;
                }
                if (clickEventCallback != null) {
                    clickEventCallback.onTextViewClick();
                }
            }
        });
    }

    public FixedClickableSpan setClickEventCallback(ClickEventCallback clickEventCallback) {
        this.clickEventCallback = clickEventCallback;
        return this;
    }

    @Override
    public void onClick(View widget) {
        isSpanClicked = true;
        if (clickEventCallback != null) {
            clickEventCallback.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFFFFAA00);
        ds.setUnderlineText(false);
    }
    
    public interface ClickEventCallback{
        void onSpanClick();
        void onTextViewClick();
    }
}
