/*
 * Tests the news tab, its video card, the draw player and the feed cache under Robolectric, at a
 * fixed 360x720dp xhdpi screen so page heights and scroll distances come out the same each run.
 * Before each test the backend starts, the splash runs until it finishes, and settings are
 * requested and awaited. Every activity is opened through open so that close can pause, stop and
 * destroy it. List contents are compared as DrawItem group ids from groupIds. Gestures go through
 * drag, and labels are found by a shown-view search matching a text's start or end.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.news.NewsOneTabFragment;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import unnamed.AdItem;
import unnamed.DrawItem;
import unnamed.FeedRequester;
import unnamed.SettingsManager;
import unnamed.StickItem;

/** The content feed from the app's news tab, on the feed server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FeedTest {
    /**
     * Controllers in the order opened; the last one is the most recently opened activity.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        // Opened through open so that close tears down the splash too.
        Activity splash = open(Robolectric.buildActivity(SplashActivity.class));
        TestBackend.await(splash::isFinishing);
        FeedRequester.getInstance().requestSettings();
        // Waiting for the poster flag means settings have arrived before any tab opens; the list
        // layout checks below depend on those settings.
        TestBackend.await(() -> SettingsManager.getInstance().isShowPoster());
    }

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void newsTabRefreshesDislikesLoadsMoreAndCaches() {
        HomeActivity home = newsTab();
        RecyclerView list = home.findViewById(R.id.ttdp_news_rv);
        MultiTypeAdapter2 adapter = (MultiTypeAdapter2) list.getAdapter();
        // Six DrawItems; the stick item and the ad are not counted by groupIds.
        TestBackend.await(() -> groupIds(adapter).size() == 6);
        // The server's settings: the video card heads the list, the first ad comes after 3 entries.
        assertTrue(adapter.getItems().get(0) instanceof StickItem);
        assertTrue(adapter.getItems().get(4) instanceof AdItem);

        List<Long> opening = groupIds(adapter);
        // A positive dy drags 400 px downward from the centre of the refresh layout.
        drag(home.findViewById(R.id.ttdp_news_refresh_layout), 400);
        // The refresh counts as arrived once the first opening id is gone.
        TestBackend.await(() -> !groupIds(adapter).contains(opening.get(0)));
        List<Long> refreshed = groupIds(adapter);
        assertTrue(Collections.disjoint(opening, refreshed));
        assertEquals("为你推荐了7条内容", ((TextView) home.findViewById(R.id.ttdp_news_error_toast_text)).getText().toString());

        long disliked = refreshed.get(0);
        // Adapter position 1 is taken as the first DrawItem because position 0 holds the stick
        // item, so this is the entry with id refreshed.get(0).
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ttdp_news_item_dislike).performClick();
        // The dislike choice is shown in a dialog window, so the search starts at that dialog's
        // decor view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不感兴趣");
        TestBackend.await(() -> !groupIds(adapter).contains(disliked));
        // Six entries minus the disliked one.
        assertEquals(5, groupIds(adapter).size());
        // user("") is the guest account the feed requests are made as.
        assertTrue(backend.user("").dislikedGroups.contains(disliked));

        // Scrolling 3000 px reaches the list's end, which loads the next page.
        list.scrollBy(0, 3000);
        TestBackend.await(() -> groupIds(adapter).size() == 11);
        List<Long> loaded = groupIds(adapter);
        // The 5 kept refreshed entries stay in front and in order; positions 5 to 10 are the 6
        // newly loaded ones.
        assertEquals(refreshed.subList(1, 6), loaded.subList(0, 5));

        // A news tab opened later shows the cached (refreshed and loaded) entries before its own answer.
        HomeActivity next = newsTab();
        MultiTypeAdapter2 nextAdapter = (MultiTypeAdapter2) ((RecyclerView) next.findViewById(R.id.ttdp_news_rv)).getAdapter();
        List<Long> cached = groupIds(nextAdapter);
        List<Long> expected = new ArrayList<>(refreshed);
        // Expected is all 6 refreshed ids, the disliked one included, then the 6 loaded: 12 ids,
        // so the cache still holds the disliked entry.
        expected.addAll(loaded.subList(5, 11));
        assertEquals(expected, cached);
        // Its own answer follows, and stays when the app goes to the background and comes back.
        TestBackend.await(() -> !groupIds(nextAdapter).equals(cached));
        List<Long> fresh = groupIds(nextAdapter);
        // The last opened controller is this second news tab; the lifecycle round trip must not
        // replace its list.
        opened.get(opened.size() - 1).pause().stop().restart().start().resume();
        assertEquals(fresh, groupIds(nextAdapter));
    }

    @Test
    public void aSecondCategorysFirstPageLeavesTheFirstsCacheReadable() {
        HomeActivity home = newsTab();
        MultiTypeAdapter2 adapter = (MultiTypeAdapter2) ((RecyclerView) home.findViewById(R.id.ttdp_news_rv)).getAdapter();
        TestBackend.await(() -> groupIds(adapter).size() == 6);
        List<Long> first = groupIds(adapter);

        DPWidgetNewsParams params = new DPWidgetNewsParams();
        // A different channel category, so its first page goes to a separate cache from the first
        // tab's.
        params.mChannelCategory = "news_local";
        androidx.fragment.app.Fragment local = new NewsOneTabFragment(params).getFragment();
        // Added to the first HomeActivity's container; the first tab stays open.
        home.getSupportFragmentManager().beginTransaction().add(R.id.home_container, local).commitNow();
        MultiTypeAdapter2 localAdapter = (MultiTypeAdapter2) ((RecyclerView) local.requireView().findViewById(R.id.ttdp_news_rv)).getAdapter();
        TestBackend.await(() -> !groupIds(localAdapter).isEmpty());

        HomeActivity next = newsTab();
        // Compared at once, with no waiting, so a new tab must show exactly the first tab's
        // entries even after the other category's first page arrived.
        assertEquals(first, groupIds((MultiTypeAdapter2) ((RecyclerView) next.findViewById(R.id.ttdp_news_rv)).getAdapter()));
    }

    @Test
    public void videoCardOpensThePlayerWithLiveAdAndSeriesPages() {
        HomeActivity home = newsTab();
        // More than one child means card position 1 is bound and can be clicked.
        TestBackend.await(() -> home.findViewById(R.id.ttdp_video_card_rv) != null
                && ((RecyclerView) home.findViewById(R.id.ttdp_video_card_rv)).getChildCount() > 1);
        RecyclerView card = home.findViewById(R.id.ttdp_video_card_rv);
        card.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The player is only requested; the test builds it from the recorded intent next.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), play.getComponent().getClassName());

        Activity player = open(Robolectric.buildActivity(DPDrawPlayActivity.class, play));
        // The first shown RecyclerView in the player's tree is the vertical pager.
        RecyclerView pager = find(player.getWindow().getDecorView(), RecyclerView.class);
        // One page is one full pager height, so scroll amounts count pages.
        int page = pager.getHeight();
        // The card's 4 videos, then the server's next page: video, live room, video, ad, 2 episodes.
        pager.scrollBy(0, page * 2);
        TestBackend.await(() -> pager.getAdapter().getItemCount() == 10);
        // Page 2 + 3 = page 5, the live room.
        pager.scrollBy(0, page * 3);
        TestBackend.await(() -> has(pager, "直播中 · "));
        // Page 5 + 2 = page 7, the ad, which must also report a play start.
        pager.scrollBy(0, page * 2);
        TestBackend.await(() -> has(pager, "满99可用") && backend.user("").feedEvents.contains("ad_play_start"));

        // Page 8, the first episode.
        pager.scrollBy(0, page);
        click(pager, "合集 · 第1集");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(has(sheet, "·更新至2集"));
        RecyclerView episodes = sheet.findViewById(R.id.ttdp_recycler_view);
        // A negative dy drags upward in the episode sheet, which loads more episodes until the
        // list holds 8.
        drag(sheet.findViewById(R.id.ttdp_refresh_layout), -400);
        TestBackend.await(() -> episodes.getAdapter().getItemCount() == 8);
        assertTrue(has(episodes, "第3集"));
    }

    @Test
    public void videoCardVideoOpensItself() {
        HomeActivity home = newsTab();
        TestBackend.await(() -> home.findViewById(R.id.ttdp_video_card_rv) != null
                && ((RecyclerView) home.findViewById(R.id.ttdp_video_card_rv)).findViewHolderForAdapterPosition(3) != null);
        View third = ((RecyclerView) home.findViewById(R.id.ttdp_video_card_rv)).findViewHolderForAdapterPosition(3).itemView;
        String title = ((TextView) third.findViewById(R.id.ttdp_video_card_item_title)).getText().toString();
        third.performClick();

        Activity player = open(Robolectric.buildActivity(DPDrawPlayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        RecyclerView pager = find(player.getWindow().getDecorView(), RecyclerView.class);
        // The page the player opened on, read as the first fully visible position.
        int shown = ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        View page = pager.findViewHolderForAdapterPosition(shown).itemView;
        assertEquals(title, ((TextView) page.findViewById(R.id.ttdp_draw_video_title)).getText().toString());
    }

    @Test
    public void feedAdReportsAPauseOnlyWhenItsPageIsPaused() {
        HomeActivity home = newsTab();
        TestBackend.await(() -> home.findViewById(R.id.ttdp_video_card_rv) != null
                && ((RecyclerView) home.findViewById(R.id.ttdp_video_card_rv)).getChildCount() > 1);
        ((RecyclerView) home.findViewById(R.id.ttdp_video_card_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityController<DPDrawPlayActivity> controller = Robolectric.buildActivity(DPDrawPlayActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView pager = find(open(controller).getWindow().getDecorView(), RecyclerView.class);
        List<String> events = backend.user("").feedEvents;
        // Baseline, since the guest's event list keeps entries from earlier tests.
        int paused = Collections.frequency(events, "ad_play_pause"); // the guest's, from earlier tests of the run
        // The card's 4 videos, then the server's page: video, live room, video, ad (page 7).
        pager.scrollBy(0, pager.getHeight() * 2);
        TestBackend.await(() -> pager.getAdapter().getItemCount() == 10);
        // After reaching page 2 and loading, 5 more pages lands on page 7, the ad.
        pager.scrollBy(0, pager.getHeight() * 5);
        TestBackend.await(() -> events.contains("ad_play_start"));

        // The ad plays on for a few seconds: no pause is reported.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        controller.pause();
        TestBackend.await(() -> Collections.frequency(events, "ad_play_pause") > paused);
        // Exactly one new pause, not more.
        assertEquals(paused + 1, Collections.frequency(events, "ad_play_pause"));
        // Resumed again so that close can run pause, stop and destroy in lifecycle order.
        controller.resume();
    }

    private HomeActivity newsTab() {
        HomeActivity home = open(Robolectric.buildActivity(HomeActivity.class));
        // selectTab must return true, meaning a tab with this label exists and was selected.
        assertTrue(home.selectTab("资讯"));
        return home;
    }

    /**
     * The controller is listed before setup, then create, start and resume run.
     */
    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Ids in adapter order; items that are not DrawItems, such as stick items and ads, are
     * skipped.
     */
    private static List<Long> groupIds(MultiTypeAdapter2 adapter) {
        List<Long> ids = new ArrayList<>();
        for (Object item : adapter.getItems()) {
            if (item instanceof DrawItem) {
                ids.add(((DrawItem) item).getGroupId());
            }
        }
        return ids;
    }

    /** A finger put down, moved by dy and lifted. */
    private static void drag(View view, int dy) {
        // All three events share this down time; MOVE and UP are stamped 50 and 100 ms later,
        // though the looper is not advanced.
        long now = SystemClock.uptimeMillis();
        // Coordinates are the view's centre in its own frame; MOVE and UP are offset by dy, so a
        // positive dy moves down.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void click(View root, String text) {
        // Throws NullPointerException when no shown TextView matches, which fails the calling
        // test.
        find(root, TextView.class, text).performClick();
    }

    private static boolean has(View root, String text) {
        return find(root, TextView.class, text) != null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A null text matches any shown view of the type.
        return find(root, type, null);
    }

    /** The first shown view of the type (whose text starts with or ends with text, if given). */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Hidden views and their whole subtrees are pruned, since isShown also checks ancestors.
        if (!view.isShown()) {
            return null;
        }
        // When text is given the view is cast to TextView, so callers pass TextView.class or a
        // subclass; a prefix or suffix match lets a label with extra leading or trailing text
        // still match.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().startsWith(text)
                || ((TextView) view).getText().toString().endsWith(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
