package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.MoneyWithDrawEvent;
import com.garrilix.common.utils.SingletonHolder;
import com.garrilix.walk.dialog.HomeFloatDialogFragment;
import com.garrilix.walk.guide.GuideHomeHelper;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.fragment.NewHomeStepFragment;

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

import backend.BackendServer;
import backend.UserState;
import unnamed.AdSwitchConfig;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

/** The home tab ([4]): NewHomeStepFragment with HomeStepPresenter's page, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeStepTest {
    private ActivityController<HomeActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private UserState user(String uid) {
        PreferenceStore.putString(AppConfig.KEY_USER_ID, uid);
        return TestBackend.start().user(uid);
    }

    private HomeActivity open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    private static TextView taskButton(HomeActivity home, int index) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        int found = 0;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.item_task_btn);
            if (button != null && found++ == index) return button;
        }
        return null;
    }

    private static String gold(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.userGoldTv)).getText().toString();
    }

    @Test
    public void claimRaisesTheGoldAndTheChargingRowFollowsTheBattery() {
        UserState user = user("home-claim");
        user.gold = 100;
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        assertEquals("100", gold(home));
        taskButton(home, 0).performClick();
        TestBackend.await(() -> gold(home).equals("150"));
        // A task still cooling down is refused by the server: the gold stays.
        user.claimedAt.put("t2", System.currentTimeMillis());
        taskButton(home, 1).performClick();
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("冷却"));
        assertEquals(150, user.gold);

        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 60).putExtra(BatteryManager.EXTRA_SCALE, 100));
        TestBackend.await(() -> user.charging
                && ((TextView) home.findViewById(R.id.chargeGoldHintTextView)).getText().toString().contains("充电中"));
        assertEquals("60", ((TextView) home.findViewById(R.id.batteryLevelTv)).getText().toString());

        // The floating widget opens the floating task list with the server's rows.
        home.findViewById(R.id.floatingWidget).performClick();
        TestBackend.await(() -> floatRows(home) > 0);

        // The sign-in icon opens the seven-day sign-in with the server's days.
        home.findViewById(R.id.qd_img).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sign_in_btn) != null);
    }

    private static int floatRows(HomeActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof NewHomeStepFragment)) continue;
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeFloatDialogFragment && f.getView() != null) {
                    return ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
                }
            }
        }
        return 0;
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void zeroThresholdWithdrawalShowsThePayTypeAndPays() {
        UserState user = user("home-zero");
        user.balance = 0.5;
        user.alipayBound = true;
        HomeActivity home = open();
        TestBackend.await(() -> taskButton(home, 0) != null);
        EventBus.getDefault().post(new MoneyWithDrawEvent()); // the header's 红包提现
        TestBackend.await(() -> dialogView(R.id.withdraw_button) != null);
        dialogView(R.id.withdraw_button).performClick();
        TestBackend.await(() -> dialogView(R.id.select_over_button) != null);
        dialogView(R.id.select_over_button).performClick(); // Alipay
        TestBackend.await(() -> "提现成功：0.5元".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, user.withdrawals.get(0).channel);
        assertEquals(0.0, user.balance, 1e-9);
    }

    @Test
    public void newUserRedPacketShowsItsGoldInTheHeader() throws Exception {
        UserState user = user("home-newer");
        AdSwitchConfig.config = new com.google.gson.Gson().fromJson("{\"userData\":{\"isNew\":1,\"video_close\":true}}", AppConfigBean.class);
        PreferenceStore.putBoolean("KEY_NEW_USER_RED", false);
        // GuideHomeHelper is one per process: a new one offers the packet on the first home page shown.
        java.lang.reflect.Field helper = SingletonHolder.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(GuideHomeHelper.Companion, null);
        try {
            HomeActivity home = open();
            TestBackend.await(() -> user.newUserRedTaken && gold(home).equals("500"));
        } finally {
            AdSwitchConfig.config = new AppConfigBean();
        }
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoads() {
        user("home-fail");
        BackendServer.get().route("app/requestHomePage", call -> {
            throw new BackendServer.Failure(500, "服务器繁忙");
        });
        HomeActivity home = open();
        View empty = home.findViewById(R.id.empty_view);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        BackendServer.stop();
        user("home-fail");
        empty.performClick();
        TestBackend.await(() -> taskButton(home, 0) != null);
        assertTrue(empty.getVisibility() != View.VISIBLE);
    }
}
