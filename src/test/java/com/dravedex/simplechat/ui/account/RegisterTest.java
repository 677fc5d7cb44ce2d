/*
 * Walks through registration and the survey that follows it (gender, birthday, area, interest,
 * education, done). After each step it checks that the server's user record holds the chosen
 * value. Each confirm or skip must start the next survey screen, which follow() then builds from
 * that intent. loggedInUser lets survey tests begin part-way without registering. Area data lives
 * in static AreaPickHelper lists that every test in the process shares, so tests clear or load it
 * themselves.
 */
package com.dravedex.simplechat.ui.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.tools.GeneralWebViewActivity;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.widgets.TimePickerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerWithSmsCodeAndPasswordLogsInAndOpensSurvey() {
        click(open(LoginActivity.class), R.id.tvRegister);
        RegisterActivity register = follow(RegisterActivity.class);
        click(register, R.id.tvProtocol);
        // started() consumes each web-view intent, so the next started() sees the intent from the
        // following link.
        assertTrue(started(GeneralWebViewActivity.class).getStringExtra("url").endsWith("/id/1.html"));
        click(register, R.id.tvPrivacyProtocol);
        assertTrue(started(GeneralWebViewActivity.class).getStringExtra("url").endsWith("/id/3.html"));

        String phone = newPhone();
        type(register, R.id.etPhone, phone);
        click(register, R.id.tvCaptcha);
        waitForToast("验证码已发送");
        type(register, R.id.etCaptcha, server.smsCode(phone, 1));
        click(register, R.id.tvNextStep);

        SetPasswordActivity setPassword = follow(SetPasswordActivity.class);
        type(setPassword, R.id.etPassword, "secret1");
        type(setPassword, R.id.etPasswordAgain, "secret2");
        click(setPassword, R.id.tvConfirm);
        // This is checked at once after the click; the password screen rejects the mismatch
        // itself.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(setPassword, R.id.etPasswordAgain, "secret1");
        click(setPassword, R.id.tvConfirm);
        TestServer.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // The test has no user object of its own here, so it looks up by phone the record that
        // registration created.
        JSONObject user = server.userBy("phone", phone);
        assertEquals(user.getString("uid"), UserManager.instance().getUserBean().uid);
        assertEquals(user.getString("uid"), NimUIKit.getAccount());
        started(InvestigateGenderActivity.class);
        assertTrue(setPassword.isFinishing());
    }

    @Test
    public void surveySavesEachStep() {
        JSONObject user = loggedInUser("secret1");
        click(open(InvestigateGenderActivity.class), R.id.llBoy);
        InvestigateBirthdayActivity birthday = follow(InvestigateBirthdayActivity.class);
        // follow() waited for the birthday screen to start, so the sex chosen with llBoy, 1, is
        // already on the server.
        assertEquals(1, user.getIntValue("sex"));
        Calendar date = Calendar.getInstance();
        date.set(1990, Calendar.JANUARY, 5);
        ((TimePickerView) birthday.findViewById(R.id.pickerView)).setDate(date);
        // Calendar months are zero-based, so JANUARY 5, 1990 is stored as 1990-01-05.
        click(birthday, R.id.tvConfirm);
        // level1 is static and outlives earlier tests, so it is emptied before the area screen is
        // built, and hasData is awaited below.
        AreaPickHelper.level1.clear();
        InvestigateAreaActivity area = follow(InvestigateAreaActivity.class);
        assertEquals("1990-01-05", user.getString("birthday"));
        TestServer.waitFor(AreaPickHelper::hasData);
        // Confirming without touching the wheel saves the first province, which the assert on
        // provinces.get(0) checks.
        click(area, R.id.tvConfirm);
        InvestigateInterestActivity interest = follow(InvestigateInterestActivity.class);
        assertEquals(AreaPickHelper.provinces.get(0).name, user.getString("province"));
        RecyclerView tags = interest.findViewById(R.id.recyclerView);
        // Waits for at least two tag rows because the first two are clicked. They are saved as the
        // ids 1 and 2.
        TestServer.waitFor(() -> tags.getChildCount() > 1);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        click(interest, R.id.tvConfirm);
        InvestigateEducationActivity education = follow(InvestigateEducationActivity.class);
        assertEquals(Arrays.asList("1", "2"), user.getJSONArray("interest").toJavaList(String.class));

        // educationList fills in after the screen loads. Confirming untouched saves the id of its
        // first entry.
        TestServer.waitFor(() -> education.educationList != null);
        click(education, R.id.tvConfirm);
        InvestigateDoneActivity done = follow(InvestigateDoneActivity.class);
        assertEquals(education.educationList.get(0).id, user.getString("education"));
        click(done, R.id.tvConfirm);
        started(MainActivity.class);
    }

    @Test
    public void areaStepAcceptsEveryProvinceThePickerOffers() {
        JSONObject user = loggedInUser("secret1");
        // Loads all provinces from the app's JSON file up front, so the loop goes through the full
        // list.
        AreaPickHelper.loadFromJSONFile(RuntimeEnvironment.getApplication());
        for (Province province : AreaPickHelper.provinces) {
            InvestigateAreaActivity area = open(InvestigateAreaActivity.class);
            // The province wheel is the picker view's first child. Its index is found by matching
            // the province name in its displayed values.
            NumberPicker wheel = (NumberPicker) ((ViewGroup) area.findViewById(R.id.pickerView)).getChildAt(0);
            int i = Arrays.asList(wheel.getDisplayedValues()).indexOf(province.name);
            wheel.setValue(i);
            // NumberPicker.setValue does not call the value-change listener, so the listener is
            // called by hand with old value 0 and new value i, as a scroll would.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, i);
            click(area, R.id.tvConfirm);
            // Each confirm must start the interest screen. started() consumes that intent, so the
            // next pass sees only its own.
            started(InvestigateInterestActivity.class);
            assertEquals(province.name, user.getString("province"));
        }
    }

    @Test
    public void everySurveyStepCanBeSkippedAndInterestsNeedAChoice() {
        JSONObject user = loggedInUser("secret1");
        InvestigateInterestActivity interest = open(InvestigateInterestActivity.class);
        RecyclerView tags = interest.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> tags.getChildCount() > 0);
        click(interest, R.id.tvConfirm);
        // With tags shown but none chosen, confirm gives only this toast and no next screen.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        // Skipping from gender through education, each skip must start the next screen in order,
        // ending at the done screen.
        click(open(InvestigateGenderActivity.class), R.id.tvSkip);
        click(follow(InvestigateBirthdayActivity.class), R.id.tvSkip);
        click(follow(InvestigateAreaActivity.class), R.id.tvSkip);
        click(follow(InvestigateInterestActivity.class), R.id.tvSkip);
        click(follow(InvestigateEducationActivity.class), R.id.tvSkip);
        follow(InvestigateDoneActivity.class);
        // Skipped steps leave the record at its empty values: sex 0, an empty birthday, province
        // and education, and no interests.
        assertEquals(0, user.getIntValue("sex"));
        assertEquals("", user.getString("birthday"));
        assertEquals("", user.getString("province"));
        assertTrue(user.getJSONArray("interest").isEmpty());
        assertEquals("", user.getString("education"));
    }
}
