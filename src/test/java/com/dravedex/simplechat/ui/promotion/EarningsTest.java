/*
 * Tests that views and taps on promotions embedded in forum posts, and an order placed through
 * such a tap, show up in the owner's promotion center. viewAndTap opens a post as the current user
 * and taps its promotion, and next pops the screen that tap started so the test can build it by
 * hand. Users switch with login and loginAs, so whoever is signed in decides whether an action
 * counts as the owner's or another user's.
 */
package com.dravedex.simplechat.ui.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;
import com.dravedex.simplechat.ui.forum.ForumTestSupport;
import com.dravedex.simplechat.ui.home.home3.ConfirmOrderActivity;
import com.dravedex.simplechat.ui.home.home3.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.ShopApi;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addClickAd;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addGoods;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.click;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.loginAs;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.openCenter;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.post;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.record;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EarningsTest {

    /** Another user opens the post and taps the promotion it carries; returns the screen the tap opened. */
    private static Intent viewAndTap(String mid, String list, String adId) {
        // Waits for the click to be counted on the record in list ("goods" or "ads") before
        // returning, so the later earnings checks do not race the request.
        ForumDetailsActivity details = Robolectric.buildActivity(ForumDetailsActivity.class,
                ForumDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), mid)).setup().get();
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        // Row 0 is the post itself. Its promotion box shows only after the post and its promotion
        // have loaded, hence the null check before looking inside the row.
        TestServer.waitFor(() -> ForumTestSupport.row(rows, 0) != null
                && ForumTestSupport.row(rows, 0).findViewById(R.id.llPromoteContainer).getVisibility() == View.VISIBLE);
        ForumTestSupport.row(rows, 0).findViewById(R.id.llPromoteContainer).performClick();
        // Expects exactly one click, so a second tap on the same record within one test would
        // never match.
        TestServer.waitFor(() -> record(list, adId).getIntValue("click_num") == 1);
        return next();
    }

    private static Intent next() {
        // peek leaves the intent queued while polling, and get then removes it so the next call
        // sees the following start.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void viewsAndTapsInPostsShowInLabelsAndEarnings() {
        JSONObject owner = login(100);
        String goodsId = addGoods(owner, "收益耳机");
        String adId = addClickAd(owner, "收益广告");
        // The second argument is the kind of promotion the post carries: 1 for goods and 4 for an
        // ad in these calls.
        String goodsPost = post(owner, 1, goodsId);
        String adPost = post(owner, 4, adId);
        // Switches to a new user with no gold, so the views and taps come from someone other than
        // the owner.
        login(0);
        viewAndTap(goodsPost, "goods", goodsId);
        viewAndTap(adPost, "ads", adId);

        loginAs(owner);
        // Code "2" opens the goods page on its second status tab, which holds the owner's goods
        // here.
        PromotionCenterActivity activity = openCenter("2");
        View root = activity.getWindow().getDecorView();
        // The count sits in price_tv beside the exposure label, so the label's parent row is
        // searched.
        View exposure = (View) waitText(root, "曝光量:").getParent();
        assertEquals("1", ((TextView) exposure.findViewById(R.id.price_tv)).getText().toString());
        activity.findViewById(R.id.tab_earnings_tv).performClick();
        TextView total = activity.findViewById(R.id.total_revenue_tv);
        // One view and one tap are expected to add up to 0.5 in total earnings.
        TestServer.waitFor(() -> "0.5".contentEquals(total.getText()));
        waitText(root, "1 曝光量");
        waitText(root, "1 点击量");
        waitText(root, "收益广告");
    }

    @Test
    public void reviewedOrderOfPromotedGoodsShowsInEarningsWithCommission() {
        JSONObject owner = login(100);
        String goodsId = addGoods(owner, "推广水杯");
        String post = post(owner, 1, goodsId);
        JSONObject buyer = login(0);
        // An address is set first because the order screen needs one.
        call(buyer, "setUserAddress", "real_name", "李四", "phone", "13800000002", "province", "北京市", "detail", "1号");
        Intent tapped = viewAndTap(post, "goods", goodsId);
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, tapped).setup().get();
        waitText(goods.getWindow().getDecorView(), "推广水杯");
        click(goods.findViewById(R.id.tvExchange));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next()).setup().get();
        waitText(confirm.getWindow().getDecorView(), "99元");
        // Picks the second payment method row.
        click(((RecyclerView) confirm.findViewById(R.id.rvPaymentMethod)).getChildAt(1));
        BackendServer server = TestServer.start();
        // Orders are counted before the submit, so once the list grows the new order sits at the
        // old size.
        int orders = server.list("shop", "orders").size();
        click(confirm.findViewById(R.id.tvExchange));
        TestServer.waitFor(() -> server.list("shop", "orders").size() > orders);
        JSONObject order = server.list("shop", "orders").getJSONObject(orders);
        // A zero wait lets the paid order ship at once, so receiving it next is allowed.
        server.seed.getJSONObject("shop").put("ship_after_seconds", 0);
        ShopApi.paid(server, order); // as the payment service would, which the stand-in never hears from
        call(buyer, "receivingGoods", "oid", order.getString("oid"));
        // The order is received and reviewed so that it counts among the reviewed orders checked
        // below.
        call(buyer, "setProductComment", "oid", order.getString("oid"), "describe_star", 5, "content", "好");

        loginAs(owner);
        PromotionCenterActivity center = openCenter("1");
        center.findViewById(R.id.tab_earnings_tv).performClick();
        // The reviewed order for the 99 yuan goods is expected to bring 2 in earnings, with one
        // reviewed order and none unreviewed.
        TestServer.waitFor(() -> "2".contentEquals(((TextView) center.findViewById(R.id.total_revenue_tv)).getText()));
        waitText(center.getWindow().getDecorView(), "1 已评价");
        waitText(center.getWindow().getDecorView(), "0 未评价");
    }
}
