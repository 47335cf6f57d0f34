/*
 * Tests the ad presenters, the splash screen and the reward dialog under Robolectric, against the
 * test backend's record of the configured user. setUp builds a fresh FragmentActivity host and
 * registers this instance on the default EventBus, so ContinueEvent posts land in `continued`
 * until tearDown unregisters it. Payouts are counted by callbacks that bump int-array slots, and
 * checked against the user's adReports and gold. On-screen state is read through shownText, a
 * depth-first search of the shown views in the activity's window.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter;
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.walk.dialog.BaseDialogFragment;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.UserState;
import unnamed.AdRequest;
import unnamed.AdRequestListener;
import unnamed.AppConfig;
import unnamed.PreferenceStore;
import unnamed.RewardCallback;

/** The splash ad at start, rewarded videos that pay once, and rewards by business type. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Host that every presenter and the dialog attach to; built and resumed anew before each test.
     */
    private FragmentActivity activity;
    /**
     * Read for adReports and gold, so it must be fetched after the backend starts and for the same
     * id AppConfig reports.
     */
    private UserState user;
    /**
     * JUnit 4 makes a new instance per test method, so this list starts empty in each test.
     */
    private final List<ContinueEvent> continued = new ArrayList<>();

    @Before
    public void setUp() {
        user = TestBackend.start().user(AppConfig.getInstance().getUserId());
        ClickUtils.reset();
        // setup() drives create, start and resume, so the activity is resumed before any presenter
        // uses it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering before idling keeps events posted by late loads from reaching this
        // instance.
        EventBus.getDefault().unregister(this);
        // Loads that the ads started ahead finish, so the next test finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Default POSTING mode: the event is added on whatever thread posted it.
     */
    @Subscribe
    public void onContinue(ContinueEvent event) {
        continued.add(event);
    }

    @Test
    public void splashAdShowsAtStartAndItsSkipGoesHome() {
        // The launch intent of the app's own package, so the splash starts as a launcher would
        // start it.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TestBackend.await(() -> shownText(splash, "跳过") != null);
        // Passing null as the module accepts a splash report with any module type.
        TestBackend.await(() -> reported("开屏", "1", null));
        // The label is looked up again rather than reused, so the click goes to the view that is
        // shown now.
        shownText(splash, "跳过").performClick();
        TestBackend.await(splash::isFinishing);
        // The shadow records the intent the splash started; its component must name HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardedVideoPaysOnceAfterItIsWatched() {
        // Array slots because lambdas cannot reassign a captured local int; slot 0 counts the
        // first presenter's payouts, slot 1 the second's.
        int[] paid = {0, 0};
        RewardSingleNewPresenter.Companion.getInstance(activity).withForceShow(true)
                .showRewardVideo(activity, RewardEvent.TYPE_NEW_USER, () -> paid[0]++);
        TestBackend.await(() -> paid[0] == 1);
        TestBackend.await(() -> reported("激励视频", "3", "新人好礼"));
        RewardXrhlSinglePresenter.Companion.getInstance(activity).withForceShow(true)
                .showRewardVideo(activity, RewardEvent.TYPE_NEW_USER, () -> paid[1]++);
        TestBackend.await(() -> paid[1] == 1);
        // Running the main looper 40 seconds ahead lets every delayed callback fire, so a second
        // payout would show up as a count of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40)); // every timeout has run out
        assertEquals(1, paid[0]);
        assertEquals(1, paid[1]);
    }

    @Test
    public void videoClosedBeforeItsRewardPaysNothing() {
        int[] paid = {0};
        // No withForceShow here, unlike the previous test, and type 0.
        RewardSingleNewPresenter.Companion.getInstance(activity).showRewardVideo(activity, 0, () -> paid[0]++);
        TestBackend.await(() -> shownText(activity, "关闭") != null);
        shownText(activity, "关闭").performClick();
        // Idling after the close gives any late reward callback its chance; the count must stay 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(0, paid[0]);
        assertNull(shownText(activity, "关闭"));
    }

    @Test
    public void adFreeAndSignedInUsersArePaidWithoutAnAd() {
        int[] paid = {0, 0};
        // The ad-free flag is set before the first call and the token only after it, so the first
        // presenter sees only the flag and the second sees both.
        PreferenceStore.putBoolean(AppContext.KEY_AD_FREE, true);
        RewardSingleNewPresenter.Companion.getInstance(activity).showRewardVideo(activity, 0, () -> paid[0]++);
        PreferenceStore.putString(AppConfig.KEY_TOKEN, "token");
        RewardXrhlSinglePresenter.Companion.getInstance(activity).showRewardVideo(activity, 0, () -> paid[1]++);
        // Checked with no waiting or idling, so both payouts must happen synchronously inside
        // showRewardVideo.
        assertEquals(1, paid[0]);
        assertEquals(1, paid[1]);
        // No close label is shown, so neither call put up a video.
        assertNull(shownText(activity, "关闭"));
    }

    /**
     * Exposes the protected requestRewardVideo through the package-private watch so the test can
     * call it.
     */
    public static class RewardDialog extends BaseDialogFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.dialog_new_yun_dong_red;
        }

        void watch(RewardVideoParam param) {
            requestRewardVideo(param);
        }
    }

    @Test
    public void dialogsRewardVideoPostsTheEventOfItsType() {
        RewardDialog dialog = new RewardDialog();
        // commitNow attaches the dialog synchronously, so it is added before watch runs.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "reward").commitNow();
        RewardVideoParam param = new RewardVideoParam();
        param.setType(5000);
        param.setPosition(RewardEvent.RED_RAIN_CONTINUE_FIRST);
        dialog.watch(param);
        // Filled by onContinue; exactly one event is expected, carrying the param's type and
        // position back unchanged.
        TestBackend.await(() -> continued.size() == 1);
        assertEquals(5000, continued.get(0).getType());
        assertEquals(RewardEvent.RED_RAIN_CONTINUE_FIRST, continued.get(0).getPosition());
    }

    @Test
    public void doubleGoldIsPaidOncePerRecord() {
        int gold = user.gold; // the guest's, which earlier tests of the run may have paid
        List<Object> answers = new ArrayList<>();
        AdRequest request = new AdRequest(activity, 2000);
        request.setParams(RewardEvent.POSITION_GOLD_DOUBLE_CLOSE, "task1", "record1");
        // Both outcomes go into one list in arrival order, so the final list shows which came
        // first.
        request.setCallback(new RewardCallback() {
            @Override
            public void onGoldReceived(GoldBean goldBean, String msg) {
                answers.add(goldBean.getGold());
            }

            @Override
            public void onError(String errMsg) {
                answers.add(errMsg);
            }
        });
        BestInterFullRewardAdPresenter.Companion.getInstance(activity)
                .showAd(activity, request.build(), new AdRequestListener(request));
        TestBackend.await(() -> answers.size() == 1);
        // A second doubling request for the same record: the expected answers are 100 gold first,
        // then the error text.
        RewardSinglePresenter.Companion.getInstance(activity).requestDoubleGold();
        TestBackend.await(() -> answers.size() == 2);
        assertEquals(List.of(100, "该奖励已经翻倍过了"), answers);
        // Gold grows by 100 once, though two doubling requests were made.
        assertEquals(gold + 100, user.gold);
    }

    /**
     * True if any report has this format and event type and, when module is non-null, this module
     * type.
     */
    private boolean reported(String format, String eventType, String module) {
        return user.adReports.stream().anyMatch(r -> format.equals(r.get("ad_format"))
                && eventType.equals(r.get("event_type")) && (module == null || module.equals(r.get("module_type"))));
    }

    /** The shown text view of the activity's window that reads {@code text}, or null. */
    static TextView shownText(Activity activity, String text) {
        // Only this window's view tree is searched; views in other windows, such as dialogs, are
        // not.
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Pre-order depth-first: a view is tested before its children, and children in index order, so
     * the first match in that order wins.
     */
    private static TextView find(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is pruned.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals needs the whole text to match exactly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
