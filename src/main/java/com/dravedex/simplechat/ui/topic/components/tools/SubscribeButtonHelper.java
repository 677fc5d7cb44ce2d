/*
 * Restyles one TextView as a subscribe toggle: the boolean alone picks the background drawable,
 * the text color and which of the two caller-supplied labels is shown.
 */
package com.dravedex.simplechat.ui.topic.components.tools;

import android.widget.TextView;

import com.dravedex.simplechat.R;

public class SubscribeButtonHelper {

    public static void setStyle(boolean subscribed, TextView btSubscribe,String subscribeText,String subscribedText){
        // Calling again with the opposite flag fully reverts all three properties.
        int btBackgroundRes = subscribed ? R.drawable.bg_friend_added_btn :  R.drawable.bg_home_subscribe_btn;
        int btTextColor = subscribed ? 0xFF989EB4 :  0xFF000000;
        String text = subscribed ? subscribedText : subscribeText ;

        btSubscribe.setText(text);
        btSubscribe.setTextColor(btTextColor);
        btSubscribe.setBackgroundResource(btBackgroundRes);
    }
}
