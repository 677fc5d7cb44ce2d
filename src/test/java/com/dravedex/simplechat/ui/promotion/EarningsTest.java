package com.dravedex.simplechat.ui.promotion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;
import com.dravedex.simplechat.ui.forum.ForumTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addClickAd;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addGoods;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.loginAs;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.openCenter;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.post;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.record;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.waitText;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EarningsTest {

    /** Another user opens the post and taps the promotion it carries. */
    private static void viewAndTap(String mid, String list, String adId) {
        ForumDetailsActivity details = Robolectric.buildActivity(ForumDetailsActivity.class,
                ForumDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), mid)).setup().get();
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> ForumTestSupport.row(rows, 0) != null
                && ForumTestSupport.row(rows, 0).findViewById(R.id.llPromoteContainer).getVisibility() == View.VISIBLE);
        ForumTestSupport.row(rows, 0).findViewById(R.id.llPromoteContainer).performClick();
        TestServer.waitFor(() -> record(list, adId).getIntValue("click_num") == 1);
    }

    @Test
    public void viewsAndTapsInPostsShowInLabelsAndEarnings() {
        JSONObject owner = login(100);
        String goodsId = addGoods(owner, "收益耳机");
        String adId = addClickAd(owner, "收益广告");
        String goodsPost = post(owner, 1, goodsId);
        String adPost = post(owner, 4, adId);
        login(0);
        viewAndTap(goodsPost, "goods", goodsId);
        viewAndTap(adPost, "ads", adId);

        loginAs(owner);
        PromotionCenterActivity activity = openCenter("2");
        View root = activity.getWindow().getDecorView();
        View exposure = (View) waitText(root, "曝光量:").getParent();
        assertEquals("1", ((TextView) exposure.findViewById(R.id.price_tv)).getText().toString());
        activity.findViewById(R.id.tab_earnings_tv).performClick();
        TextView total = activity.findViewById(R.id.total_revenue_tv);
        TestServer.waitFor(() -> "0.5".contentEquals(total.getText()));
        waitText(root, "1 曝光量");
        waitText(root, "1 点击量");
        waitText(root, "收益广告");
    }
}
