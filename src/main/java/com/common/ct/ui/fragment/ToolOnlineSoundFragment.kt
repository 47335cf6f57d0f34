/*
 * Shows one category of online charging sounds in a pull-to-refresh, load-more list, and lets the
 * user preview each sound and save it as the plug-in, unplug or full-charge alert. Play-button
 * clicks drive the shared SoundPlayer, and playingPosition records which row is sounding. That
 * row's icon is reset when playback ends, another category starts, a ResetMusicEvent arrives or
 * the list reloads. Categories coordinate through the activity-scoped share view model: the
 * fragment that starts playback writes its tapType there, and other instances clear their
 * highlight when they see a different value.
 */
package com.common.ct.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.ct.R
import com.common.ct.bean.ResetMusicEvent
import com.common.ct.databinding.ToolFragmentOnlineSoundBinding
import com.common.ct.ui.adapter.ToolNewMusicAdapter
import com.common.ct.viewmodel.ToolOnlineSoundViewModel
import com.common.ct.viewmodel.ToolSoundShareViewModel
import com.google.android.exoplayer2.Player
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.handleResult
import com.scwang.smart.refresh.header.MaterialHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DimenUtils
import unnamed.PreferenceStore
import unnamed.SoundPlayer

/**
 * 充电声音
 */
class ToolOnlineSoundFragment: BaseDbFragment<ToolOnlineSoundViewModel, ToolFragmentOnlineSoundBinding>() {

    companion object {
        /**
         * The arguments are read back in initView: tapType picks the preference keys and is the
         * value broadcast through shareText, and id is passed to the list request.
         */
        fun newInstance(tapType: String,id: String): ToolOnlineSoundFragment {
            val args = Bundle()
            args.putString("tapType", tapType)
            args.putString("id", id)
            val fragment = ToolOnlineSoundFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Index into soundAdapter.data of the row this fragment last started, or -1 for none; it must
     * be cleared before the list is replaced or it would point into the new data.
     */
    private var playingPosition:Int = -1
    /**
     * Obtained from the activity in initView, so every fragment of that activity reads and writes
     * the same shareText.
     */
    private lateinit var shareViewModel: ToolSoundShareViewModel

    private val player by lazy {
        SoundPlayer.getInstance()
    }

    /** This view's listener on the shared player, removed with the view. */
    private var playbackListener: Player.Listener? = null

    private val soundAdapter by lazy {
        ToolNewMusicAdapter()
    }

    private var tapType = ""
    private var soundId = ""

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView(){
        mDatabind.rvSound.init(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        mDatabind.rvSound.addItemDecoration(LinearSpacingItemDecoration(DimenUtils.dp(12f)))

        // 监听设置与播放按钮点击事件
        soundAdapter.setOnItemChildClickListener{ _,view,position ->
            if (view.id == R.id.ivSetSound){
                saveChargingSound(soundAdapter.data[position].audiourl,soundAdapter.data[position].title)
                ToastUtils.show("提示音设置成功！")
            }else if (view.id == R.id.ivPlay){
                val item = soundAdapter.data[position];
                // Tapping the same row toggles it: stop if sounding, otherwise reload the source
                // and play. For example, with playingPosition 2, tapping row 2 while it plays
                // stops it, while tapping row 5 takes the else branch.
                if (playingPosition == position) {
                    if (player.isPlaying) {
                        player.stop()
                        soundAdapter.data[position].isPlay = false
                    } else {
                        // Writing tapType makes fragments of other categories drop their
                        // highlight; this fragment's own observer ignores the equal value.
                        shareViewModel.shareText.value = tapType
                        player.setSource(item.audiourl)
                        player.play()
                        soundAdapter.data[position].isPlay = true
                    }
                    soundAdapter.notifyItemChanged(position)
                } else {
                    shareViewModel.shareText.value = tapType
                    player.setSource(item.audiourl)
                    player.play()
                    soundAdapter.data[position].isPlay = true
                    // setPlayingItem clears every other row's flag, so the previously playing row
                    // reverts without being tracked separately.
                    setPlayingItem(position)
                }
                playingPosition = position
            }
        }
    }

    /**
     * 设置充电声音
     */
    private fun saveChargingSound(audioUrl:String,title:String){
        // Only tapType "1", "2" and "3" map to preference keys; any other value stores nothing.
        when(tapType){
            "1" ->{
                // 充电提示音audiourl
                PreferenceStore.putString("BATTERY_CHARGING_CONNECT_VOICE",audioUrl)
                PreferenceStore.putString("BATTERY_CHARGING_CONNECT_NAME",title)
            }
            "2" ->{
                // 拔电提示音audiourl
                PreferenceStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE",audioUrl)
                PreferenceStore.putString("BATTERY_CHARGING_DISCONNECT_NAME",title)
            }
            "3" ->{
                // 充满提示音audiourl
                PreferenceStore.putString("BATTERY_CHARGING_FULL_VOICE",audioUrl)
                PreferenceStore.putString("BATTERY_CHARGING_FULL_NAME",title)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetPlayingItem(){
        // Unlike onResetMusicEvent, this also stops the player, but only when this fragment has a
        // row marked as playing.
        if (playingPosition != -1) {
            player.stop()
            soundAdapter.data[playingPosition].isPlay = false
            soundAdapter.notifyDataSetChanged()
            playingPosition = -1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayingItem(position: Int) {
        val soundList = soundAdapter.data

        for (i in soundList.indices) {
            soundList[i].isPlay = false
        }

        // getOrNull makes an out-of-range position leave every row cleared instead of throwing.
        soundList.getOrNull(position)?.isPlay = true
        soundAdapter.notifyDataSetChanged()
    }

    /**
     * 请求服务器数据
     */
    private fun loadData(isRefresh:Boolean){
        if (isRefresh){
            // Asks the SmartRefreshLayout to end the refresh after 8000 ms, marked unsuccessful.
            // The playing row is reset because a refresh replaces the list and would leave
            // playingPosition stale.
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            resetPlayingItem()
        }else{
            mDatabind.refreshLayout.finishLoadMore(8000,false,false)
        }
        mViewModel.getSoundTypeList(isRefresh,soundId,"12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.soundTypeLiveData.observe(viewLifecycleOwner) { resultState ->
            if (isActivityInvalid()) return@observe
            handleResult(
                resultState, soundAdapter, mDatabind.refreshLayout
            )
        }
        // 添加一个监听器，监听播放状态的变化
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // playingPosition is kept after completion, so tapping the same row again takes
                // the toggle path, finds the player idle and replays from the source.
                if (playbackState == Player.STATE_ENDED && playingPosition != -1) {
                    // 音频播放完成，重置为播放按钮icon图标
                    soundAdapter.data[playingPosition].isPlay = false
                    soundAdapter.notifyItemChanged(playingPosition)
                }
            }
        }.also { playbackListener = it })
        // 音频播放列表点击监听
        shareViewModel.shareText.observe(viewLifecycleOwner){
            // LiveData delivers its current value on each new observation, so a recreated view
            // also clears its highlight if another category played in the meantime.
            if (it != tapType){
                if (playingPosition != -1) {
                    // 其他分类开始播放，重置为播放按钮icon图标
                    soundAdapter.data[playingPosition].isPlay = false
                    soundAdapter.notifyDataSetChanged()
                    playingPosition = -1
                }
            }
        }
    }

    override fun initData() {
        loadData(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // shareViewModel is lateinit and must be assigned before any click handler or shareText
        // observer uses it.
        shareViewModel = ViewModelProvider(mActivity)[ToolSoundShareViewModel::class.java]
        // EventBus throws when the same subscriber registers twice, so registration is guarded;
        // the matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            tapType = it.getString("tapType","")
            soundId = it.getString("id","")
        }
        setupRecyclerView()
        mDatabind.refreshLayout.apply {
            setOnRefreshListener {
                loadData(true)
            }
            setOnLoadMoreListener {
                loadData(false)
            }
            with(MaterialHeader(context)) {
                setShowBezierWave(true)
                setScrollableWhenRefreshing(true)
                setPrimaryColors(Color.TRANSPARENT)
                this@apply.setRefreshHeader(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The shared player outlives this view, so playback must not continue after it is gone,
        // nor may its listener stay on the player.
        player.stop()
        playbackListener?.let { player.removeListener(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onResetMusicEvent(resetMusicEvent: ResetMusicEvent) {
        if (playingPosition != -1) {
            // 重置为播放按钮icon图标
            soundAdapter.data[playingPosition].isPlay = false
            soundAdapter.notifyItemChanged(playingPosition)
            playingPosition = -1
        }
    }

    override fun onResume() {
        super.onResume()
        // An empty adapter triggers a fresh load on every resume.
        if (soundAdapter.data.isEmpty()){
            loadData(true)
        }
        // If playback stopped while the fragment was paused, this replaces the stale pause icon;
        // resetPlayingItem does nothing when no row is marked.
        if (!player.isPlaying) {
            resetPlayingItem()
        }
    }
}
