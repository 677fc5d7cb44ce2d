/*
 * Drives the ad editing screen under Robolectric. An ad made as a form ad is loaded by its id,
 * switched through the wheel pickers to a link ad billed per click, given a bid and a budget, and
 * submitted. The checks then read the stored ad record and the user's gold. pick acts on whatever
 * picker dialog the last click opened, so each click on a picker row must come right before its
 * pick call.
 */
package com.dravedex.simplechat.ui.promotion;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.addFormAd;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.click;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.findText;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.login;
import static com.dravedex.simplechat.ui.promotion.PromotionTestSupport.record;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppAdvertiseActivityTest {

    /** Picks the item of the first wheel in the picker just shown and confirms. */
    private static void pick(int index) {
        // Only the most recently shown dialog is looked at, so a picker opened earlier and left
        // open would be ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Index 1 is the second item of the wheel. On the type picker it swaps the form layout for
        // the link layout, and on the bid picker it gives the per-click price title, as the
        // asserts below show.
        firstWheel(root).setCurrentItem(index);
        findText(root, "确定").performClick();
    }

    /**
     * Searches depth-first in child order and returns the first WheelView it meets, or null when
     * the tree has none, in which case pick would throw.
     */
    private static WheelView firstWheel(View v) {
        if (v instanceof WheelView) return (WheelView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WheelView w = firstWheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void refusedFormAdBecomesALinkAdWithCpcBid() {
        // The argument sets the starting gold, 100 here, which the last assert subtracts from.
        JSONObject user = login(100);
        String adId = addFormAd(user, "假货广告");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppAdvertiseActivity.class).putExtra("adId", adId);
        AppAdvertiseActivity activity = Robolectric.buildActivity(AppAdvertiseActivity.class, intent).setup().visible().get();
        EditText name = activity.findViewById(R.id.advertise_name_et);
        // The screen fills its fields only after its load request returns, so the test waits on
        // the name before checking the type label.
        TestServer.waitFor(() -> "假货广告".contentEquals(name.getText()));
        assertEquals("表单提交", ((TextView) activity.findViewById(R.id.ad_type_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_post_rela).getVisibility());

        click(activity.findViewById(R.id.ad_type_rela));
        pick(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tglj_rela).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.form_ll).getVisibility());
        click(activity.findViewById(R.id.offer_price_style_rela));
        pick(1);
        assertEquals("金币/点击", ((TextView) activity.findViewById(R.id.price_title_tv)).getText().toString());

        name.setText("品牌广告");
        ((EditText) activity.findViewById(R.id.ad_promote_address_et)).setText("https://example.com/brand");
        ((EditText) activity.findViewById(R.id.out_price_et)).setText("0.5");
        ((EditText) activity.findViewById(R.id.sum_ad_price_et)).setText("."); // typed before the digits
        ((EditText) activity.findViewById(R.id.sum_ad_price_et)).setText("30");
        // Expected total for a 0.5 bid and a 30 budget; the same 32 comes off the user's gold at
        // the end.
        assertEquals("32.0", ((TextView) activity.findViewById(R.id.ad_zf_total_price)).getText().toString());
        click(activity.findViewById(R.id.apply_up_tv));
        // The screen closes itself once the server accepts the save.
        TestServer.waitFor(activity::isFinishing);
        JSONObject ad = record("ads", adId);
        assertEquals("4", ad.getString("ad_type"));
        assertEquals("https://example.com/brand", ad.getString("ad_url"));
        assertEquals(3, ad.getIntValue("consume_type"));
        // Reads the user object returned by login without fetching it again, so the check relies
        // on the server changing that same object.
        assertEquals(100 - 32, user.getIntValue("gold"));
    }
}
