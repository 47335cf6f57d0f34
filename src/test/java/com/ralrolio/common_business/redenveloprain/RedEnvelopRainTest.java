/*
 * Robolectric tests of the red-envelope rain page on a 360x720dp xhdpi screen, opened in
 * BaseReplaceFragmentActivity after SplashActivity has run. Each test checks the dialogs that
 * follow the rain against the user state in TestBackend. setUp clears the user's rain counters,
 * withdrawals and binding flags, sets the balance to 1.0 and the 99.9 first-time flag to true,
 * then waits until the splash page finishes. Tests tap packets by sending real touch events at
 * positions read, through reflection, from the view's fallingItems list. They then work the
 * resulting dialogs through ShadowDialog's latest dialog. stopRain stops the view's timer after
 * each test.
 */
package com.ralrolio.common_business.redenveloprain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.TestBackend;
import com.garrilix.walk.home.activity.SplashActivity;
import com.ralrolio.common_business.R;
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment;
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.UserState;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

/** The red-envelope rain, opened as the app opens it, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RedEnvelopRainTest {
    /**
     * The backend's state for the signed-in user, reset in setUp.
     */
    private UserState user;
    /**
     * The host activity; tests check that it finishes once a dialog is confirmed.
     */
    private Activity page;
    /**
     * The rain fragment; it stays null until openRain runs, which stopRain checks.
     */
    private RedEnvelopRainFallingFragment rain;

    @Before
    public void setUp() {
        BackendServer backend = TestBackend.start();
        user = backend.user(AppConfig.getInstance().getUserId());
        user.rainsConsumed = 0;
        user.rainGold = 0;
        user.rainMoneyFen = 0;
        user.balance = 1.0;
        user.withdrawals.clear();
        // The chained assignment clears all three flags, so each test starts unbound and
        // unchecked.
        user.alipayBound = user.captchaPassed = user.phoneVerified = false;
        // The first-time flag starts true; lastTenthOfAYuanLeadsToTheWaitDialog checks that the
        // difference dialog clears it.
        PreferenceStore.putBoolean("is_red_99.9_first", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.await(splash::isFinishing); // the config's rain length is stored
    }

    @After
    public void stopRain() {
        if (rain != null) {
            rain.getMDatabind().redPacketView.stopTimer(); // a page left mid-rain keeps its drawing thread
        }
    }

    private void openRain() {
        page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, BaseReplaceFragmentActivity.newIntent(
                new RedEnvelopRainFallingFragment(), RuntimeEnvironment.getApplication())).setup().get();
        rain = (RedEnvelopRainFallingFragment) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        // Waits until the falling view is visible, which marks the start of the rain.
        TestBackend.await(() -> rain.getMDatabind().redPacketView.getVisibility() == View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    private List<RedPacketFallingView.MoveModel> packets() throws Exception {
        // fallingItems is private, so reflection reads it; the list returned is the view's own, so
        // it changes as packets fall.
        Field field = RedPacketFallingView.class.getDeclaredField("fallingItems");
        field.setAccessible(true);
        return (List<RedPacketFallingView.MoveModel>) field.get(rain.getMDatabind().redPacketView);
    }

    private void tap(RedPacketFallingView.MoveModel packet) {
        long now = SystemClock.uptimeMillis();
        rain.getMDatabind().redPacketView.dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, packet.getX() + 30, packet.getY() + 40, 0));
    }

    /** Taps a falling packet (again if it moved away first); returns the text that it shows. */
    private String tapPacket() throws Exception {
        ViewGroup results = rain.getMDatabind().clickResultView;
        List<RedPacketFallingView.MoveModel> packets = packets();
        // Keeps trying for up to 5 seconds of wall time, 20 ms apart, because packets move on a
        // separate drawing thread.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); // the rain's drawing thread starts from a post
            // The last result child before the tap; with no children yet, getChildAt(-1) returns
            // null, so the first view added still counts as new.
            View last = results.getChildAt(results.getChildCount() - 1);
            if (!packets.isEmpty()) {
                tap(packets.get(0));
                View shown = results.getChildAt(results.getChildCount() - 1);
                // A new last child means the tap hit and the view added its result text; if the
                // packet had moved away, the loop tries again.
                if (shown != last) {
                    return ((TextView) shown).getText().toString();
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no packet fell");
    }

    /** Drops the cash packet (the view drops it once 8 packets fall together) and taps it. */
    private void tapCashPacket() throws Exception {
        // addCashItem is called directly, so the test does not have to wait for eight packets to
        // fall together.
        rain.getMDatabind().redPacketView.addCashItem();
        // Iterates over an array copy because a tap can change the view's list while the loop is
        // running.
        for (RedPacketFallingView.MoveModel packet : packets().toArray(new RedPacketFallingView.MoveModel[0])) {
            // Type 1 selects the cash packet just added.
            if (packet.getType() == 1) {
                tap(packet);
            }
        }
    }

    /** The dialog shown last, once its view id reads text. */
    private static Dialog awaitDialog(int id, String text) {
        // The dialog must be showing, and its view must be a TextView with exactly this text, so a
        // closed dialog or one still filling in does not count.
        TestBackend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(id) instanceof TextView
                    && ((TextView) dialog.findViewById(id)).getText().toString().equals(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void awaitView(int id) {
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
    }

    private static TextView text(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void click(int id) {
        // Idling the main looper runs the work the click posted before the test reads the next
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedPacketsAddTheGoldShown() throws Exception {
        openRain();
        int gold = 0;
        for (int i = 0; i < 3; i++) {
            // Only a "+10" result adds 10 and any other text adds nothing, so three taps give 0,
            // 10, 20 or 30.
            gold += tapPacket().equals("+10") ? 10 : 0;
        }
        int shown = gold;
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+" + shown, text(R.id.money_tv).getText().toString());
        // The backend's rain gold must equal the total the packets showed, and exactly one rain
        // must be consumed.
        assertEquals(shown, user.rainGold);
        assertEquals(1, user.rainsConsumed);
        click(R.id.ensure_tv);
        assertTrue(page.isFinishing());
    }

    /** 99.90 of 100 yuan: the difference dialog (0.10 yuan), then the wait dialog for the last 10 gold. */
    @Test
    public void lastTenthOfAYuanLeadsToTheWaitDialog() {
        user.rainMoneyFen = 9990;
        openRain();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Closing the first dialog leads to the difference dialog; closing that one leads to the
        // wait dialog, which shows 10.
        click(R.id.close_iv);
        assertEquals("还差0.10元", text(R.id.orange_desc_tv).getText().toString());
        assertFalse(PreferenceStore.getBoolean("is_red_99.9_first", true));
        click(R.id.close_iv);
        assertEquals("10", text(R.id.top_tv).getText().toString());
        click(R.id.ensure_tv);
        assertTrue(page.isFinishing());
    }

    /** The rewarded video that continues the rain restarts it on a page of its own. */
    @Test
    public void continuedRainStartsAgain() {
        openRain();
        // Posting the continue event and idling lets its subscriber finish this page and start a
        // new host page.
        EventBus.getDefault().post(new ContinueEvent(5000, RewardEvent.RED_RAIN_CONTINUE_THIRD));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(BaseReplaceFragmentActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cash packet ends the rain; its 0.3 yuan go out after the picker, the Alipay binding and both checks. */
    @Test
    public void cashPacketIsWithdrawnAfterBindingAndChecks() throws Exception {
        user.rainsConsumed = 1; // every second rain carries the cash packet
        openRain();
        tapCashPacket();
        // Waits for the pay-type picker's confirm button to exist.
        awaitView(R.id.confirm_button);
        click(R.id.confirm_button); // Alipay, chosen at first
        // Alipay is not bound, so a bind prompt follows, and its button offers to bind now.
        awaitDialog(R.id.ensure_tv, "立即绑定支付宝");
        click(R.id.ensure_tv);
        awaitDialog(R.id.pay_type_tv, "已到账支付宝");
        // The success dialog names Alipay and shows the 0.3 that was paid.
        assertEquals("0.3", text(R.id.money_tv).getText().toString());
        assertTrue(user.alipayBound && user.captchaPassed && user.phoneVerified);
        assertEquals(1, user.withdrawals.size());
        // The balance stays at the 1.0 set in setUp, so this withdrawal does not draw on it.
        assertEquals(1.0, user.balance, 1e-9);
        click(R.id.ensure_tv);
        assertTrue(page.isFinishing());
    }

    /** Closing the pay-type picker (0) is no choice: no check and no withdrawal start. */
    @Test
    public void closedPayTypePickerStartsNothing() throws Exception {
        user.rainsConsumed = 1;
        openRain();
        tapCashPacket();
        awaitView(R.id.close_button);
        click(R.id.close_button);
        TestBackend.await(() -> true);
        // The picker is closed and no other showing dialog replaces it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(user.captchaPassed);
        assertTrue(user.withdrawals.isEmpty());
    }

    /** The rain money reaching 100 yuan is withdrawn whole, then the customer-service page is offered. */
    @Test
    public void fullRainMoneyIsWithdrawnThenCustomerServiceOpens() throws Exception {
        user.rainMoneyFen = 9990;
        // All checks are already done, so the full withdrawal needs no binding or verification
        // step.
        user.alipayBound = user.captchaPassed = user.phoneVerified = true;
        openRain();
        // Taps until a "+10" packet lands, the one that fills the rain money from 99.90 to 100.
        while (!tapPacket().equals("+10")) {
            // empty packets add nothing
        }
        awaitDialog(R.id.title_tv, "红包已攒满");
        click(R.id.ensure_tv);
        awaitDialog(R.id.ensure_tv, "联系客服");
        // The full 100.0 is withdrawn as a single withdrawal.
        assertEquals(100.0, user.withdrawals.get(0).money, 1e-9);
        click(R.id.ensure_tv);
        Intent kefu = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), kefu.getComponent().getClassName());
        // The customer-service intent carries the backend's base URL followed by page/kefu, under
        // the "Url" extra.
        assertEquals(BackendServer.get().baseUrl() + "page/kefu", kefu.getStringExtra("Url"));
    }
}
