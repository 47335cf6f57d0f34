/*
 * Robolectric tests that go through the splash screen into the home activity as a chosen backend
 * user, select a tab by its label and check what that tab's fragment shows. Each test stores the
 * user id in the preference store before it starts the backend. This way the app's requests and
 * the test's UserState refer to the same account, and assertions can read both the views and that
 * state. Battery state reaches the page through a sticky ACTION_BATTERY_CHANGED broadcast, which
 * the page reads when it starts and again on each change. Both controllers are torn down after
 * every test, so every test must build both.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.HomeTabs;
import com.garrilix.walk.home.activity.SplashActivity;
import com.garrilix.walk.home.fragment.HomeStepFragment;
import com.garrilix.walk.home.fragment.MineFragment;
import com.garrilix.walk.home.fragment.NewHomeStepFragment;
import com.garrilix.walk.home.fragment.NewsRewardFragment;
import com.garrilix.walk.plays.activity.RedEnvelopesActivity;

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

import backend.UserState;
import unnamed.AppConfig;
import unnamed.AppConfigHolder;
import unnamed.PreferenceStore;

/** The step tasks' tab with its battery card and the "Me" tab, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomePagesTest {
    /**
     * The splash activity's controller, kept so close() can tear it down after the home activity.
     */
    private ActivityController<?> splash;
    private ActivityController<HomeActivity> controller;

    @After
    public void close() {
        // Home goes down first, then the splash that launched it. Neither field is checked for
        // null, so a new test must set both, as home() does.
        controller.pause().stop().destroy();
        splash.pause().stop().destroy();
    }

    /**
     * Runs the real start-up: the splash is set up and awaited until it finishes itself, and only
     * then is the home activity built. The user argument is not read here; callers pass it so the
     * user exists before the start.
     */
    private HomeActivity home(UserState user) {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestBackend.await(() -> splash.get().isFinishing());
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    /**
     * Returns the root view of the first top-level fragment of the given type and ignores child
     * fragments. If there is none, it fails the test with the type's simple name.
     */
    private static View page(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Stores the uid as the app's current user, then starts the backend and returns that user's
     * state. Later requests from the app are answered from this UserState, which the test may
     * still change.
     */
    private static UserState user(String uid) {
        PreferenceStore.putString(AppConfig.KEY_USER_ID, uid);
        return TestBackend.start().user(uid);
    }

    /**
     * Scale is fixed at 100, so the level is read directly as a percentage: level 40 shows as
     * "40%". Being sticky, the broadcast also reaches receivers registered after it was sent.
     */
    private static void battery(int status, int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void batteryCardFollowsTheBroadcast() {
        // Sent before the activity exists, so the card has to pick up the sticky state when it
        // registers.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 40);
        HomeActivity home = home(user("pages-battery"));
        assertTrue(home.selectTab("任务"));
        View page = page(home, HomeStepFragment.class);
        TextView level = page.findViewById(R.id.battery_percentage_tv);
        TextView button = page.findViewById(R.id.chargeTextTv);
        TestBackend.await(() -> level.getText().toString().equals("40%"));
        assertEquals("一键省电", button.getText().toString());
        // A second broadcast while the page is shown switches both the percentage and the button's
        // label to the charging state.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 55);
        TestBackend.await(() -> level.getText().toString().equals("55%"));
        assertEquals("充电赚金币中...", button.getText().toString());
    }

    @Test
    public void aRedEnvelopeTabOpensTheRedEnvelopePageOverTheCurrentTab() {
        // The start-up is spelled out here instead of calling home(). That way a red-envelope tab
        // can be added to the config the splash loaded before the home activity builds its tabs.
        user("pages-red");
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestBackend.await(() -> splash.get().isFinishing());
        AppConfigHolder.Tab red = new AppConfigHolder.Tab();
        red.id = HomeTabs.ID_RED_ENVELOPE;
        red.name = "红包";
        // The shared config's tab list is changed in place. The finally block removes the tab
        // again so later tests in the same process see the list as loaded.
        AppConfigHolder.config.tab_list.add(red);
        try {
            controller = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = controller.get();
            // As the floating task list asks when the config lists the red-envelope tab.
            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
            // The event does not switch tabs: it starts the red-envelope activity, and the home
            // step page stays visible beneath it.
            assertEquals(RedEnvelopesActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.VISIBLE, page(home, NewHomeStepFragment.class).getVisibility());
        } finally {
            AppConfigHolder.config.tab_list.remove(red);
        }
    }

    /**
     * Returns the first row that has a task button, or null while no such row is laid out. Callers
     * poll it inside await.
     */
    private static TextView firstTaskButton(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(R.id.item_task_btn);
            if (button != null) return button;
        }
        return null;
    }

    @Test
    public void stepTabsClaimCoolsItsRowDown() {
        UserState user = user("pages-claim");
        HomeActivity home = home(user);
        assertTrue(home.selectTab("任务"));
        RecyclerView list = page(home, HomeStepFragment.class).findViewById(R.id.recycler_view);
        TestBackend.await(() -> firstTaskButton(list) != null);
        // Claiming the first task pays a fresh user 50 gold and disables that row's button while
        // it cools down. Both are awaited together because the request and the UI update finish
        // asynchronously.
        firstTaskButton(list).performClick();
        TestBackend.await(() -> user.gold == 50 && !firstTaskButton(list).isEnabled());
    }

    @Test
    public void newsTabsFullBubblePays() {
        UserState user = user("pages-bubble");
        HomeActivity home = home(user);
        assertTrue(home.selectTab("资讯"));
        page(home, NewsRewardFragment.class);
        // The bubble is shown in its own window, so it is looked for among all window roots rather
        // than in the activity's view tree.
        controller.pause().resume(); // back from an article: the ring fills
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        View bubble = null;
        // Every root window is scanned and the last one holding the red-packet image wins. If none
        // holds it, bubble stays null and the click below throws.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.findViewById(R.id.red_packet_img) != null) bubble = root;
        }
        bubble.performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.await(() -> user.bubbleRounds == 1);
        assertEquals(30, user.gold);
    }

    @Test
    public void mePageLoadsTheUsersRows() {
        UserState user = user("pages-me");
        // Set before the activity starts, so the Me page's first load reads 321.
        user.gold = 321;
        HomeActivity home = home(user);
        assertTrue(home.selectTab("我的"));
        RecyclerView list = page(home, MineFragment.class).findViewById(R.id.recycler_view);
        // The Me list is expected to have exactly four rows, with the gold value in the first.
        TestBackend.await(() -> list.getChildCount() == 4);
        TextView gold = list.getChildAt(0).findViewById(R.id.mine_row_value);
        assertEquals("321", gold.getText().toString());
        // Opening the page reports a mine_show event, which the backend records in the user's
        // pageEvents.
        TestBackend.await(() -> user.pageEvents.contains("mine_show"));
    }
}
