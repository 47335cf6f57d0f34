/*
 * Robolectric tests that drive the withdrawal flows, both through the view model directly and
 * through the ATM page's widgets, against the user state that TestBackend keeps. They then check
 * the recorded withdrawals, the balance, the captcha and phone flags and the toasts. Every test
 * starts with user(uid), which stores the id as the signed-in user and returns that user's state
 * from a newly started backend, so later requests act on it. UI steps go through click and shown.
 * These find visible text views from the topmost window down, and TestBackend.await polls until
 * they appear.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.withdraw.tixian.WithdrawBaseViewModel;
import com.common.withdraw.tixian.WithdrawInfoBean;
import com.garrilix.walk.home.activity.AtmWithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.UserState;
import kotlin.Unit;
import unnamed.AppConfig;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void engineKeepsChosenPayTypeThroughCaptcha() {
        UserState user = user("wd-engine");
        // Both accounts are bound, so the flow offers a choice of pay type instead of a binding
        // step.
        user.wechatBound = true;
        user.alipayBound = true;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawBaseViewModel vm = new WithdrawBaseViewModel();
        vm.init2(activity);
        List<Integer> codes = new ArrayList<>();
        vm.setTaskResultCallback((code, data) -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        // The view model only raises the captcha flag; this observer answers it by calling
        // showYiDunCaptcha, so the flow goes on to the captcha.
        vm.getCaptchaRequired().observeForever(required -> vm.showYiDunCaptcha());
        vm.setShowPayTypeDialog(true);
        // The info bean says both accounts are bound and a captcha must be verified, with 0.5 to
        // withdraw, so the pay-type dialog comes before the captcha.
        vm.verifyAndWithdrawBySelectType(JsonUtils.fromJson("{\"withdraw_id\":\"w1\",\"money\":0.5,\"prepay\":1,"
                + "\"bind_wx\":true,\"bind_zfb\":true,\"is_verify_captcha\":true,\"captcha_id\":\"c1\"}", WithdrawInfoBean.class), 0);
        TestBackend.await(() -> shown("确认提现") != null);
        shown("确认提现").performClick(); // Alipay is chosen by default
        TestBackend.await(() -> codes.contains(9));
        // The callback must receive exactly code 7 and then code 9, with nothing before or between
        // them.
        assertEquals(List.of(7, 9), codes);
        assertEquals(2, user.withdrawals.get(0).channel);
        // Only 0.5 remains after withdrawing 0.5, so this assertion takes the user's starting
        // balance to be 1.0.
        assertEquals(0.5, user.balance, 1e-9);
    }

    @Test
    public void thirdFailedCaptchaEndsTheWithdrawal() {
        UserState user = user("wd-captcha");
        WithdrawBaseViewModel vm = new WithdrawBaseViewModel();
        List<Integer> codes = new ArrayList<>();
        vm.setTaskResultCallback((code, data) -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        // Each pass reports one more captcha failure and waits until both the backend counter and
        // the toast count reach i. The check on codes therefore runs only after that report is
        // handled.
        for (int i = 1; i <= 3; i++) {
            vm.reportYiDunVerifyError();
            int failures = i;
            TestBackend.await(() -> user.captchaFailures == failures && ShadowToast.shownToastCount() == failures);
            // The first two failures leave the callback silent; only the third delivers code 0.
            assertEquals(i == 3 ? List.of(0) : List.of(), codes);
        }
        assertEquals("验证失败次数过多，请明天再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void atmPageWithdrawsToTheAccount() {
        UserState user = user("wd-atm");
        atmWithdraw(user, "0.4");
        TestBackend.await(() -> shown("+0.4") != null);
        // A start of 1.0 minus the 0.4 withdrawn leaves 0.6, which the page then shows with two
        // decimals as 0.60.
        assertEquals(0.6, user.balance, 1e-9);
        TestBackend.await(() -> shown("可提现余额 ¥0.60") != null);
    }

    @Test
    public void withdrawAboveTheBalanceIsRefused() {
        UserState user = user("wd-over");
        // The balance is set below the 0.5 requested, so the refusal must leave both the balance
        // and the withdrawal list untouched.
        user.balance = 0.3;
        atmWithdraw(user, "0.5");
        TestBackend.await(() -> shown("账户红包余额不足") != null);
        assertEquals(0.3, user.balance, 1e-9);
        assertTrue(user.withdrawals.isEmpty());
    }

    @Test
    public void atmPageTakesOnlyTheCodeSent() {
        UserState user = user("wd-code");
        Activity page = atmForm("0.4");
        // Types whichever code differs from the one sent: 4321 if the sent code is 1234, otherwise
        // 1234, so the input is always wrong.
        type(page, R.id.atm_code, user.smsCode.equals("1234") ? "4321" : "1234");
        click("立即提现");
        TestBackend.await(() -> "验证失败，请重新验证!".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must record no withdrawal and must not mark the phone as verified.
        assertTrue(user.withdrawals.isEmpty() && !user.phoneVerified);
    }

    @Test
    public void redPacketWithdrawsAfterCaptchaAndPhoneCheckAndTheBalanceFollows() {
        UserState user = user("wd-hongbao");
        user.wechatBound = true;
        Robolectric.buildActivity(AtmWithDrawActivity.class).setup();
        click("红包提现");
        TestBackend.await(() -> shown("+1.0元") != null);
        // The red-packet path has to pass both the captcha and the phone check before it pays out.
        assertTrue(user.captchaPassed && user.phoneVerified);
        // The whole 1.0 is paid out, so nothing is left.
        assertEquals(0, user.balance, 1e-9);
        click("我知道了"); // the success dialog closes: the page shows the balance paid from
        TestBackend.await(() -> shown("可提现余额 ¥0.00") != null);
    }

    @Test
    public void randomWithdrawalBindsAlipayThenPays() {
        UserState user = user("wd-random");
        // The phone is already verified, so this flow only needs the Alipay binding and the
        // captcha.
        user.phoneVerified = true;
        Robolectric.buildActivity(AtmWithDrawActivity.class).setup();
        click("随机提现");
        TestBackend.await(() -> shown("恭喜获得随机提现红包") != null);
        click("立即提现");
        click("确认提现");
        TestBackend.await(() -> shown("去绑定") != null);
        click("去绑定");
        // randomTxFen divided by 100 gives the amount the page shows; for example, 29 becomes 0.29
        // and the text "+0.29元".
        double money = user.randomTxFen / 100.0;
        TestBackend.await(() -> shown("+" + money + "元") != null);
        assertTrue(user.alipayBound && user.captchaPassed);
        assertEquals(1 - money, user.balance, 1e-9);
    }

    @Test
    public void randomWithdrawalIsDrawnOnceADay() {
        UserState user = user("wd-random-days");
        // A seeded Random makes the drawn amounts the same on every run, so the two values
        // expected below are fixed.
        user.random = new java.util.Random(1);
        Robolectric.buildActivity(AtmWithDrawActivity.class).setup();
        click("随机提现");
        TestBackend.await(() -> shown("¥0.16") != null);
        // Setting the stored draw day back to yesterday lets the next tap draw a new amount; the
        // second expected value depends on this.
        user.randomTxDay = LocalDate.now().minusDays(1).toString();
        click("随机提现");
        TestBackend.await(() -> shown("¥0.29") != null);
    }

    @Test
    public void atmPageBindsWechatThroughWechat() throws Exception {
        UserState user = user("wd-wechat");
        Activity page = Robolectric.buildActivity(AtmWithDrawActivity.class).setup().get();
        click("绑定微信");
        // The bind click starts an activity; StartApp.follow runs that intent so the WeChat
        // binding completes and the page refreshes.
        StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestBackend.await(() -> ((TextView) page.findViewById(R.id.atm_account_info)).getText().toString().contains("已绑定微信"));
        assertTrue(user.wechatBound);
        // The open id the backend holds must be the one the app saved under KEY_WX_OPEN_ID.
        assertEquals(user.wechatOpenId, PreferenceStore.getString("KEY_WX_OPEN_ID"));
    }

    /** Fills the ATM page's form, asks for the SMS code and withdraws amount with the code sent. */
    private static void atmWithdraw(UserState user, String amount) {
        // The code is read from the backend's user state, so the form submits exactly the code
        // that was issued.
        type(atmForm(amount), R.id.atm_code, user.smsCode);
        click("立即提现");
    }

    /** Fills the ATM page's form for amount and asks for the SMS code. */
    private static Activity atmForm(String amount) {
        Activity page = Robolectric.buildActivity(AtmWithDrawActivity.class).setup().get();
        type(page, R.id.atm_account, "pay@example.com");
        type(page, R.id.atm_name, "张三");
        type(page, R.id.atm_phone, "13800000000");
        type(page, R.id.atm_amount, amount);
        click("获取验证码");
        // Waits for the code-sent toast, so that smsCode is set on the user before the caller
        // reads it.
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return page;
    }

    private static UserState user(String uid) {
        // The id is stored first, so the app's requests carry this uid and the backend's state for
        // it is the one returned.
        PreferenceStore.putString(AppConfig.KEY_USER_ID, uid);
        return TestBackend.start().user(uid);
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static void click(String text) {
        // Waits until the text is shown, so that shown(text) on the next line does not return
        // null.
        TestBackend.await(() -> shown(text) != null);
        shown(text).performClick();
        TestBackend.await(() -> true);
    }

    /** The shown view whose text is text, in the topmost window that has one. */
    private static View shown(String text) {
        // Roots are searched from last to first, so a dialog on top of the page is matched before
        // the page beneath it.
        List<View> roots = StartApp.roots(null);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // A view that is not shown is skipped together with its whole subtree, so text in hidden
        // layouts or closed dialogs never matches.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares against the view's CharSequence, so only an exact whole-text
        // match counts; children are then searched depth-first and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
