/*
 * Robolectric tests that drive the sound, wallpaper and settings tool screens against the backend
 * that setUp starts before each test. Each test builds an activity, then polls with
 * TestBackend.await until server answers have filled an adapter. It lays the list out so every row
 * has a view holder, clicks child views of rows, and checks toasts, adapter data, view visibility
 * and the intents it started. The helpers share one path: click lays the list out, finds the row's
 * holder (failing if there is none), performs the click and idles the main looper, so any posted
 * work has run before the next assertion.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ct.R;
import com.common.ct.bean.SoundTypeListBean;
import com.common.ct.ui.fragment.ToolOnlineSoundFragment;
import com.common.ct.ui.fragment.ToolSoundFragment;
import com.common.setting.ui.fragment.ToolUserFragment;
import com.garrilix.common.bean.WallpaperListModel;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.home.activity.WallpaperListActivity;
import com.garrilix.walk.home.activity.WebReportActivity;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Kept so a test can replace a route or build expected URLs from baseUrl().
     */
    private BackendServer server;
    private Application app;

    /**
     * Runs before every test, so each test starts a backend through TestBackend.start and has the
     * app's base URL pointed at it.
     */
    @Before
    public void setUp() {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void chargingSoundIsSetPagedAndPlayedWhenTheChargerIsPlugged() {
        Activity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new ToolSoundFragment(), app)).setup().get();
        // The hosted ToolSoundFragment is the only fragment that BaseReplaceFragmentActivity adds
        // to its support manager, so it is taken at index 0.
        ToolSoundFragment host = (ToolSoundFragment) ((AppCompatActivity) page).getSupportFragmentManager().getFragments().get(0);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the first page. The test waits until that page has a view and its first page of 12
        // rows.
        TestBackend.await(() -> host.getChildFragmentManager().findFragmentByTag("f0") != null && rows(host, "f0") != null
                && rows(host, "f0").getData().size() == 12);
        Fragment connect = host.getChildFragmentManager().findFragmentByTag("f0");
        // initData and onResume both ask for the first page: the later answer comes in before paging on.
        long settled = System.currentTimeMillis() + 500;
        // The condition only reads the clock, so await here just pumps the main looper for 500 ms.
        // The second first-page answer then lands before the load-more rows are appended.
        TestBackend.await(() -> System.currentTimeMillis() >= settled);
        RecyclerView list = connect.requireView().findViewById(R.id.rvSound);
        BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, ?> rows = rows(host, "f0");

        // The last page comes short, then the page past the end says there is no more.
        SmartRefreshLayout refresh = connect.requireView().findViewById(R.id.refreshLayout);
        // Loading more after 12 rows adds 3 (12 + 3 = 15), a short page, so the next request is
        // the one past the end.
        refresh.autoLoadMore();
        TestBackend.await(() -> rows.getData().size() == 15);
        // Lets delayed main-looper work from the first load-more run out before the second
        // load-more is started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        refresh.autoLoadMore();
        // The "no more data" toast is the signal that the second request has finished; the row
        // count must stay at 15.
        TestBackend.await(() -> ShadowToast.showedToast(app.getString(R.string.no_mo_data)));
        assertEquals(15, rows.getData().size());

        // Row 1's set button stores that row's sound; the toast text is the one the app shows on
        // success.
        click(list, 1, R.id.ivSetSound);
        assertEquals("提示音设置成功！", ShadowToast.getTextOfLatestToast());
        click(list, 0, R.id.ivPlay);
        assertTrue(rows.getData().get(0).isPlay());

        // Unplugging has no stored sound: the playing row is left alone.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Broadcasts reach receivers through the main looper, so it is idled before the row state
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(rows.getData().get(0).isPlay());
        // Plugging in plays the stored sound, which resets the row that was playing.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(rows.getData().get(0).isPlay());

        // The tab strip follows the pages.
        ((androidx.viewpager2.widget.ViewPager2) page.findViewById(R.id.vpNews)).setCurrentItem(2, false);
        // The jump is not animated (false), and idling lets the page-change callback reach the tab
        // strip.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) page.findViewById(R.id.magicIndicator)).getSelectedTabPosition());
    }

    @Test
    public void fullBatteryWhilePluggedPlaysTheFullSoundOnce() {
        Activity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.newIntent(new ToolSoundFragment(), app)).setup().get();
        ToolSoundFragment host = (ToolSoundFragment) ((AppCompatActivity) page).getSupportFragmentManager().getFragments().get(0);
        // Only the first page exists until another is selected, so this waits for "f0" alone
        // before it moves to page 2.
        TestBackend.await(() -> host.getChildFragmentManager().findFragmentByTag("f0") != null);
        ((androidx.viewpager2.widget.ViewPager2) page.findViewById(R.id.vpNews)).setCurrentItem(2, false);
        // Page 2 ("f2") is built only once it is selected; its first load gives 12 rows.
        TestBackend.await(() -> rows(host, "f2") != null && rows(host, "f2").getItemCount() == 12);
        RecyclerView list = host.getChildFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.rvSound);
        BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, ?> rows = rows(host, "f2");
        click(list, 1, R.id.ivSetSound);

        // Full while plugged in plays the stored 充满 sound, which resets the row that was playing.
        click(list, 0, R.id.ivPlay);
        // A nonzero EXTRA_PLUGGED means a charger is attached (1 is the AC value), so this intent
        // reads as full while plugged.
        Intent full = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_STATUS,
                android.os.BatteryManager.BATTERY_STATUS_FULL).putExtra(android.os.BatteryManager.EXTRA_PLUGGED, 1);
        app.sendStickyBroadcast(full);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(rows.getData().get(0).isPlay());
        // Still full: it is told once.
        click(list, 0, R.id.ivPlay);
        // The same full broadcast again must leave the replayed row 0 playing, because the full
        // sound is played only once.
        app.sendStickyBroadcast(full);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(rows.getData().get(0).isPlay());
    }

    @Test
    public void wallpaperFullScreenHidesTheTitleBar() {
        WallpaperListActivity listPage = Robolectric.buildActivity(WallpaperListActivity.class).setup().get();
        RecyclerView grid = listPage.findViewById(com.garrilix.walk.R.id.rvWallpaper);
        // The first wallpaper page holds 8 items.
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 8);
        layout(grid);
        row(grid, 0).performClick();
        // Robolectric records started activities instead of launching them, so the detail intent
        // is taken from the list page and built by hand.
        AppCompatActivity detailPage = (AppCompatActivity) Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(listPage).getNextStartedActivity()).setup().get();
        // The detail fragment's pager is the first RecyclerView in its view tree.
        RecyclerView pages = findRecycler(detailPage.getSupportFragmentManager().getFragments().get(0).requireView());
        TestBackend.await(() -> pages.getAdapter().getItemCount() == 8);
        View bar = detailPage.findViewById(com.garrilix.walk.R.id.titleBar);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The first click on the image hides the title bar and the second shows it again.
        click(pages, 0, com.garrilix.walk.R.id.ivWallpaperDetail);
        assertEquals(View.GONE, bar.getVisibility());
        click(pages, 0, com.garrilix.walk.R.id.ivWallpaperDetail);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void settingsRowsOpenTheirTools() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view and rvUser exist before the
        // lookup on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ToolUserFragment()).commitNow();
        RecyclerView list = activity.findViewById(com.common.setting.R.id.rvUser);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(com.common.setting.R.id.stv_red_dot).getVisibility());

        // Writes 2 MB of zero bytes into the cache dir, so the cache row no longer reads 0.00MB
        // once row 2 is rebound by notifyItemChanged.
        java.nio.file.Files.write(new File(app.getCacheDir(), "junk").toPath(), new byte[2 * 1024 * 1024]);
        list.getAdapter().notifyItemChanged(2);
        layout(list);
        assertFalse("0.00MB".equals(text(row(list, 2), com.common.setting.R.id.tv_cache)));
        // Clicking the cache row clears the cache, and after the relayout the label reads 0.00MB
        // again.
        row(list, 2).performClick();
        layout(list);
        assertEquals("0.00MB", text(row(list, 2), com.common.setting.R.id.tv_cache));

        row(list, 1).performClick();
        assertEquals(WallpaperListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(list, 0).performClick();
        assertEquals(BaseReplaceFragmentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyWallpaperPageShowsTheEmptyStateAndStopsTheSpinner() {
        // This route answers the wallpaper list with no items and has_more false, so the page must
        // show its empty state.
        server.route("app/requestWallpaperList", call -> java.util.Map.of("list", List.of(), "has_more", false));
        try {
            WallpaperListActivity listPage = Robolectric.buildActivity(WallpaperListActivity.class).setup().get();
            BaseQuickAdapter<?, ?> grid = (BaseQuickAdapter<?, ?>) ((RecyclerView) listPage.findViewById(com.garrilix.walk.R.id.rvWallpaper)).getAdapter();
            SmartRefreshLayout refresh = listPage.findViewById(com.garrilix.walk.R.id.refreshLayout);
            TestBackend.await(grid::hasEmptyView);
            // RefreshState.None means the spinner is no longer refreshing or loading.
            assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.getState());
        } finally {
            // Stops the backend in finally, so it ends even when an assertion fails.
            BackendServer.stop();
        }
    }

    @Test
    public void wallpapersLoadOpenDownloadAndReport() {
        WallpaperListActivity listPage = Robolectric.buildActivity(WallpaperListActivity.class).setup().get();
        RecyclerView grid = listPage.findViewById(com.garrilix.walk.R.id.rvWallpaper);
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 8);
        SmartRefreshLayout refresh = listPage.findViewById(com.garrilix.walk.R.id.refreshLayout);
        refresh.autoLoadMore();
        // The second page adds 6 items: 8 + 6 = 14.
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 14);

        layout(grid);
        // Clicking row 2 starts BaseReplaceFragmentActivity with the detail fragment's class name
        // under "fragment" and its arguments under "args".
        row(grid, 2).performClick();
        Intent detail = shadowOf(listPage).getNextStartedActivity();
        Bundle args = detail.getBundleExtra("args");
        assertEquals(WallpaperDetailFragment.class.getName(), detail.getStringExtra("fragment"));
        assertEquals(2, args.getInt("POSITION"));
        assertEquals(server.baseUrl() + "app/wallpaperReport", args.getString("REPORT_URL"));

        // Android 13 and later never grant the old storage permission; the download needs none.
        AppCompatActivity detailPage = (AppCompatActivity) Robolectric.buildActivity(BaseReplaceFragmentActivity.class, detail).setup().get();
        RecyclerView pages = findRecycler(detailPage.getSupportFragmentManager().getFragments().get(0).requireView());
        // The detail pager shows all 14 items loaded so far, not just the first page.
        TestBackend.await(() -> pages.getAdapter().getItemCount() == 14);
        layout(pages);
        @SuppressWarnings("unchecked")
        List<WallpaperListModel.Result.MyList> items = ((BaseQuickAdapter<WallpaperListModel.Result.MyList, ?>) pages.getAdapter()).getData();

        // The row at position 2 is the item whose file is wp_3.png and whose report id is wp3.
        click(pages, 2, com.garrilix.walk.R.id.llDownload);
        TestBackend.await(() -> "下载成功，请到相册内查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(items.get(2).isDownload());
        assertTrue(new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "wp_3.png").length() > 0);
        // A second download of the same item is refused with the already-downloaded toast.
        click(pages, 2, com.garrilix.walk.R.id.llDownload);
        assertEquals("该图片已下载，请到相册内查看", ShadowToast.getTextOfLatestToast());

        click(pages, 2, com.garrilix.walk.R.id.ivWallpaperDetail);
        // Full screen is set on every item, so both the first (0) and the last (13) item are
        // checked.
        assertTrue(items.get(0).isShowAllScreen() && items.get(13).isShowAllScreen());

        click(pages, 2, com.garrilix.walk.R.id.ivReport);
        Intent report = shadowOf(detailPage).getNextStartedActivity();
        assertEquals(WebReportActivity.class.getName(), report.getComponent().getClassName());
        WebReportActivity reportPage = Robolectric.buildActivity(WebReportActivity.class, report).setup().get();
        assertEquals(server.baseUrl() + "app/wallpaperReport?id=wp3", reportPage.reportUrl());

        // A later visit finds the download kept on the device.
        AppCompatActivity again = (AppCompatActivity) Robolectric.buildActivity(BaseReplaceFragmentActivity.class, detail).setup().get();
        RecyclerView pagesAgain = findRecycler(again.getSupportFragmentManager().getFragments().get(0).requireView());
        TestBackend.await(() -> pagesAgain.getAdapter().getItemCount() == 14);
        layout(pagesAgain);
        assertEquals("已下载", text(row(pagesAgain, 2), com.garrilix.walk.R.id.tvDownload));
    }

    /**
     * Returns null until the tab is a ToolOnlineSoundFragment with a view, so await conditions can
     * poll it before the page exists.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, ?> rows(ToolSoundFragment host, String tag) {
        Fragment tab = host.getChildFragmentManager().findFragmentByTag(tag);
        if (!(tab instanceof ToolOnlineSoundFragment) || tab.getView() == null) {
            return null;
        }
        RecyclerView list = tab.requireView().findViewById(R.id.rvSound);
        return (BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, ?>) list.getAdapter();
    }

    /**
     * Depth-first search in child order: it returns the view itself if it is a RecyclerView, else
     * the first one found below it, or null if there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out tall enough to hold every row, so that each row has a view. */
    private static void layout(RecyclerView list) {
        // Idles first so pending adapter updates are applied before measuring.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An exact 720 by 100000 size leaves room for every row, so RecyclerView binds them all.
        // Without it, rows past the visible area have no holder and row() fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 100000);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row was never bound; the message names the position.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void click(RecyclerView list, int position, int id) {
        layout(list);
        row(list, position).findViewById(id).performClick();
        // Runs work the click posted, such as toasts and adapter changes, before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        // The id must name a TextView in the row, or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
