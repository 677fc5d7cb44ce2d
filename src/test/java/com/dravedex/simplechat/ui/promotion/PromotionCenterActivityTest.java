package com.dravedex.simplechat.ui.promotion;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addFormAd;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addGoods;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.openCenter;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.statusPager;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.waitText;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PromotionCenterActivityTest {

    @Test
    public void reviewPushOpensItsPageAndTab() {
        JSONObject user = login(1000);
        addGoods(user, "赌博耳机");
        addGoods(user, "蓝牙耳机");
        addFormAd(user, "假货广告");
        addFormAd(user, "品牌广告");
        String[][] cases = {{"1", "赌博耳机"}, {"2", "蓝牙耳机"}, {"3", "假货广告"}, {"4", "品牌广告"}};
        for (int i = 0; i < cases.length; i++) {
            PromotionCenterActivity activity = openCenter(cases[i][0]);
            View root = activity.getWindow().getDecorView();
            waitText(root, cases[i][1]);
            int page = i < 2 ? 0 : 1;
            assertEquals(page, ((ViewPager) activity.findViewById(R.id.vp_fragment)).getCurrentItem());
            assertEquals(i % 2 + 1, statusPager(activity, page).getCurrentItem());
        }
    }
}
