/*
 * Shows wallpapers as a vertically paged, full-screen list that opens at a given position, and
 * lets the user download, toggle full-screen display or report each one. newInstance packs the
 * position, report URL and list into arguments, and initView unpacks them, asks the view model for
 * stored downloaded ids, builds the list and registers the permission launcher. Each time the view
 * model publishes downloaded ids, matching items are flagged and the list reloads at the start
 * position. A download tap stores the item's id, image and index in fields, passes the permission
 * check, and then startDownload reads those fields in its callbacks.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.DownloadListener
import unnamed.ImageDownloader
import unnamed.StatusBarUtils
import unnamed.ViewPaddingHelper

class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {
    /**
     * Set when a download starts and cleared in both listener callbacks. While it is true, further
     * download taps only show a toast.
     */
    private var isDownloading = false
    /**
     * Index of the item shown first. refreshList scrolls back to it on every refresh, not to the
     * page the user is on.
     */
    private var position = 0
    /**
     * Adapter index captured at tap time, so onSuccess marks the tapped item even if the user has
     * scrolled away since.
     */
    private var downloadPosition = 0
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>
    private var reportUrl = ""
    private var wallpaperList = arrayListOf<WallpaperListModel.Result.MyList>()
    private val wallpaperDetailAdapter by lazy { WallpaperDetailAdapter() }
    /**
     * Built in code rather than in the layout, and added to flContainer by initRecyclerView.
     */
    private val rvWallpaper by lazy { RecyclerView(mActivity) }
    private val snapHelper by lazy { PagerSnapHelper() }
    /**
     * This field and wallpaperImg carry the pending download from the click handler to
     * startDownload and its success callback.
     */
    private var wallpaperId = ""
    private var wallpaperImg = ""

    override fun createObserver() {
        super.createObserver()

        // Every emission flags the matching items and reloads the list.
        mViewModel.downloadedIds().observe(viewLifecycleOwner, Observer {
            updateDownloadState(it)
        })

        mViewModel.refreshEvent().observe(viewLifecycleOwner, Observer {
            refreshList()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.setClick(ClickProxy())
        StatusBarUtils.setTransparent(mActivity)
        ViewPaddingHelper.setTopPadding(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(mActivity))
        arguments?.let {
            position = it.getInt("POSITION")
            reportUrl = it.getString("REPORT_URL", "")
            // Unchecked cast of the serialized list that newInstance stored under the same key.
            wallpaperList = it.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }
        // The ids come back through the downloadedIds observer, which flags items and fills the
        // adapter.
        mViewModel.loadDownloadedIds()
        initRecyclerView()
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        // 初始化权限申请启动器
        diyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            onPermissionResult(permissions)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        rvWallpaper.init(
            LinearLayoutManager(context),
            wallpaperDetailAdapter,
            false
        )
        mDatabind.flContainer.addView(rvWallpaper)
        // Makes each fling settle on exactly one item, so the list pages like a pager.
        snapHelper.attachToRecyclerView(rvWallpaper)
        wallpaperDetailAdapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.llDownload -> {
                    if (wallpaperDetailAdapter.data[i].isDownload) {
                        ToastUtils.show("该图片已下载，请到相册内查看")
                    } else {
                        // Without this guard, a second tap would overwrite the pending id, image
                        // and index before the first download reports back.
                        if (isDownloading) {
                            ToastUtils.show("下载中，请稍后")
                            return@setOnItemChildClickListener
                        }
                        wallpaperId = wallpaperDetailAdapter.data[i].id
                        wallpaperImg = wallpaperDetailAdapter.data[i].img
                        downloadPosition = i
                        checkPermissionAndDownload()
                    }
                }
                R.id.ivWallpaperDetail -> {
                    // Example: if the tapped item has isShowAllScreen false, flag becomes true,
                    // and the view model and every item switch to true, so all pages share one
                    // mode.
                    val flag = !wallpaperDetailAdapter.data[i].isShowAllScreen
                    mViewModel.showAllScreen().value = flag
                    wallpaperDetailAdapter.data.forEach {
                        it.isShowAllScreen = flag
                    }
                    wallpaperDetailAdapter.notifyDataSetChanged()
                }
                R.id.ivReport -> {
                    // WebReportActivity receives reportUrl and this id as extras under the keys
                    // "url" and "id".
                    wallpaperId = wallpaperDetailAdapter.data[i].id
                    startActivity(
                        Intent(
                            activity,
                            WebReportActivity::class.java
                        ).apply {
                            putExtras(
                                bundleOf(
                                    "url" to reportUrl,
                                    "id" to wallpaperId
                                )
                            )
                        })
                }
            }
        }
    }

    // 标记已下载过的壁纸
    private fun updateDownloadState(downloadList: MutableList<String>) {
        // Compares every wallpaper with every stored id. For example, 3 wallpapers and 2 ids take
        // 6 comparisons. Flags are only ever set here, never cleared.
        for (i in wallpaperList.indices) {
            for (j in downloadList.indices) {
                if (wallpaperList[i].id == downloadList[j]) {
                    wallpaperList[i].isDownload = true
                }
            }
        }
        refreshList()
    }

    private fun refreshList() {
        wallpaperDetailAdapter.setList(wallpaperList)
        // Runs on every refresh, so a reload moves the view back to the entry page.
        rvWallpaper.scrollToPosition(position)
    }

    private fun checkPermissionAndDownload() {
        // Below Android 13, only READ_EXTERNAL_STORAGE is checked before downloading.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onPermissionResult, which reads the download fields set before
            // this call.
            diyPermissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        } else {
            startDownload()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        ToastUtils.show("开始下载")
        isDownloading = true
        // A new downloader is made for each download. Its callbacks read the shared fields rather
        // than local copies.
        ImageDownloader(mActivity).apply {
            setUrl(wallpaperImg)
            start(object : DownloadListener {
                override fun onSuccess() {
                    mViewModel.saveDownloadedId(wallpaperId)
                    // Uses the index captured at tap time rather than searching the list by id.
                    wallpaperDetailAdapter.data[downloadPosition].isDownload = true
                    wallpaperDetailAdapter.notifyDataSetChanged()
                    isDownloading = false
                    ToastUtils.show("下载成功，请到相册内查看")
                }

                override fun onError() {
                    isDownloading = false
                    ToastUtils.show("下载失败")
                }
            })
        }
    }

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // Example: {READ_EXTERNAL_STORAGE=true} gives 1 granted out of 1, so the download starts.
        // Any denial shows a long toast instead. An empty map gives 0 of 0 and also starts the
        // download.
        val grantedList = permissions.filter { it.value }.map { it.key }
        if (grantedList.size == permissions.size) {
            startDownload()
        } else {
            ToastUtils.showLong("下载图片需要读取多媒体文件才能正常使用！")
        }
    }

    inner class ClickProxy

    companion object {
        /**
         * The keys must match those read in initView. The list is passed as an ArrayList so it can
         * go into the bundle as a Serializable.
         */
        fun newInstance(position: Int, reportUrl: String, wallpaperList: ArrayList<WallpaperListModel.Result.MyList>): WallpaperDetailFragment {
            val fragment = WallpaperDetailFragment()
            fragment.arguments = bundleOf(
                "POSITION" to position,
                "REPORT_URL" to reportUrl,
                "WALLPAPER_LIST" to wallpaperList
            )

            return fragment
        }
    }
}
