/*
 * Shows a two-column staggered grid of wallpapers with pull-to-refresh and load-more, driven by
 * WallpaperListViewModel. initView wires the binding, title bar, grid and refresh listeners;
 * createObserver subscribes to the view model's LiveData; initData starts the first fetch and page
 * load. Refresh and load-more both go through loadWallpapers, which arms a timed close of the
 * indicator and then asks the view model for data. Load-state updates come back through
 * onLoadStateChanged into the shared adapter and refresh layout. Tapping an item opens a detail
 * fragment with a snapshot of the adapter's items.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.handleLoadState
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.databinding.FragmentWallpaperListBinding
import com.garrilix.walk.home.activity.WallpaperListActivity
import com.garrilix.walk.home.adapter.WallpaperListAdapter
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel
import unnamed.ListLoadResult
import unnamed.StatusBarUtils
import unnamed.ViewPaddingHelper
import unnamed.click

class WallpaperListFragment :
    BaseDbFragment<WallpaperListViewModel, FragmentWallpaperListBinding>() {
    /**
     * Created on first access; the grid, the load-state handler and the click handler all use this
     * one instance through getWallpaperListAdapter.
     */
    private val wallpaperListAdapter by lazy { WallpaperListAdapter() }
    private var wallpapers: List<String> = ArrayList()

    private fun initTitleBar() {
        mDatabind.titleBar.leftView.click {
            mActivity.finish()
        }
    }

    //适配器
    @JvmName("wallpaperListAdapterOf") private fun getWallpaperListAdapter(): WallpaperListAdapter {
        return wallpaperListAdapter
    }


    inner class ListEventHandler

    /**
     * When the flag is true, flTranslucent gets top padding equal to the status bar height, so
     * content starts below the transparent status bar; with false only the bar styling is applied.
     */
    private fun setupImmersionBar(isUseStatusBarColor: Boolean = true) {

        if (isUseStatusBarColor) {
            ViewPaddingHelper.setTopPadding(
                mDatabind.flTranslucent,
                StatusBarUtils.getStatusBarHeight(activity)
            )
        }

        // The transparent status bar with fitsSystemWindows(false) lets the layout draw under the
        // status bar, which is why the padding above is needed.
        ImmersionBar.with(this)
            .apply {
                transparentStatusBar()
                statusBarDarkFont(true)
                fitsSystemWindows(false)
                navigationBarDarkIcon(true)
                statusBarColor("#ffffff")
                navigationBarColor("#ffffff")
            }
            .init()
    }


    private fun onLoadStateChanged(loadResult: ListLoadResult) {
        // A failed or empty page is handled too, so the spinner stops and the empty or no-more
        // state shows.
        handleLoadState(loadResult, getWallpaperListAdapter(), mDatabind.refreshLayout)
    }


    private fun initRecyclerView() {
        // Two columns laid out vertically, with items of uneven height packed into whichever
        // column is shorter.
        mDatabind.rvWallpaper.init(
            StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL),
            getWallpaperListAdapter(),
            false
        )

        getWallpaperListAdapter().setOnItemClickListener { _, view, position ->
            onWallpaperItemClick(position, view)
        }
    }


    private fun onRefresh(it: RefreshLayout) {
        loadWallpapers(true)
    }

    private fun onWallpaperItemClick(position: Int, view: View) {
        // The adapter's current items are copied into a new ArrayList, so the detail screen gets a
        // snapshot that the clicked position indexes into.
        val list = arrayListOf<WallpaperListModel.Result.MyList>()
        list.addAll(wallpaperListAdapter.data)
        startFragment(
            WallpaperDetailFragment.newInstance(
                position,
                mViewModel.reportUrl.value.toString(),
                list
            )
        )

    }


    private fun updateWallpapers(list: List<String>) {
        wallpapers = list
    }

    private fun loadWallpapers(refresh: Boolean) {
        // SmartRefreshLayout closes the header or footer after 8000 ms, so the indicator cannot
        // stay open if no load state arrives; handleLoadState may close it sooner.
        if (refresh)  mDatabind.refreshLayout.finishRefresh(8000)
        else mDatabind.refreshLayout.finishLoadMore(8000)
       mViewModel.loadData(refresh)
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadWallpapers(false)
    }

    override fun createObserver() {
        super.createObserver()
        // Both observers are tied to the view lifecycle, so updates stop when the view is
        // destroyed.
        mViewModel.wallpapers.observe(viewLifecycleOwner, ::updateWallpapers)
        mViewModel.loadState.observe(viewLifecycleOwner,::onLoadStateChanged)
    }

    override fun initData() {
        mViewModel.fetchData()
        // The first page goes through the same path as a pull-down, so the 8000 ms close is armed
        // for it too.
        loadWallpapers(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The check runs before any binding is set up, so hosting this fragment in a
        // BaseReplaceFragmentActivity fails at once.
        if (mActivity is BaseReplaceFragmentActivity) {
            throw UnsupportedOperationException("can not use BaseReplaceFragmentActivity,please use WallpaperListFragment to jump page")
        }

        mDatabind.viewModel = mViewModel
        mDatabind.eventHandler = ListEventHandler()
        // 只有在WallpaperListActivity中打开时才显示返回按钮
        mDatabind.titleBar.leftView.isVisible = mActivity is WallpaperListActivity
        setupImmersionBar()
        initTitleBar()
        initRecyclerView()
        mDatabind.refreshLayout.setOnRefreshListener(::onRefresh)
        mDatabind.refreshLayout.setOnLoadMoreListener(::onLoadMore)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
