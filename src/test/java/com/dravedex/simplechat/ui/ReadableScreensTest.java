/*
 * Renders real pixels (NATIVE graphics) at a fixed 360x640dp xhdpi size and checks that chosen
 * texts stay legible. assertReadable draws the text's window into a bitmap. It takes the most
 * frequent pixel colour inside the text's visible box as the background and requires a luminance
 * contrast ratio of at least 3. Each test first drives the app, through the test backend and
 * shared helpers, until the text under check holds data.
 */
package com.dravedex.simplechat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.forum.InsertGoodsActivity;
import com.dravedex.simplechat.ui.home.Home4Fragment;
import com.dravedex.simplechat.ui.home.ShopTest;
import com.dravedex.simplechat.ui.home.home1.TopicFragment;
import com.dravedex.simplechat.ui.home.home4.FeedInfoActivity;
import com.dravedex.simplechat.ui.promotion.PromotionCenterActivity;
import com.dravedex.simplechat.ui.promotion.PromotionTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.count;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.home1Tab;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Texts whose colours the code sets read against what the screen draws behind them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadableScreensTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** The text's colour against the colour most of its box shows in a picture of its window: 3:1 at least. */
    private static void assertReadable(TextView text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // layout and page scrolls done
        View root = text.getRootView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        Rect box = new Rect();
        // Failing here also guards the count below: with an empty box, counts would stay empty and
        // Collections.max would throw.
        assertTrue(text.getText() + " is not shown", text.isShown() && text.getGlobalVisibleRect(box));
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = box.left; x < box.right; x++) {
            // Glyph pixels are counted too, so the chosen colour reflects the background only
            // where the box is mostly background.
            for (int y = box.top; y < box.bottom; y++) counts.merge(picture.getPixel(x, y), 1, Integer::sum);
        }
        // When colours tie, the first entry in the HashMap's iteration order wins, because
        // Collections.max only replaces a candidate that is strictly greater.
        int behind = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        double a = luminance(text.getCurrentTextColor()), b = luminance(behind);
        assertTrue(String.format("%s: #%08X on #%08X", text.getText(), text.getCurrentTextColor(), behind),
                (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3);
    }

    /**
     * Relative luminance from sRGB channels, each linearised and weighted; the weights sum to 1
     * and alpha is ignored. For #808080 each channel is 128/255 ≈ 0.502, which linearises to about
     * 0.216, so L ≈ 0.216.
     */
    private static double luminance(int color) {
        double[] weights = {0.2126, 0.7152, 0.0722};
        double l = 0;
        for (int i = 0; i < 3; i++) {
            // i = 0, 1, 2 shifts by 16, 8, 0, so weights[i] pairs with red, green and blue in that
            // order.
            double c = ((color >> (16 - 8 * i)) & 0xFF) / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /**
     * Each call builds a new MainActivity, clicks radioButton3 and takes the Home4Fragment page.
     * It waits until the menu has items and the nickname has text, so there is something to
     * sample.
     */
    private static void mineTabReads() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.radioButton3).performClick();
        View page = ShopTest.tab(main, Home4Fragment.class).getView();
        RecyclerView menu = page.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(menu) > 0 && ((TextView) page.findViewById(R.id.tvNickname)).length() > 0);
        assertReadable(page.findViewById(R.id.tvNickname));
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = menu.getChildAt(i).findViewById(R.id.tvTitle);
            // Only rows with on-screen area are checked, because rows outside the view would fail
            // assertReadable's shown check.
            if (title.getGlobalVisibleRect(new Rect())) assertReadable(title);
        }
    }

    /** 我的: the header's name and the menu titles, drawn white by the tab, for a guest and for a user. */
    @Test
    public void mineTabHeaderAndMenuRead() {
        // The same checks run first as a guest and then after ForumTestSupport.login.
        UserManager.instance().logout();
        mineTabReads();
        login();
        mineTabReads();
    }

    /** Logistics: the newest step, drawn in white. */
    @Test
    public void newestLogisticsStepReads() {
        // Setting the seed's shipping delay to 0 lets the paid order get its logistics steps at
        // once. The wait then expects exactly two laid-out steps, and index 0 is the one checked.
        TestServer.start().seed.getJSONObject("shop").put("ship_after_seconds", 0);
        String oid = ShopTest.paidOrder(ShopTest.userWithAddress(1000)).getString("oid");
        FeedInfoActivity feed = Robolectric.buildActivity(FeedInfoActivity.class, new Intent().putExtra("oid", oid)).setup().visible().get();
        RecyclerView steps = feed.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(steps) == 2 && steps.getChildCount() == 2);
        assertReadable(steps.getChildAt(0).findViewById(R.id.tvDescription));
    }

    /** Home → 话题: a subscribed topic's chip (its cover empty in the seed) shows its name. */
    @Test
    public void myTopicChipReads() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = home1Tab(main, TopicFragment.class).getView().findViewById(R.id.recyclerView);
        // Row 1 must exist before its subscribe button is clicked. Row 0 holds a nested list, and
        // the check waits for that list's first chip to appear after subscribing.
        TestServer.waitFor(() -> count(list) > 1 && row(list, 1) != null);
        row(list, 1).findViewById(R.id.tvSubscribe).performClick();
        TestServer.waitFor(() -> row(row(list, 0).findViewById(R.id.recyclerView), 0) != null);
        assertReadable(row(row(list, 0).findViewById(R.id.recyclerView), 0).findViewById(R.id.tvTitleCN));
    }

    /** Inserting goods into a post: a category that is not chosen, drawn in white. */
    @Test
    public void unchosenGoodsCategoryReads() {
        login();
        InsertGoodsActivity insert = Robolectric.buildActivity(InsertGoodsActivity.class).setup().visible().get();
        RecyclerView categories = insert.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> categories.getChildCount() > 1);
        // Waiting for more than one child makes sure index 1 exists; the test takes that category
        // as not chosen.
        assertReadable(categories.getChildAt(1).findViewById(R.id.tvTitle));
    }

    /** The promotion lists (dark): the footer under the rows. */
    @Test
    public void promotionListFooterReads() {
        PromotionTestSupport.addGoods(PromotionTestSupport.login(100), "页脚水杯");
        PromotionCenterActivity center = PromotionTestSupport.openCenter("1");
        View root = center.getWindow().getDecorView();
        PromotionTestSupport.waitText(root, "推广中").performClick(); // reviewed at once
        // The footer is checked only after the added goods row shows, so it is measured below
        // loaded rows.
        TestServer.waitFor(() -> PromotionTestSupport.findText(root, "页脚水杯") != null);
        assertReadable(PromotionTestSupport.waitText(root, "没有更多了"));
    }
}
