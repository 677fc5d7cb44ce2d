/*
 * Exercises the shop, order, address, wallet, feedback and Mine screens end to end on Robolectric.
 * They run against the BackendServer from TestServer.start(), whose seed JSON the tests change
 * (shipping delay) and read back (goods stock). Users come from login() and get gold and an
 * address; paidOrder() builds an order through the API so screen tests can start from it. Screens
 * are reached by catching the started intent with next() and building the target with open().
 * await() advances the main looper's clock in 100 ms steps under a 10 s wall-clock limit, so
 * delayed UI work and server replies can land.
 */
package com.dravedex.simplechat.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.components.bean.OrderParamBundle;
import com.dravedex.simplechat.ui.home.home3.AddressListActivity;
import com.dravedex.simplechat.ui.home.home3.ConfirmOrderActivity;
import com.dravedex.simplechat.ui.home.home3.GoodsDetailsActivity;
import com.dravedex.simplechat.ui.home.home4.FeedbackActivity;
import com.dravedex.simplechat.ui.home.home4.OrderDetailsActivity;
import com.dravedex.simplechat.ui.home.home4.WalletActivity;
import com.dravedex.simplechat.ui.store.StoreLocationActivity;
import com.dravedex.simplechat.tools.CoordinatesSelectActivity;
import com.dravedex.simplechat.tools.UserLocationManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.ShopApi;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.count;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop, orders and the Mine tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Kept so tests can change server.seed and read seedList between UI steps.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // A zero delay makes paid orders ship at once; orderStatesGate... raises it to 3600 to
        // keep an order unshipped, then sets it back to 0 to see tracking appear.
        server.seed.getJSONObject("shop").put("ship_after_seconds", 0);
        // ButterKnife's click debouncer is re-armed by a main-looper task, which a finished test drops
        try {
            // The static enabled flag is set to true by reflection before each test, so a tap
            // stays possible even if an earlier test left it false.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the first fragment of the given class held by MainActivity's fragment manager, and
     * fails if none is attached.
     */
    public static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Accepts an intent started from either the activity or the application context, since screens
     * may start others through either.
     */
    private static Intent next(Activity from, Class<?> expected) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The activity's queue is tried first and the application's second; the class check makes
        // a wrong screen fail at this point.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass fixes the component, so a bare new Intent() or an intent caught from another
        // screen opens type; setup() runs create through resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock going on, until the condition holds (at most 10 s). */
    private static void await(java.util.function.BooleanSupplier condition) {
        // The limit is wall-clock time: each round moves the looper 100 ms and sleeps 20 ms so
        // replies from other threads can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The latest toast text is added to the failure to show what the screen last reported.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets a request go and come back (the looper's clock going on) for a second. */
    private static void pause() {
        // Spends one real second while still running the looper, so a request that should be
        // refused has time to come back before the test checks that nothing changed.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Taps a view once the main looper has caught up (ButterKnife drops taps until then). */
    private static void click(View view) {
        // The looper is idled before each tap so ButterKnife's debounce has re-armed.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void idle() {
        // Advances the looper clock two seconds at once, so work the screen has posted with a
        // delay runs before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static JSONObject signIn() {
        // Each call signs in a new user.
        return login();
    }

    public static JSONObject userWithAddress(int gold) {
        JSONObject user = signIn();
        // Gold is set on this same user object, and the payment tests later read the balance back
        // from it.
        user.put("gold", gold);
        // One address with is_default 1; the orders below use the first address returned by
        // getUserAddress.
        call(user, "setUserAddress", "real_name", "张三", "phone", "13800000002", "province", "北京市",
                "city", "北京市", "area", "东城区", "detail", "1号", "is_default", 1);
        return user;
    }

    /** A paid gold order of one item of goods 2 (1米); returns the order as the list shows it. */
    public static JSONObject paidOrder(JSONObject user) {
        // One item of goods 2 with spec 201; data.oderKey in the reply identifies the pending
        // order used by orderPay.
        String key = call(user, "confirmOrder", "product_id", "2", "num", 1, "attr_id", "201")
                .getJSONObject("data").getString("oderKey");
        String addressId = call(user, "getUserAddress").getJSONArray("data").getJSONObject(0).getString("id");
        // pay_type 1 pays with gold. The wallet test shows 1000 dropping to 920 after this, so the
        // order costs 80 gold.
        call(user, "orderPay", "orderKey", key, "address_id", addressId, "pay_type", 1);
        // Status 0 lists every order; the user has only this order, so index 0 is it.
        return call(user, "getOrderList", "status", 0, "page", 1).getJSONArray("data").getJSONObject(0);
    }

    /** The shop tab lists the goods a page at a time; a row opens its goods page. */
    @Test
    public void shopTabPagesGoodsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // radioButton2 brings up the shop tab; Home3Fragment can only be found once it is
        // attached.
        click(main.findViewById(R.id.radioButton2));
        Home3Fragment shop = tab(main, Home3Fragment.class);
        RecyclerView list = shop.getView().findViewById(R.id.home3RecyclerView);
        // The first page holds 10 goods.
        await(() -> count(list) == 10);
        // Row 0 is a gold item and row 3 a yuan item: visibility 0 (VISIBLE) shows the coin icon
        // beside "300", and 8 (GONE) hides it beside "¥39".
        View gold = row(list, 0), money = row(list, 3); // priced as the goods page shows them
        assertEquals("300 0", ((TextView) gold.findViewById(R.id.tvGoodsPrice)).getText() + " " + gold.findViewById(R.id.ivCoinsIcon).getVisibility());
        assertEquals("¥39 8", ((TextView) money.findViewById(R.id.tvGoodsPrice)).getText() + " " + money.findViewById(R.id.ivCoinsIcon).getVisibility());
        ((SmartRefreshLayout) shop.getView().findViewById(R.id.home3RefreshLayout)).autoLoadMore();
        idle();
        // After one more page, the list holds every seeded goods item.
        await(() -> count(list) == server.seedList("goods").size());

        click(row(list, 0));
        // Row 0 opens the goods page with id "1".
        assertEquals("1", next(main, GoodsDetailsActivity.class).getStringExtra("id"));
    }

    /** The goods page shows the goods, shares them and asks customer service. */
    @Test
    public void goodsPageShowsSharesAndOpensService() {
        signIn();
        // Goods 1 is opened directly; its title and price come from the server.
        GoodsDetailsActivity page = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "1"));
        await(() -> text(page, R.id.tvGoodsTitle).equals("蓝牙耳机"));
        assertEquals("300", text(page, R.id.tvGoodsPrice));

        // The title bar's right button shows a share dialog.
        click(page.findViewById(R.id.ivTitleBarRight));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(page.findViewById(R.id.tvService));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("com.dravedex.simplechat.ui.chat.ChatActivity", chat.getComponent().getClassName());
        // The service button opens ChatActivity, and the session is the shop's service_im_account
        // from the seed.
        assertEquals(server.seed.getJSONObject("shop").getString("service_im_account"), chat.getStringExtra("sessionId"));
    }

    /** Spec and number clamped to the spec's stock, confirmed with the address, paid with gold. */
    @Test
    public void specClampedToStockThenGoldPaysAndBalanceFalls() {
        JSONObject user = userWithAddress(1000);
        GoodsDetailsActivity page = open(GoodsDetailsActivity.class, new Intent().putExtra("id", "3"));
        await(() -> text(page, R.id.tvGoodsTitle).equals("保温杯"));
        click(page.findViewById(R.id.tvExchange));
        Dialog spec = ShadowDialog.getLatestDialog();
        RecyclerView groups = spec.findViewById(R.id.rvSpec);
        // Goods 3 has two spec groups; the first value of each group is picked.
        for (int g = 0; g < 2; g++) {
            click(row((RecyclerView) row(groups, g).findViewById(R.id.recyclerView), 0));
        }
        // Starting at 1, four increases stop at 2, the stock of the chosen spec, which the last
        // check then sees fall to 0.
        for (int i = 0; i < 4; i++) click(spec.findViewById(R.id.tvIncrease));
        assertEquals("2", ((TextView) spec.findViewById(R.id.tvNumber)).getText().toString());
        click(spec.findViewById(R.id.tvConfirm));

        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, next(page, ConfirmOrderActivity.class));
        // The two items come to 300 gold, so paying takes 1000 to 1000 − 300 = 700.
        await(() -> text(confirm, R.id.tvTotalPrice).equals("300金币"));
        assertEquals("张三", text(confirm, R.id.tvName));
        click(confirm.findViewById(R.id.tvExchange));
        // The balance drop shows on the user object once the server takes the payment.
        await(() -> user.getIntValue("gold") == 700);
        idle();
        next(confirm, com.dravedex.simplechat.ui.home.home3.OrderCompletedActivity.class);
        // Index 2 in the seed list is goods 3; its first spec value had 2 in stock, and both were
        // bought.
        assertEquals(0, server.seedList("goods").getJSONObject(2).getJSONArray("attr_value").getJSONObject(0).getIntValue("stock"));
    }

    /** Gold payment refused when the balance is short; WeChat and Alipay orders stay unpaid. */
    @Test
    public void shortGoldIsRefusedAndThirdPartyPaymentLeavesOrderUnpaid() {
        JSONObject user = userWithAddress(100);
        ConfirmOrderActivity gold = open(ConfirmOrderActivity.class, new Intent()
                .putExtra("paramBundle", OrderParamBundle.create("1", "1", "101", null, null)));
        await(() -> text(gold, R.id.tvTotalPrice).equals("300金币"));
        click(gold.findViewById(R.id.tvExchange));
        // 100 gold is less than the 300 total, so after a second the balance is still 100 and no
        // order exists.
        pause();
        assertEquals(100, user.getIntValue("gold"));
        assertEquals(0, call(user, "getOrderList", "status", 0, "page", 1).getJSONArray("data").size());

        ConfirmOrderActivity money = open(ConfirmOrderActivity.class, new Intent()
                .putExtra("paramBundle", OrderParamBundle.create("4", "1", null, null, null)));
        await(() -> text(money, R.id.tvTotalPrice).equals("45元"));
        // The first pay tap for this 45-yuan order, with the method selected at start, creates no
        // order at all.
        click(money.findViewById(R.id.tvExchange));
        pause();
        assertEquals(0, call(user, "getOrderList", "status", 0, "page", 1).getJSONArray("data").size());
        // Choosing the second payment method and paying again creates one order, and it stays in
        // status 1.
        click(row(money.findViewById(R.id.rvPaymentMethod), 1));
        click(money.findViewById(R.id.tvExchange));
        await(() -> call(user, "getOrderList", "status", 1, "page", 1).getJSONArray("data").size() == 1);
        idle();
        // Status 2 stays empty, so the order was not moved on as if paid.
        assertEquals(0, call(user, "getOrderList", "status", 2, "page", 1).getJSONArray("data").size());

        // order_id is the number the details screen and the payment dialog show.
        String sn = call(user, "getOrderList", "status", 1, "page", 1).getJSONArray("data").getJSONObject(0).getString("order_id");
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", sn));
        await(() -> !text(details, R.id.tvOrderState).isEmpty());
        click(details.findViewById(R.id.tvGoPayment));
        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.tvOrderSN);
        // The go-payment dialog shows this same number under the "订单号: " prefix.
        assertEquals("订单号: " + sn, number.getText().toString());
        assertEquals(1, ((android.view.ViewGroup) number.getParent()).getChildCount()); // the label once
    }

    /** Add an address (area from the picker), set another as default, delete one. */
    @Test
    public void addressesAreAddedMadeDefaultAndDeleted() {
        // With gold 0 the user still gets one address, so the list starts with one row.
        JSONObject user = userWithAddress(0);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> count(rows) == 1);

        click(list.findViewById(R.id.tvAddAddress));
        Activity edit = open(com.dravedex.simplechat.ui.home.home3.AddressEditActivity.class,
                next(list, com.dravedex.simplechat.ui.home.home3.AddressEditActivity.class));
        ((EditText) edit.findViewById(R.id.etName)).setText("李四");
        ((EditText) edit.findViewById(R.id.etPhone)).setText("13900000003");
        ((EditText) edit.findViewById(R.id.etAddress)).setText("2号");
        click(edit.findViewById(R.id.llChooseArea));
        Activity picker = open(com.dravedex.simplechat.ui.home.home4.AreaPickerActivity.class,
                next(edit, com.dravedex.simplechat.ui.home.home4.AreaPickerActivity.class));
        // The area data loads in the background; confirm is tapped only once AreaPickHelper
        // reports it has data.
        idle();
        await(() -> com.dravedex.simplechat.bean.area.AreaPickHelper.hasData());
        // Confirming the picker's first selection must fill tvArea on the edit screen.
        click(picker.findViewById(R.id.ivConfirm));
        assertTrue(!text(edit, R.id.tvArea).trim().isEmpty());
        click(edit.findViewById(R.id.tvSave));
        // Saving adds a second address on the server.
        await(() -> call(user, "getUserAddress").getJSONArray("data").size() == 2);

        idle();
        // Waits for the list screen to show both addresses before tapping rows.
        await(() -> count(rows) == 2);
        RecyclerView again = rows;
        // Tapping set-default on row 1 must make the second server address the default.
        click(row(again, 1).findViewById(R.id.llSetDefault));
        await(() -> call(user, "getUserAddress").getJSONArray("data").getJSONObject(1).getIntValue("is_default") == 1);
        // Row 0 is then deleted through its confirmation dialog, leaving one address.
        click(row(again, 0).findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        await(() -> call(user, "getUserAddress").getJSONArray("data").size() == 1);
    }

    /** An order's details; receipt, comment with stars, the comment seen, logistics copied, delete. */
    @Test
    public void orderIsReceivedCommentedTrackedAndDeleted() {
        JSONObject user = userWithAddress(1000);
        JSONObject order = paidOrder(user);
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", order.getString("order_id")));
        // Because setUp set a zero shipping delay, the paid order is already shipped and the state
        // reads 待收货.
        await(() -> text(details, R.id.tvOrderState).equals("待收货"));

        click(details.findViewById(R.id.tvBrowseFeedInfo));
        Activity feed = open(com.dravedex.simplechat.ui.home.home4.FeedInfoActivity.class,
                next(details, com.dravedex.simplechat.ui.home.home4.FeedInfoActivity.class));
        // The waybill number follows the prefix "快递单号: ", whose 6 characters substring(6) skips;
        // tapping the number copies it to the clipboard.
        await(() -> text(feed, R.id.tvFeedSN).startsWith("快递单号: SF"));
        click(feed.findViewById(R.id.tvFeedSN));
        ClipboardManager clip = (ClipboardManager) feed.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(feed, R.id.tvFeedSN).substring(6), clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(details.findViewById(R.id.tvConfirmReceive));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Accepting the receipt dialog closes it, and the state moves to 待评价.
        click(confirm.findViewById(R.id.tvPositive));
        assertTrue(!confirm.isShowing());
        await(() -> text(details, R.id.tvOrderState).equals("待评价"));

        click(details.findViewById(R.id.tvOrderComment));
        Activity comment = open(com.dravedex.simplechat.ui.home.home4.OrderCommentActivity.class,
                next(details, com.dravedex.simplechat.ui.home.home4.OrderCommentActivity.class));
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) comment.findViewById(R.id.etContent)).setText("很好用");
        // A 4-star comment with text moves the order to 已完成.
        click(comment.findViewById(R.id.tvCommit));
        await(() -> text(details, R.id.tvOrderState).equals("已完成"));

        click(details.findViewById(R.id.tvBrowseComment));
        Activity seen = open(com.dravedex.simplechat.ui.home.home4.OrderCommentListActivity.class,
                next(details, com.dravedex.simplechat.ui.home.home4.OrderCommentListActivity.class));
        await(() -> text(seen, R.id.tvContent).equals("很好用"));
        // The comment list shows the same 4 stars, with a tolerance of 0.
        assertEquals(4f, ((RatingBar) seen.findViewById(R.id.ratingBar)).getRating(), 0f);

        click(details.findViewById(R.id.tvDeleteOrder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        // After the order is deleted, the user's order list is empty.
        await(() -> call(user, "getOrderList", "status", 0, "page", 1).getJSONArray("data").isEmpty());
    }

    /** Order states: unpaid orders are cancelled (stock back), paid ones are not; receipt and tracking only once shipped. */
    @Test
    public void orderStatesGateCancelReceiveAndCommentAndRestoreStock() {
        // An hour's delay keeps the paid order unshipped for the checks that follow.
        server.seed.getJSONObject("shop").put("ship_after_seconds", 3600);
        JSONObject user = userWithAddress(1000);
        JSONObject paid = paidOrder(user);
        // Receive, cancel and comment on a paid but unshipped order each answer code 400.
        assertEquals(400, call(user, "receivingGoods", "oid", paid.getString("oid")).getIntValue("code"));
        assertEquals(400, call(user, "cancelOrder", "oid", paid.getString("oid")).getIntValue("code"));
        assertEquals(400, call(user, "setProductComment", "oid", paid.getString("oid"), "describe_star", 5,
                "content", "x", "images", new JSONArray()).getIntValue("code"));

        // Index 3 is goods 4; stock is read from the seed record the server changes.
        JSONObject goods = server.seedList("goods").getJSONObject(3);
        int stock = goods.getIntValue("stock");
        // Asking for one more than the stock gets the message 库存不足.
        assertEquals("库存不足", call(user, "confirmOrder", "product_id", "4", "num", stock + 1).getString("msg"));
        String ok = call(user, "confirmOrder", "product_id", "4", "num", 2).getJSONObject("data").getString("oderKey");
        String addressId = call(user, "getUserAddress").getJSONArray("data").getJSONObject(0).getString("id");
        // pay_type 3 leaves the order unpaid, yet 2 are already taken from stock, as the next line
        // checks.
        call(user, "orderPay", "orderKey", ok, "address_id", addressId, "pay_type", 3);
        assertEquals(stock - 2, goods.getIntValue("stock"));

        com.dravedex.simplechat.ui.home.home4.OrderListActivity orders = open(
                com.dravedex.simplechat.ui.home.home4.OrderListActivity.class, new Intent().putExtra("selection", 1));
        idle();
        RecyclerView unpaid = visibleList(orders);
        await(() -> count(unpaid) == 1);
        click(row(unpaid, 0).findViewById(R.id.tvCancelOrder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        // Cancelling puts the 2 items back, so stock returns to its value before the order.
        await(() -> goods.getIntValue("stock") == stock);
        await(() -> count(unpaid) == 0);

        Activity feed = open(com.dravedex.simplechat.ui.home.home4.FeedInfoActivity.class, new Intent().putExtra("oid", paid.getString("oid")));
        // With shipping still delayed, the logistics screen reads 暂无物流信息 and hides the info block.
        await(() -> text(feed, R.id.tvExpressStatus).equals("暂无物流信息"));
        assertEquals(View.GONE, feed.findViewById(R.id.llInfoContainer).getVisibility());
        // With the delay at 0, a refresh finds the order shipped and shows the waybill block.
        server.seed.getJSONObject("shop").put("ship_after_seconds", 0);
        ((SmartRefreshLayout) feed.findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> text(feed, R.id.tvFeedSN).startsWith("快递单号: SF"));
        assertEquals(View.VISIBLE, feed.findViewById(R.id.llInfoContainer).getVisibility());
    }

    private static RecyclerView visibleList(com.dravedex.simplechat.ui.home.home4.OrderListActivity orders) {
        androidx.viewpager.widget.ViewPager pager = orders.findViewById(R.id.viewPager);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The tab is matched by the pageType argument equal to the pager's current index, so
            // each list fragment's pageType must match its tab position.
            if (f.getArguments() != null && f.getArguments().getInt("pageType") == pager.getCurrentItem()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no list on tab " + pager.getCurrentItem());
    }

    /** The Mine tab's header and menu rows; sharing the app through the UMeng stand-in. */
    @Test
    public void mineTabShowsProfileOpensMenuScreensAndSharesTheApp() {
        JSONObject user = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.radioButton3));
        Home4Fragment mine = tab(main, Home4Fragment.class);
        await(() -> ((TextView) mine.getView().findViewById(R.id.tvNickname)).getText().toString()
                .equals(user.getString("nickname")));
        RecyclerView menu = mine.getView().findViewById(R.id.recyclerView);
        // Each menu title is paired with the class name its row must start; rows are matched by
        // title text, so their order in the menu does not matter.
        String[] screens = {"我的订单", "OrderListActivity", "我的金币", "WalletActivity", "帮助与反馈", "FeedbackActivity",
                "关于平台", "AboutPlatformActivity", "设置", "SetActivity"};
        for (int s = 0; s < screens.length; s += 2) {
            for (int i = 0; i < count(menu); i++) {
                View r = row(menu, i);
                if (((TextView) r.findViewById(R.id.tvTitle)).getText().toString().equals(screens[s])) click(r);
            }
            // One intent is taken per title; if no row matched, there is none and the check fails.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertTrue(screens[s], started.getComponent().getClassName().endsWith("." + screens[s + 1]));
        }

        // The share row is tapped only once ShareAppActivity's static shareAppBean has been
        // filled.
        await(() -> com.dravedex.simplechat.ui.home.home4.ShareAppActivity.shareAppBean != null);
        for (int i = 0; i < count(menu); i++) {
            View r = row(menu, i);
            if (((TextView) r.findViewById(R.id.tvTitle)).getText().toString().equals("分享应用")) click(r);
        }
        Activity share = open(com.dravedex.simplechat.ui.home.home4.ShareAppActivity.class,
                next(main, com.dravedex.simplechat.ui.home.home4.ShareAppActivity.class));
        click(share.findViewById(R.id.ivWechat));
        // The test ends without assertions here: it passes if tapping WeChat and running the
        // looper throw nothing.
        idle();
    }

    /** The wallet shows the balance and the spending record; withdraw opens its screen. */
    @Test
    public void walletShowsBalanceAndRecords() {
        JSONObject user = userWithAddress(1000);
        paidOrder(user);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().visible().get();
        await(() -> !text(wallet, R.id.tvGoldBalance).isEmpty());
        // 1000 gold minus the 80-gold order gives a balance of 920 and a total spend of 80.
        assertEquals("920", text(wallet, R.id.tvGoldBalance));
        assertEquals("80", text(wallet, R.id.tvGoldTotalConsume));
        click(wallet.findViewById(R.id.tvConsume));
        RecyclerView records = wallet.findViewById(R.id.recyclerView);
        // The spending record holds one entry, the order.
        await(() -> records.getAdapter().getItemCount() == 1);
        click(wallet.findViewById(R.id.tvWithdraw));
        next(wallet, com.dravedex.simplechat.ui.home.home4.WithdrawActivity.class);
    }

    /** Feedback needs text, goes to the list, and its details show the operator's reply. */
    @Test
    public void feedbackIsSentListedAndAnswered() {
        JSONObject user = signIn();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(form.findViewById(R.id.tvCommit));
        // Committing with empty text sends nothing, so after one second the server list is still
        // empty.
        pause();
        assertEquals(0, call(user, "getUserFeedbackList", "page", 1).getJSONArray("data").size());
        ((EditText) form.findViewById(R.id.etContent)).setText("闪退了");
        // With text, the commit moves on to FeedbackListActivity.
        click(form.findViewById(R.id.tvCommit));
        idle();
        Activity list = open(com.dravedex.simplechat.ui.home.home4.FeedbackListActivity.class,
                next(form, com.dravedex.simplechat.ui.home.home4.FeedbackListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> count(rows) == 1);

        String id = call(user, "getUserFeedbackList", "page", 1).getJSONArray("data").getJSONObject(0).getString("id");
        // The reply is written on the server before the details screen opens, so its first load
        // already has it.
        ShopApi.replyFeedback(server, id, "已修复");
        click(row(rows, 0));
        Activity details = open(com.dravedex.simplechat.ui.home.home4.FeedbackDetailsActivity.class,
                next(list, com.dravedex.simplechat.ui.home.home4.FeedbackDetailsActivity.class));
        await(() -> text(details, R.id.tvReply).equals("已修复"));
        assertEquals("闪退了", text(details, R.id.tvContent));
    }

    /** From the home header a hot city is chosen, kept and shown there; the map screens open (their cloud is not reached). */
    @Test
    public void cityIsChosenAndMapScreensOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = tab(main, Home1Fragment.class).getView().findViewById(R.id.home1City);
        click(city);
        // Tapping the header city opens LocationActivity.
        LocationActivity location = open(LocationActivity.class, next(main, LocationActivity.class));
        idle();
        RecyclerView hot = location.getWindow().getDecorView().findViewById(R.id.rvHotCity);
        // The hot city list holds 12 cities, and row 1 is 上海市.
        assertEquals(12, count(hot));
        // Choosing it stores it in UserLocationManager, finishes the location screen and updates
        // the header text.
        click(row(hot, 1));
        assertEquals("上海市", UserLocationManager.instance().getUserLocation().name);
        assertTrue(location.isFinishing());
        assertEquals("上海市", city.getText().toString());

        // The map screens are only built and checked for their map views.
        assertNotNull(Robolectric.buildActivity(CoordinatesSelectActivity.class).setup().get().findViewById(R.id.mapView));
        assertNotNull(Robolectric.buildActivity(StoreLocationActivity.class).setup().get().findViewById(R.id.map));
    }
}
