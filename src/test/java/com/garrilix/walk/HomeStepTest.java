package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.UserState;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

/** The home tab (NewHomeStepFragment with HomeStepPresenter's page) on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeStepTest {

    static UserState user(String uid) {
        PreferenceStore.putString(AppConfig.KEY_USER_ID, uid);
        return TestBackend.start().user(uid);
    }

    static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.await(() -> taskButton(home, 0) != null);
        return home;
    }

    static TextView taskButton(HomeActivity home, int index) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        int found = 0;
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.item_task_btn);
            if (button != null && found++ == index) return button;
        }
        return null;
    }

    static String gold(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.userGoldTv)).getText().toString();
    }

    @Test
    public void claimingATaskRaisesTheGoldShownAndCoolsItDown() {
        UserState user = user("home-claim");
        user.gold = 100;
        HomeActivity home = openHome();
        assertEquals("100", gold(home));
        taskButton(home, 0).performClick();
        TestBackend.await(() -> gold(home).equals("150"));
        TestBackend.await(() -> !taskButton(home, 0).isEnabled());
        // A task still cooling down is refused by the server: the gold stays.
        user.claimedAt.put("t2", System.currentTimeMillis());
        taskButton(home, 1).performClick();
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("冷却"));
        assertEquals(150, user.gold);
        assertEquals("150", gold(home));
    }

    @Test
    public void chargingRowFollowsTheBatteryBroadcast() {
        UserState user = user("home-charge");
        HomeActivity home = openHome();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 60).putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        TestBackend.await(() -> user.charging
                && ((TextView) home.findViewById(R.id.chargeGoldHintTextView)).getText().toString().contains("充电中"));
        assertEquals("60", ((TextView) home.findViewById(R.id.batteryLevelTv)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoads() {
        user("home-fail");
        BackendServer.get().route("app/requestHomePage", call -> {
            throw new BackendServer.Failure(500, "服务器繁忙");
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View empty = home.findViewById(R.id.empty_view);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        BackendServer.stop();
        user("home-fail");
        empty.performClick();
        TestBackend.await(() -> taskButton(home, 0) != null);
        assertTrue(empty.getVisibility() != View.VISIBLE);
    }
}
