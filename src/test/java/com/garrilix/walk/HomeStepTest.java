/*
 * Robolectric tests of the home step page inside HomeActivity, each driving the app against a
 * backend whose per-user UserState the test seeds and then inspects. A test picks a user id, opens
 * the activity directly or through the splash when it needs the configured tabs, and waits for the
 * first task row as the sign that the page has loaded. It then clicks through the header, the
 * floating task list, sign-in, the charging card and the withdrawal dialogs. Helpers find views by
 * walking the activity's fragments and the home fragment's child fragments. ClickUtils.reset()
 * comes before clicks that the app's click gate would otherwise drop.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.MoneyWithDrawEvent;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.SingletonHolder;
import com.garrilix.walk.dialog.HomeFloatDialogFragment;
import com.garrilix.walk.guide.GuideHomeHelper;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.home.activity.SplashActivity;
import com.garrilix.walk.home.fragment.NewHomeStepFragment;
import com.garrilix.walk.plays.activity.RedEnvelopesActivity;
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.UserState;
import unnamed.AdSwitchConfig;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

/** The home tab: NewHomeStepFragment with HomeStepPresenter's page, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeStepTest {
    /**
     * Set by open(); it stays null in a test that never opens the home activity, which is why
     * close() checks it.
     */
    private ActivityController<HomeActivity> controller;

    @After
    public void close() {
        // Loads that the ads started ahead finish, so the next test finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Stores the uid as the current user before starting the backend, so the app's requests are
     * answered from the returned UserState. The test may change that state before opening the
     * page.
     */
    private UserState user(String uid) {
        PreferenceStore.putString(AppConfig.KEY_USER_ID, uid);
        return TestBackend.start().user(uid);
    }

    /**
     * Builds HomeActivity directly, skipping the splash; tests that need the config's tabs use
     * openWithTabs() instead.
     */
    private HomeActivity open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    /**
     * Returns the index-th row that has a task button, or null if the list is missing or not yet
     * that long. Only rows with a button are counted: found++ compares before it increments, so
     * index 1 skips the first such row and returns the second.
     */
    private static TextView taskButton(HomeActivity home, int index) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        int found = 0;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.item_task_btn);
            if (button != null && found++ == index) return button;
        }
        return null;
    }

    /**
     * Reads the header's gold text; it throws if the header view is absent.
     */
    private static String gold(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.userGoldTv)).getText().toString();
    }

    @Test
    public void aBalanceOfOneGoldIsShownInTheHeader() {
        user("home-one-gold").gold = 1;
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        assertEquals("1", gold(home));
    }

    @Test
    public void claimRaisesTheGoldAndTheChargingRowFollowsTheBattery() {
        UserState user = user("home-claim");
        user.gold = 100;
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        assertEquals("100", gold(home));
        // The first task pays 50, so 100 becomes 150 in the header.
        taskButton(home, 0).performClick();
        TestBackend.await(() -> gold(home).equals("150"));
        // A task still cooling down is refused by the server: the gold stays.
        user.claimedAt.put("t2", System.currentTimeMillis());
        taskButton(home, 1).performClick();
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("冷却"));
        assertEquals(150, user.gold);

        // The charging broadcast at level 60 must reach both the server's charging flag and the
        // hint. The level view shows the bare number with no percent sign.
        battery(BatteryManager.BATTERY_STATUS_CHARGING);
        TestBackend.await(() -> user.charging
                && ((TextView) home.findViewById(R.id.chargeGoldHintTextView)).getText().toString().contains("充电中"));
        assertEquals("60", ((TextView) home.findViewById(R.id.batteryLevelTv)).getText().toString());

        // The floating widget opens the floating task list with the server's rows, across the screen.
        home.findViewById(R.id.floatingWidget).performClick();
        TestBackend.await(() -> floatList(home) != null && floatList(home).getChildCount() > 0);
        // The floating dialog's decor view is expected to be as wide as the display.
        assertEquals(home.getResources().getDisplayMetrics().widthPixels,
                floatDialog(home).requireDialog().getWindow().getDecorView().getWidth());

        // The sign-in icon opens the seven-day sign-in with the server's days.
        home.findViewById(R.id.qd_img).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sign_in_btn) != null);
    }

    /**
     * Level 60 of 100 in every call, so only the status changes between calls. Being sticky, it
     * also reaches an activity started later.
     */
    private static void battery(int status) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, 60).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void chargingRowLearnsTheStateAtStartAndTheCardPaysWhatCharged() {
        UserState user = user("home-charge");
        battery(BatteryManager.BATTERY_STATUS_CHARGING); // the phone's sticky broadcast, there before the start
        HomeActivity home = openWithTabs();
        TestBackend.await(() -> user.charging && hint(home).contains("充电中"));
        // Moves the server-side charging start back by 15,100 ms: three 5,000 ms rounds with 100
        // ms to spare. Unplugging then settles three rounds, and the hint reads +30, ten gold a
        // round.
        user.chargeSince -= 3 * 5_000 + 100; // three rounds charged
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
        TestBackend.await(() -> !user.charging && hint(home).contains("+30"));
        View page = stepTab(home);
        // Without this reset, ClickUtils could drop the tap because of clicks from earlier tests.
        ClickUtils.reset();
        page.findViewById(R.id.unchargeView).performClick(); // the battery card's claim, shown when unplugged
        TestBackend.await(() -> user.gold == 30);
        // The rule is read again after the claim: nothing has accrued since, as the home tab shows.
        assertTrue(home.selectTab("首页"));
        // With nothing accrued, the hint shows the no-coin string resource instead of an amount.
        TestBackend.await(() -> hint(home).equals(home.getString(R.string.charge_no_coin_not_withdraw_text)));
        ClickUtils.reset();
        page.findViewById(R.id.unchargeView).performClick();
        // The second claim gets the still-accumulating toast and pays nothing, so the balance
        // stays at 30.
        TestBackend.await(() -> ShadowToast.showedToast("充电金币积累中，请稍后再来"));
        assertEquals(30, user.gold);
    }

    /**
     * Returns "" while the hint view is absent, so await predicates can call it before the row is
     * built.
     */
    private static String hint(HomeActivity home) {
        TextView hint = home.findViewById(R.id.chargeGoldHintTextView);
        return hint == null ? "" : hint.getText().toString();
    }

    /** The home activity with the tabs that the splash reads from the config. */
    private HomeActivity openWithTabs() {
        // The splash must have finished before the home activity is built, so the tabs it read
        // from the config are in place.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.await(splash::isFinishing);
        return open();
    }

    /** The step tasks' tab (任务), shown, once its list is there. */
    private static View stepTab(HomeActivity home) {
        assertTrue(home.selectTab("任务"));
        // The step-tasks tab is looked up by the tag "tab_2". requireView() fails the test if its
        // view has not been created.
        View page = home.getSupportFragmentManager().findFragmentByTag("tab_2").requireView();
        TestBackend.await(() -> page.findViewById(R.id.clickGetGoldTv) != null);
        return page;
    }

    @Test
    public void stepGoldPaysWhatTheStepsAreWorthOnce() {
        UserState user = user("home-steps");
        // 4250 steps pay 42 gold: 4200 steps are exchanged and 50 remain.
        user.steps = 4250;
        View page = stepTab(openWithTabs());
        ClickUtils.reset(); // its click gate keeps the clicks of earlier tests, on a clock that starts again
        page.findViewById(R.id.clickGetGoldTv).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("+42金币"));
        assertEquals(42, user.gold);
        TestBackend.await(() -> ((TextView) page.findViewById(R.id.userGoldTv)).getText().toString().equals("42"));
        // The 50 steps left are worth no gold: the page's cooldown closes the app's own gate.
        ClickUtils.reset();
        page.findViewById(R.id.clickGetGoldTv).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("你刚兑换了金币，请再积累步数后来领取吧!"));
        assertEquals(42, user.gold);
    }

    @Test
    public void floatingListsWithdrawalBindsWechatThroughWechatAndPays() throws Exception {
        UserState user = user("home-float-wx");
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        home.findViewById(R.id.floatingWidget).performClick();
        TestBackend.await(() -> floatList(home) != null && floatList(home).getChildCount() > 0);
        floatList(home).getChildAt(0).findViewById(R.id.item_action_tv).performClick(); // 去提现
        // The withdrawal row starts another activity. Its intent is handed to StartApp.follow, and
        // the test then waits for the server to record a withdrawal.
        StartApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestBackend.await(() -> !user.withdrawals.isEmpty());
        assertTrue(user.wechatBound);
        assertEquals(1, user.withdrawals.get(0).channel);
    }

    /** The floating task list's rows, once its dialog is shown. */
    private static RecyclerView floatList(HomeActivity home) {
        // Only the child managers of NewHomeStepFragment tabs are searched, since the dialog is
        // shown as their child. A dialog without a view yet is skipped, so null means not shown.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof NewHomeStepFragment)) continue;
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeFloatDialogFragment && f.getView() != null) {
                    return f.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        return null;
    }

    /** The home tab's fragment: the floating task list's and the sign-in's dialogs are its children. */
    private static NewHomeStepFragment homeTab(HomeActivity home) {
        // Returns null when no home tab is attached; floatDialog and openSignDialog dereference
        // the result directly.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewHomeStepFragment) return (NewHomeStepFragment) tab;
        }
        return null;
    }

    /** The floating list's first row (the task withdrawal) once its button reads text. */
    private static TextView taskRowButton(HomeActivity home, String text) {
        // Each step may be null. The button is returned only when its text equals the given text,
        // so awaiting a non-null result waits for the row to carry that label, e.g. 已完成 after 去提现.
        RecyclerView list = floatList(home);
        View row = list == null ? null : list.getChildAt(0);
        TextView button = row == null ? null : row.findViewById(R.id.item_action_tv);
        return button != null && text.contentEquals(button.getText()) ? button : null;
    }

    @Test
    public void aTaskRowWithdrawnTodayIsDone() {
        UserState user = user("home-task-row");
        // With every binding and check already passed, the withdrawal goes straight to the dialog
        // showing the amount.
        user.alipayBound = user.wechatBound = user.captchaPassed = user.phoneVerified = true;
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        home.findViewById(R.id.floatingWidget).performClick();
        TestBackend.await(() -> taskRowButton(home, "去提现") != null);
        taskRowButton(home, "去提现").performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_money) != null);
        // The dialog shows the server's recorded amount followed by 元.
        assertEquals(user.withdrawals.get(0).money + "元",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        ClickUtils.reset();
        home.findViewById(R.id.floatingWidget).performClick();
        // After reopening the floating list, the same first row must read 已完成 once a withdrawal
        // was made today.
        TestBackend.await(() -> taskRowButton(home, "已完成") != null);
    }

    private static HomeFloatDialogFragment floatDialog(HomeActivity home) {
        // Returns the dialog only once it has a view, so callers can poll it while the list opens.
        for (Fragment f : homeTab(home).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFloatDialogFragment && f.getView() != null) return (HomeFloatDialogFragment) f;
        }
        return null;
    }

    @Test
    public void theFloatingListsRedEnvelopeRowOpensTheRain() {
        user("home-rain");
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        home.findViewById(R.id.floatingWidget).performClick();
        TestBackend.await(() -> floatList(home) != null && floatList(home).getChildCount() > 0);
        RecyclerView rows = floatList(home);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView action = rows.getChildAt(i).findViewById(R.id.item_action_tv);
            // Every row whose action reads 去看看 is clicked. The next started intent is then
            // replayed in RedEnvelopesActivity, whose first fragment must be the falling-rain one.
            if ("去看看".contentEquals(action.getText())) action.performClick();
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        RedEnvelopesActivity rain = Robolectric.buildActivity(RedEnvelopesActivity.class, started).setup().get();
        assertTrue(rain.getSupportFragmentManager().getFragments().get(0) instanceof RedEnvelopRainFallingFragment);
    }

    @Test
    public void withdrawShowsTheInnerSplashAdAndComesBackWhenItCloses() {
        user("home-splash");
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        // The ad switches that the start reads (the splash ad's among them).
        EventBus.getDefault().post(new TabConfigEvent());
        // Waits for the splash-ad switch to be on, since the withdraw tap is then expected to
        // start the inner splash activity.
        TestBackend.await(() -> AdSwitchConfig.config.isStoreKpSwitch());
        home.findViewById(R.id.withdrawTv).performClick();
        // The intent HomeActivity started is replayed in InnerSplashActivityNew; tapping the skip
        // text must make it finish.
        Intent started = shadowOf(home).getNextStartedActivity();
        InnerSplashActivityNew splash = Robolectric.buildActivity(InnerSplashActivityNew.class, started).setup().get();
        TestBackend.await(() -> AdsTest.shownText(splash, "跳过") != null);
        AdsTest.shownText(splash, "跳过").performClick();
        TestBackend.await(splash::isFinishing);
    }

    @Test
    public void aSkippedSignInVideoLeavesTheNextTapToTheDialog() {
        UserState user = user("home-sign-video");
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        // The higher option plays a rewarded video, which is closed with 关闭 before any reward.
        openSignDialog(home).findViewById(R.id.highSignTv).performClick();
        TestBackend.await(() -> AdsTest.shownText(home, "关闭") != null);
        AdsTest.shownText(home, "关闭").performClick();
        // No reward: the next tap on the slot offers the sign-in again and signs nothing.
        openSignDialog(home);
        assertTrue(user.signDays.isEmpty());
        // Nor is the skipped video reported as watched.
        assertFalse(user.adReports.stream().anyMatch(r -> "激励视频".equals(r.get("ad_format")) && "3".equals(r.get("event_type"))));
    }

    @Test
    public void aSignInIsShownInTheDialogAndASecondIsRefusedWithTheServersMessage() {
        UserState user = user("home-sign");
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        // The normal option signs one day. The home page's data then carries the count inside
        // markup, hence the ">1<" match.
        openSignDialog(home).findViewById(R.id.normalSignTv).performClick();
        TestBackend.await(() -> user.signDays.size() == 1 && signDayText(home).contains(">1<"));
        // Reopened, the dialog shows the streak as plain text. A second sign-in gets the server's
        // refusal toast, and the count stays at one.
        View dialog = openSignDialog(home);
        assertEquals("已连续签到1天", ((TextView) dialog.findViewById(R.id.signDayTv)).getText().toString());
        dialog.findViewById(R.id.normalSignTv).performClick();
        TestBackend.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.signDays.size());
    }

    /** Taps the header's 签到 slot; the daily sign-in dialog's view. */
    private static View openSignDialog(HomeActivity home) {
        // Reset before the tap so it isn't dropped, and again before returning so the caller's
        // first click inside the dialog goes through too.
        ClickUtils.reset();
        home.findViewById(R.id.task_lay_left_bottom).performClick();
        // A one-element array lets the await lambda keep the fragment it found under the tag
        // "sign". The await ends only once that fragment's view exists.
        Fragment[] sign = {null};
        TestBackend.await(() -> (sign[0] = homeTab(home).getChildFragmentManager().findFragmentByTag("sign")) != null
                && sign[0].getView() != null);
        ClickUtils.reset();
        return sign[0].requireView();
    }

    /** The sign-in text of the home page's data. */
    private static String signDayText(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Assumes the first adapter item of the home list is the NewHomeMainUserInfo header; the
        // cast throws otherwise.
        return ((NewHomeMainUserInfo) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0)).getData().getSign_day_text();
    }

    private static View dialogView(int id) {
        // Null when no dialog has been shown yet, so await predicates can poll it.
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The header's 红包提现, then the withdraw dialog's button, which opens the pay-type choice. */
    private static void openPayTypeChoice() {
        // Posting MoneyWithDrawEvent opens the withdraw dialog; its button then opens the choice
        // dialog, recognised by select_over_button.
        EventBus.getDefault().post(new MoneyWithDrawEvent());
        TestBackend.await(() -> dialogView(R.id.withdraw_button) != null);
        dialogView(R.id.withdraw_button).performClick();
        TestBackend.await(() -> dialogView(R.id.select_over_button) != null);
    }

    @Test
    public void zeroThresholdWithdrawalShowsThePayTypeAndPays() {
        UserState user = user("home-zero");
        // A balance of 0.5 with the account bound: confirming the default pays it all. The
        // remaining 0.0 is compared with a 1e-9 tolerance for doubles.
        user.balance = 0.5;
        user.alipayBound = true;
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        openPayTypeChoice();
        dialogView(R.id.select_over_button).performClick(); // Alipay
        TestBackend.await(() -> "提现成功：0.5元".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, user.withdrawals.get(0).channel);
        assertEquals(0.0, user.balance, 1e-9);
    }

    @Test
    public void aPayTypeChoiceRebuiltByTheSystemStillShowsItsChoice() {
        UserState user = user("home-rebuilt");
        user.balance = 0.5;
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        openPayTypeChoice();
        // recreate() destroys and rebuilds the activity as the system would. After idling, the
        // restored choice dialog must still mark the default as selected.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogView(R.id.select_lay2).isSelected()); // Alipay, the default
    }

    @Test
    public void newUserRedPacketShowsItsGoldInTheHeader() throws Exception {
        UserState user = user("home-newer");
        // The config is replaced with a new-user one parsed from JSON. The finally block resets it
        // to an empty AppConfigBean so later tests see no new user.
        AdSwitchConfig.config = new com.google.gson.Gson().fromJson("{\"userData\":{\"isNew\":1,\"video_close\":true}}", AppConfigBean.class);
        // The flag is cleared so the packet is offered again.
        PreferenceStore.putBoolean("KEY_NEW_USER_RED", false);
        // GuideHomeHelper is one per process: a new one offers the packet on the first home page shown.
        java.lang.reflect.Field helper = SingletonHolder.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // Nulling the singleton's instance field through reflection makes the next access build a
        // fresh helper.
        helper.set(GuideHomeHelper.Companion, null);
        try {
            HomeActivity home = open();
            // The packet pays 500 gold, awaited both on the server's flag and in the header.
            TestBackend.await(() -> user.newUserRedTaken && gold(home).equals("500"));
        } finally {
            AdSwitchConfig.config = new AppConfigBean();
        }
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoads() {
        user("home-fail");
        // Every home-page request now fails with 500, so the page falls back to its empty view.
        BackendServer.get().route("app/requestHomePage", call -> {
            throw new BackendServer.Failure(500, "服务器繁忙");
        });
        HomeActivity home = open();
        View empty = home.findViewById(R.id.empty_view);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        // The backend is restarted for the same user so the home page loads again. Clicking the
        // empty view retries; the task list appears and the empty view is hidden.
        BackendServer.stop();
        user("home-fail");
        empty.performClick();
        TestBackend.await(() -> taskButton(home, 0) != null);
        assertTrue(empty.getVisibility() != View.VISIBLE);
    }
}
