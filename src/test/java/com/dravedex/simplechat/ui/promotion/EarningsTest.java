package com.dravedex.simplechat.ui.promotion;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addFormAd;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addGoods;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.openCenter;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.record;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.waitText;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EarningsTest {

    @Test
    public void earningsShowTotalsAndProductAndAdLists() {
        JSONObject user = login(100);
        JSONObject goods = record("goods", addGoods(user, "收益耳机"));
        goods.put("profit_gold", "12.5");
        goods.put("exposure_num", 30);
        record("ads", addFormAd(user, "收益广告")).put("profit_gold", "7.5");
        PromotionCenterActivity activity = openCenter(null);
        activity.findViewById(R.id.tab_earnings_tv).performClick();
        View root = activity.getWindow().getDecorView();
        TextView total = activity.findViewById(R.id.total_revenue_tv);
        TestServer.waitFor(() -> "20.0".contentEquals(total.getText()));
        waitText(root, "12.5");
        waitText(root, "30 曝光量");
        waitText(root, "收益广告");
    }
}
