/*
 * Covers creating and re-editing promoted goods. The first test reaches the goods form the way a
 * user would, through the center's create tab and its dialog, and submits with only a title. The
 * second loads goods by id, changes the title and unit price, and checks the totals, the stored
 * record, the gold taken and the center's list. Both tests read server records directly instead of
 * going through the screens.
 */
package com.dravedex.simplechat.ui.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addGoods;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.click;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.openCenter;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.record;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateGoodsActivityTest {

    @Test
    public void goodsWithoutPictureOrVideoIsRefused() {
        JSONObject user = login(100);
        PromotionCenterActivity center = openCenter(null);
        center.findViewById(R.id.tab_create_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.create_goods_tv).performClick();
        // The dialog click only queues the start, so the intent is taken from the center's shadow
        // and the activity is built by hand.
        Intent started = shadowOf(center).getNextStartedActivity();
        CreateGoodsActivity activity = Robolectric.buildActivity(CreateGoodsActivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.goods_title_et)).setText("耳机");
        click(activity.findViewById(R.id.apply_up_tv));
        // The check for pictures or video runs before any request is sent, so the toast is already
        // there without waiting.
        assertEquals("图片轮播或视频任选一种", ShadowToast.getTextOfLatestToast());
        // No goods row with this user's uid shows the rejected form never reached the server.
        assertTrue(TestServer.start().list("promotion", "goods").stream()
                .noneMatch(o -> ((JSONObject) o).getIntValue("uid") == user.getIntValue("uid")));
    }

    @Test
    public void refusedGoodsIsEditedWithItsTotalsAndResubmittedIntoReview() {
        JSONObject user = login(100);
        String adId = addGoods(user, "赌博耳机");
        View center = openCenter(null).getWindow().getDecorView();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGoodsActivity.class).putExtra("adId", adId);
        CreateGoodsActivity activity = Robolectric.buildActivity(CreateGoodsActivity.class, intent).setup().get();
        EditText title = activity.findViewById(R.id.goods_title_et);
        TestServer.waitFor(() -> "赌博耳机".contentEquals(title.getText()));
        // Status 2 is the refused state this test edits, and gold still at 100 shows no gold is
        // held for it.
        assertEquals(2, record("goods", adId).getIntValue("status"));
        assertEquals(100, user.getIntValue("gold"));
        // A 30 second review time keeps the resubmitted goods in review (status 1) instead of
        // having it reviewed at once.
        TestServer.start().seed.getJSONObject("promotion").put("review_seconds", 30);

        title.setText("蓝牙耳机");
        ((EditText) activity.findViewById(R.id.tgyj_et)).setText("."); // typed before the digits
        ((EditText) activity.findViewById(R.id.tgyj_et)).setText("2.5");
        // With 2.5 entered, the subtotal shows 25.0 and the payable total 40.0; that 40 is what
        // the gold drops by, from 100 to 60.
        assertEquals("25.0", ((TextView) activity.findViewById(R.id.ad_sum_price)).getText().toString());
        assertEquals("40.0", ((TextView) activity.findViewById(R.id.ad_pay_total_price)).getText().toString());
        click(activity.findViewById(R.id.apply_up_tv));
        TestServer.waitFor(activity::isFinishing);
        JSONObject goods = record("goods", adId);
        assertEquals("蓝牙耳机", goods.getString("name"));
        assertEquals(1, goods.getIntValue("status"));
        assertEquals(60, user.getIntValue("gold"));
        // The center was opened before the edit, and its list must still come to show the new
        // title.
        waitText(center, "蓝牙耳机");
    }
}
