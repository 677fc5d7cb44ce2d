/*
 * Defines the integer type codes 1 through 9 that a push payload's type field is matched against
 * when a page is chosen.
 */
package com.dravedex.simplechat.jiguang;

public final class JYPushConstants {
    
    /**
     * The values must stay distinct, because JYPageDelegate uses them as switch case labels. A new
     * code does nothing until a case for it is added there.
     */
    public static final class Message {
        /** 被关注 */
        public static final int BE_SUBSCRIBED = 1;
        /** 帖子被评论通知 */
        public static final int FORUM_BE_COMMENTED = 2;
        /** 小热点 */
        public static final int HOTPOT = 3;
        /** 订阅内容更新 */
        public static final int SUBSCRIPTION_UPDATED = 4;
        /** 商品广告审核失败 */
        public static final int GOODS_AD_REVIEW_FAILED = 5;
        /** 商品广告审核成功 */
        public static final int GOODS_AD_REVIEW_SUCCEED = 6;
        /** 广告审核失败 */
        public static final int AD_REVIEW_FAILED = 7;
        /** 广告审核成功 */
        public static final int AD_REVIEW_SUCCEED = 8;
        /** 好友申请消息 */
        public static final int FRIEND_APPLY_MESSAGE = 9;
        
    }
    
}
