/*
 * Checks how the promotion center is reached and how it picks its page and status tab: from the
 * mine tab of the main screen, from a push code passed to openCenter, and after a review time set
 * in the server seed has run out. Server records are changed in place to move time forward instead
 * of waiting.
 */
package com.dravedex.simplechat.ui.promotion;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.Home4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addFormAd;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addGoods;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.findText;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.row;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.openCenter;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.record;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.statusPager;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PromotionCenterActivityTest {

    @Test
    public void mineTabOpensMyPromotions() {
        JSONObject user = login(100);
        addGoods(user, "我的耳机");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(3);
        // Lets the page switch's fragment work run under the paused looper before the fragments
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // mine stays null if the page has no Home4Fragment, and the next line then fails with
            // a null pointer.
            if (f instanceof Home4Fragment) mine = f.getView();
        }
        // The entry is found by its label inside the list, and its whole row is clicked rather
        // than the text view.
        row(findText(mine.findViewById(R.id.recyclerView), "推广中心")).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PromotionCenterActivity center = Robolectric.buildActivity(PromotionCenterActivity.class, intent).setup().get();
        waitText(center.getWindow().getDecorView(), "我的耳机");
        // When opened from the mine tab, the center selects the my-promotion tab.
        assertTrue(center.findViewById(R.id.tab_my_promotion_tv).isSelected());
    }

    @Test
    public void submissionIsReviewedOnceTheSeedsReviewTimeHasPassed() {
        JSONObject user = login(100);
        TestServer.start().seed.getJSONObject("promotion").put("review_seconds", 30);
        JSONObject goods = record("goods", addGoods(user, "审核耳机"));
        waitText(openCenter(null).getWindow().getDecorView(), "审核耳机");
        // The goods is still in review (status 1) because 30 seconds have not passed.
        assertEquals(1, goods.getIntValue("status"));
        // Moving submit_time back by 30 makes the review time look elapsed without any waiting.
        // This relies on the object record returned being what the server reads.
        goods.put("submit_time", goods.getLongValue("submit_time") - 30);
        // Code "2" opens the tab where reviewed goods show the take-down button.
        waitText(openCenter("2").getWindow().getDecorView(), "取消上架");
    }

    @Test
    public void reviewPushOpensItsPageAndTab() {
        // 1000 gold covers all four submissions.
        JSONObject user = login(1000);
        addGoods(user, "赌博耳机");
        addGoods(user, "蓝牙耳机");
        addFormAd(user, "假货广告");
        addFormAd(user, "品牌广告");
        // Pairs each push code with the title it should bring into view.
        String[][] cases = {{"1", "赌博耳机"}, {"2", "蓝牙耳机"}, {"3", "假货广告"}, {"4", "品牌广告"}};
        for (int i = 0; i < cases.length; i++) {
            PromotionCenterActivity activity = openCenter(cases[i][0]);
            View root = activity.getWindow().getDecorView();
            waitText(root, cases[i][1]);
            // Codes 1 and 2 open the goods page, and codes 3 and 4 open the ads page.
            int page = i < 2 ? 0 : 1;
            assertEquals(page, ((ViewPager) activity.findViewById(R.id.vp_fragment)).getCurrentItem());
            // The status tab is 1 for odd codes and 2 for even ones: code 3 (i=2) gives page 1,
            // tab 1.
            assertEquals(i % 2 + 1, statusPager(activity, page).getCurrentItem());
        }
    }
}
