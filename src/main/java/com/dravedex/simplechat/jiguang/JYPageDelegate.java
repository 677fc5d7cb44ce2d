/*
 * Turns a parsed push payload into a screen launch. The type code selects an Intent, and data.id
 * supplies the target for the two forum-detail cases. The chosen Intent is then started in a new
 * task, with activities above it cleared. Codes that have no case, and HOTPOT, start nothing.
 */
package com.dravedex.simplechat.jiguang;

import android.content.Context;
import android.content.Intent;

import com.dravedex.simplechat.ui.chat.FriendsValidationActivity;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;
import com.dravedex.simplechat.ui.promotion.PromotionCenterActivity;
import com.dravedex.simplechat.ui.user.MyFansListActivity;

public class JYPageDelegate {
    /**
     * Reads data.type directly, so data must not be null; the caller's catch handles the exception
     * thrown otherwise.
     */
    public static void openPage(Context context, JPushData data) {
        
        Intent intent = null;
        switch (data.type) {
            case JYPushConstants.Message.BE_SUBSCRIBED:
                // 被关注
                intent = MyFansListActivity.createIntent(context);
                break;
            case JYPushConstants.Message.FORUM_BE_COMMENTED:
                // Passes data.id as it is, with no check for null or empty values.
                intent = ForumDetailsActivity.createIntent(context, data.id);
                break;
            case JYPushConstants.Message.HOTPOT:
                break;
            case JYPushConstants.Message.SUBSCRIPTION_UPDATED:
                intent = ForumDetailsActivity.createIntent(context, data.id);
                break;
            case JYPushConstants.Message.GOODS_AD_REVIEW_FAILED:
                // The four review codes pass the strings 1 through 4, in the order their cases
                // appear.
                intent = PromotionCenterActivity.createIntent(context, "1");
                break;
            case JYPushConstants.Message.GOODS_AD_REVIEW_SUCCEED:
                intent = PromotionCenterActivity.createIntent(context, "2");
                break;
            case JYPushConstants.Message.AD_REVIEW_FAILED:
                intent = PromotionCenterActivity.createIntent(context, "3");
                break;
            case JYPushConstants.Message.AD_REVIEW_SUCCEED:
                intent = PromotionCenterActivity.createIntent(context, "4");
                break;
            case JYPushConstants.Message.FRIEND_APPLY_MESSAGE:
                intent = FriendsValidationActivity.createIntent(context);
                break;
        }
        // The intent stays null when no case assigns one, so nothing is started.
        if (intent != null) {
            // NEW_TASK is required when an activity is started from a non-Activity context such as
            // a receiver's. CLEAR_TOP closes any activities that sit above an existing instance of
            // the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
