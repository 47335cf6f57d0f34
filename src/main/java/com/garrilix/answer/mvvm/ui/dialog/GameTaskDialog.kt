/*
 * A bottom popup that lists tasks in two tabs (type 1 and 2) and lets the user start or claim each
 * one. Task lists come from the view model: taskLiveData delivers a list, handleTaskListState
 * shows it and caches it in taskMap under the current tab's type, and switching tabs replays that
 * cache before fetching again. Tapping a task's button either closes the dialog and calls one of
 * the navigation callbacks, or asks the view model to claim the reward. The claim result arrives
 * through rewardLiveData, which marks the task claimed in the cache and in the adapter.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.network.RetryableView
import com.garrilix.common.network.Status
import com.garrilix.common.network.TaskInfo
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DpUtils
import unnamed.EventTracker

/**
 * 任务弹窗
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) :
    BottomPopupView(mContext), RetryableView {

    /**
     * Stays null until onCreate binds popupImplView, so every use goes through a safe call.
     */
    private var binding: DialogGameTaskBinding? = null

    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }

    /**
     * Set in onShow when the other tab's cached list still has status-0 tasks; switchToTab clears
     * both flags and fetches fresh data instead of replaying the cache.
     */
    private var pendingTab1Refresh = false
    private var pendingTab2Refresh = false
    /**
     * The item being claimed and its adapter index; onTakeRewardResult patches exactly this slot
     * when the result arrives.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null

    private var selectedPosition = -1

    inner class TabClickHandler {
        fun onFirstTabClick() = switchToTab(1)
        fun onSecondTabClick() = switchToTab(2)
    }


    /**
     * Starts true; onShow clears it and reloads, and it is set again after sign-in navigation or
     * when an unfinished task is on screen.
     */
    private var needsDataReload = true

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DpUtils.dp(8),
                    0,
                    false
                )
            )
            adapter = gameTaskAdapter
        }

        gameTaskAdapter.apply {
            addChildClickViewIds(R.id.stv_btn)
            setOnItemChildClickListener { _, view, position ->

                //快速点击检查
                if (!ClickUtils.canClick()) {
                    return@setOnItemChildClickListener
                }

                val item = getItem(position)
                when (item) {
                    else -> {
                        if (view.id != R.id.stv_btn) return@setOnItemChildClickListener
                        // Status 0 leads to the task's page, status 1 claims its reward, and any
                        // other status does nothing.
                        when (item.status) {
                            0 -> {
                                // Types 2, 4 and 7 go to answering, 1 to sign-in and 8 to
                                // withdrawal; other types leave the dialog open. Sign-in also sets
                                // needsDataReload so the list is fetched again on the next show.
                                when (item.type) {
                                    2,
                                    4,
                                    7 -> {
                                        dismiss()
                                        goAnswerListener.invoke()

                                    }

                                    1 -> {
                                        dismiss()
                                        needsDataReload = true
                                        goSignInListener.invoke()

                                    }

                                    8 -> {
                                        dismiss()
                                        goAnswerWithdraw.invoke()

                                    }
                                }
                            }

                            // Index and item are stored before the request because the result is
                            // handled asynchronously in onTakeRewardResult.
                            1 -> {
                                selectedTask = getItem(position)
                                selectedPosition = position
                                EventTracker.getInstance().track(AppContext.pageSource, "cgtasklist_dlqbutton_click")
                                mVm.takeReward(selectedTask?.id.toString())
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    //设置类型
    private fun switchToTab(type: Int) {
        // Tapping the tab that is already selected does nothing.
        if (binding?.type == type) return

        binding?.type = type
        mVm.taskType = type.toString()

        // A pending refresh wins over the cache, so a tab that had unfinished tasks is fetched
        // again rather than shown stale.
        when {
            type == 1 && pendingTab1Refresh -> {
                pendingTab1Refresh = false
                pendingTab2Refresh = false
                getData()
            }

            type == 2 && pendingTab2Refresh -> {
                pendingTab1Refresh = false
                pendingTab2Refresh = false
                getData()
            }

            else -> {
                // A non-empty cache is pushed back through taskLiveData as a success, so it is
                // drawn by the same handleTaskListState path. A missing or empty cache hides the
                // list and triggers a fetch.
                val cacheList = mVm.taskMap()[type]
                if (cacheList.isNullOrEmpty()) {
                    binding?.recyclerView?.gone()
                    getData()
                } else {
                    mVm.taskLiveData().value =
                        TaskInfo.success(GameTaskBean.Result(taskList = cacheList))
                }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_game_task

    /**
     * Reloads the currently selected tab.
     */
    override fun retry() = getData()

    override fun onShow() {
        super.onShow()

        //有状态为0的任务时需要重新加载
        if (gameTaskAdapter.data.any { it.status == 0 }) {
            needsDataReload = true
        }

        if (needsDataReload) {
            needsDataReload = false
            getData()
        }

        //另一类型有状态为0的任务时，切换过去需要刷新
        val otherType = if (binding?.type == 1) 2 else 1
        if (!mVm.taskMap().isEmpty()) {
            val taskList = mVm.taskMap()[otherType]?.filter { it.status == 0 }
            if (!taskList.isNullOrEmpty()) {
                if (otherType == 1) pendingTab1Refresh = true else pendingTab2Refresh = true
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            handler = this@GameTaskDialog
            type = 1
            viewModel = this@GameTaskDialog.mVm
            tabClick = TabClickHandler()

            // The spinner is forced off after 4000 ms even if no response comes;
            // handleTaskListState also turns it off when data arrives.
            refreshLayout.setOnRefreshListener {
                getData()
                root.postDelayed({
                    stopRefreshing(this)
                }, 4000)
            }
        }

        setupRecyclerView()
        observeViewModel()
        getData()
    }

    private fun getData() {
        // Requests the list for the current tab's type, passed as a string.
        mVm.loadTaskList(binding?.type.toString())
    }

    /**
     * The dialog is the lifecycle owner, so both observers are bound to its lifecycle.
     */
    private fun observeViewModel() {
        //任务列表
        mVm.taskLiveData().observe(this) { taskInfo ->
            handleTaskListState(this, taskInfo)
        }

        //任务领取
        mVm.rewardLiveData().observe(this) { data ->
            onTakeRewardResult(this, data)
        }
    }

    companion object {

        private fun stopRefreshing(binding: DialogGameTaskBinding) {
            binding.refreshLayout.apply {
                setRefreshing(false)
            }
        }

        private fun onTakeRewardResult(dialog: GameTaskDialog, data: GameTaskResultBean.Result?) {
            // A null value, including the one set below after handling, is ignored, so a cleared
            // result is not processed twice.
            data?.let {
                //更新当前正在操作的任务状态
                dialog.selectedTask?.status = 2

                val dataMap = dialog.mVm.taskMap()
                // The cached list for the current tab is updated at the same index, so a later tab
                // switch replays the claimed state.
                dataMap[dialog.binding?.type]?.get(dialog.selectedPosition)?.status = 2

                // 更新 adapter
                dialog.gameTaskAdapter.setData(
                    dialog.selectedPosition,
                    dialog.selectedTask!!
                )

                //清除回调状态
                dialog.mVm.rewardLiveData().value = null

                // 显示奖励提示
                ToastUtils.show("恭喜您领了${it.red}元")
                // Status-1 tasks can still be claimed. If one of two claimable tasks was just
                // claimed, one remains, so the dialog stays open and the callback gets false. If
                // none remain, it closes and the callback gets true.
                val completedTasks = dialog.gameTaskAdapter.data.filter { it.status == 1 }

                if (completedTasks.isNotEmpty()) {
                    dialog.takeSuccessListener.invoke(false)
                } else {
                    dialog.dismiss()
                    dialog.takeSuccessListener.invoke(true)
                }
            }
        }

        private fun handleTaskListState(dialog: GameTaskDialog, taskInfo: TaskInfo<*>) {
            dialog.binding?.apply {
                // The spinner is stopped for every state, not only on success.
                refreshLayout.setRefreshing(false)
                setTaskInfo(taskInfo)
            }
            when (taskInfo.status) {
                Status.SUCCESS -> {
                    dialog.binding?.recyclerView?.visible()
                    val result = taskInfo.data as GameTaskBean.Result?
                    val taskList = result?.taskList
                    dialog.mVm.taskMap().apply {
                        // The list is cached under the current tab's type, even when it is null.
                        put(dialog.binding?.type, taskList)
                    }

                    val data = (taskInfo.data as GameTaskBean.Result?)?.taskList
                    dialog.gameTaskAdapter.setList(data)
                }

                // On an empty response a non-empty cached list for this tab is shown instead;
                // otherwise the list is left as it was.
                Status.EMPTY -> {
                    val cacheList = dialog.mVm.taskMap()[dialog.binding?.type]
                    if (!cacheList.isNullOrEmpty()) {
                        dialog.gameTaskAdapter.setList(cacheList)
                        dialog.binding?.recyclerView?.visible()
                    }
                }

                else -> {
                }
            }
        }


    }

}
