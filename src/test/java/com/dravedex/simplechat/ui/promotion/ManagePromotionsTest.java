/*
 * Exercises the row buttons of the promotion center: promoted goods are taken down and put up
 * again, and an ad still in review is cancelled and its gold returned. Each action is checked on
 * the server record's status or presence and on the list, which must drop the row once the record
 * changes.
 */
package com.dravedex.simplechat.ui.promotion;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addFormAd;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addGoods;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.findText;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.openCenter;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.record;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.row;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.statusPager;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.waitText;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ManagePromotionsTest {

    @Test
    public void promotedGoodsIsTakenDownAndPutUpAgain() {
        JSONObject user = login(100);
        String adId = addGoods(user, "保温杯");
        PromotionCenterActivity activity = openCenter("2");
        View root = activity.getWindow().getDecorView();
        // row climbs from the title text to its list row, so the button found belongs to this
        // goods.
        findText(row(waitText(root, "保温杯")), "取消上架").performClick();
        TestServer.waitFor(() -> record("goods", adId).getIntValue("status") == 4);
        // Status 4 takes the goods off the tab the center opened on.
        TestServer.waitFor(() -> findText(root, "保温杯") == null);

        // Status tab 3 of the goods page is where the taken-down goods appear again.
        statusPager(activity, 0).setCurrentItem(3);
        findText(row(waitText(root, "保温杯")), "重新上架").performClick();
        TestServer.waitFor(() -> record("goods", adId).getIntValue("status") == 3);
    }

    @Test
    public void adInReviewIsCancelledAndRefunded() {
        JSONObject user = login(100);
        // An hour of review time keeps the ad in review for the whole test.
        TestServer.start().seed.getJSONObject("promotion").put("review_seconds", 3600);
        String adId = addFormAd(user, "活动广告");
        // The form ad costs 22 gold up front.
        assertEquals(100 - 22, user.getIntValue("gold"));
        PromotionCenterActivity activity = openCenter(null);
        ((ViewPager) activity.findViewById(R.id.vp_fragment)).setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        findText(row(waitText(root, "活动广告")), "取消推广").performClick();
        // Cancelling deletes the ad record outright, and the next assert shows all 22 gold
        // refunded.
        TestServer.waitFor(() -> record("ads", adId) == null);
        assertEquals(100, user.getIntValue("gold"));
        TestServer.waitFor(() -> findText(root, "活动广告") == null);
    }
}
