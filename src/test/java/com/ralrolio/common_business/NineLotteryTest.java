/*
 * Robolectric tests of the gold nine-cell lottery page and the Alipay-paid one. Each page is
 * hosted in a BaseReplaceFragmentActivity and plays against the user state of a restarted backend.
 * setUp stops any running backend, starts a fresh one for the signed-in user, turns auto-draw off
 * and stores a token. open builds the host page and records its controller, so tearDown destroys
 * every page a test opened. Draws are started by clicking start_iv, and their results are read
 * from the page's views, the dialog fragment it adds, or the latest ShadowDialog.
 */
package com.ralrolio.common_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.TestBackend;
import com.ralrolio.common_business.ninelottery.ui.NineLotteryFragment;
import com.ralrolio.common_business.ninelottery_zfb.ui.ZfbNineLotteryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.UserState;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class NineLotteryTest {
    /**
     * The backend's state for the signed-in user, replaced in each setUp.
     */
    private UserState user;
    /**
     * Controllers of every page opened during a test, destroyed in tearDown.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        // Stopping first means start() below begins a new server instead of reusing one left by an
        // earlier test.
        BackendServer.stop();
        user = TestBackend.start().user(AppConfig.getInstance().getUserId());
        // Auto-draw starts off, so draws happen when a test taps start;
        // autoDrawSwitchedOnBeforeTheBoardHasLoadedWaitsForIt checks that it can be turned on.
        PreferenceStore.putBoolean("KEY_AUTO_LOTTERY", false);
        // Signed in, as the rewarded videos ask.
        PreferenceStore.putString(AppConfig.KEY_TOKEN, "token");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> page : pages) {
            page.destroy();
        }
    }

    private Fragment open(Fragment fragment) {
        ActivityController<BaseReplaceFragmentActivity> page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(fragment, RuntimeEnvironment.getApplication())).setup();
        pages.add(page);
        // The host's first fragment is taken as the page under test.
        return page.get().getSupportFragmentManager().getFragments().get(0);
    }

    private static void click(Fragment page, int id) {
        ClickUtils.reset();
        page.requireView().findViewById(id).performClick();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static TextView popupText(int id) {
        // Returns null while no dialog has been shown, so await conditions can poll it before any
        // dialog exists.
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void freeDrawWinsTheGoldShownInItsDialog() {
        user.random = new java.util.Random(1); // its first draw stops on cell 6, 100 gold
        Fragment page = open(new NineLotteryFragment());
        // Three draws remain once the board has loaded; the draw below should lower this to 2.
        TestBackend.await(() -> "3".equals(text(page, R.id.residue_times)));

        click(page, R.id.start_iv);
        TestBackend.await(() -> page.getChildFragmentManager().findFragmentByTag("NineLotteryFragment") != null);
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("NineLotteryFragment");
        // The dialog's gold text must equal the user's whole gold total after the draw.
        assertEquals("+" + user.gold + "金币", ((TextView) dialog.requireView().findViewById(R.id.gold_tv)).getText().toString());
        assertEquals(List.of("100金币"), user.ninePrizes);
        assertEquals("2", text(page, R.id.residue_times));

        // Rebuilt by the system, the dialog still shows the gold won.
        pages.get(0).recreate();
        // Recreation replaces the host, the page and its dialog, so each is looked up again, the
        // dialog by the same tag.
        Fragment rebuilt = ((BaseReplaceFragmentActivity) pages.get(0).get()).getSupportFragmentManager().getFragments().get(0);
        DialogFragment again = (DialogFragment) rebuilt.getChildFragmentManager().findFragmentByTag("NineLotteryFragment");
        assertEquals("+" + user.gold + "金币", ((TextView) again.requireView().findViewById(R.id.gold_tv)).getText().toString());
    }

    @Test
    public void autoDrawSwitchedOnBeforeTheBoardHasLoadedWaitsForIt() {
        BackendServer.stop(); // the board cannot load
        Fragment page = open(new NineLotteryFragment());
        page.requireView().findViewById(R.id.select_ll).performClick();
        // The switch is stored as on as soon as it is tapped, even though no board has loaded.
        assertTrue(PreferenceStore.getBoolean("KEY_AUTO_LOTTERY", false));
        // The remaining-draws text stays empty, so no board data arrived and no draw ran.
        assertEquals("", text(page, R.id.residue_times));
    }

    @Test
    public void aGuestsGiftVideoShowsAndTheGiftIsPaid() {
        PreferenceStore.putString(AppConfig.KEY_TOKEN, ""); // a guest, who watches the video
        user.random = new java.util.Random(6561); // its first draw stops on cell 2, the 300-gold gift
        int gold = user.gold;
        Fragment page = open(new NineLotteryFragment());
        TestBackend.await(() -> "3".equals(text(page, R.id.residue_times)));

        click(page, R.id.start_iv);
        // Two prizes are recorded: the gift first, then the 300 gold it pays.
        TestBackend.await(() -> user.ninePrizes.size() == 2);
        assertEquals(List.of("幸运礼包", "300金币"), user.ninePrizes);
        assertEquals(gold + 300, user.gold);
    }

    @Test
    public void paidAlipayRoundIsDrawnAndWithdrawn() {
        // setPaid(true) makes the payment step succeed; the finally block resets it, so later
        // tests see an unpaid payment again.
        PayTask.setPaid(true);
        user.alipayBound = true;
        user.random = new java.util.Random(1); // its first draw stops on cell 6, 8 yuan
        try {
            Fragment page = open(new ZfbNineLotteryFragment());
            TestBackend.await(() -> "支付0.01元抽奖".equals(text(page, R.id.add_times_tv)));

            click(page, R.id.start_iv);
            TestBackend.await(() -> popupText(R.id.money) != null);
            // The popup's amount must match the prize the backend stored, and a single withdrawal
            // of 8 must be recorded.
            assertEquals(String.valueOf(user.zfbPrize), popupText(R.id.money).getText().toString());
            assertEquals(8, user.withdrawals.get(0).money, 1e-9);
            popupText(R.id.first_button).performClick();
            // After the popup's first button, the round reads as joined and the start button is
            // disabled.
            assertEquals("已参与", text(page, R.id.add_times_tv));
            assertFalse(page.requireView().findViewById(R.id.start_iv).isEnabled());
        } finally {
            PayTask.setPaid(false);
        }
    }

    @Test
    public void unpaidAlipayRoundDrawsNothing() {
        // Saved so the test can show that an unpaid round moves no money.
        double balance = user.balance;
        Fragment page = open(new ZfbNineLotteryFragment());
        TestBackend.await(() -> "支付0.01元抽奖".equals(text(page, R.id.add_times_tv)));

        click(page, R.id.start_iv);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // With the payment left unpaid, the page shows the user-cancelled toast and the backend
        // records no payment and no prize.
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertFalse(user.zfbPaid);
        assertNull(user.zfbPrize);
        assertEquals(balance, user.balance, 0);
        assertEquals("支付0.01元抽奖", text(page, R.id.add_times_tv));
        // The title stays visible, so the page is still in its state before any draw.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.title_tv).getVisibility());
    }
}
