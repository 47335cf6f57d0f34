/*
 * Shows a full-screen task list dialog on the home screen, fills it from HomeFloatViewModel and
 * routes each row tap by the item's status and ruleId. initView sets up the window, list, banner
 * ad and close button; initData and onResume reload the list, which reaches the adapter through
 * itemListLiveData. Tapping a withdrawable row converts its data into a WithdrawInfoBean and
 * starts a withdrawal; the view model's result then reloads the list, closes the dialog and shows
 * a success popup. Other rows open screens, post HomeViewPageEvent values, or offer an energy
 * popup.
 */
package com.garrilix.walk.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.withdraw.dialog.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.HomeFloatItemBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.DialogUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.adapter.HomeFloatItemAdapter
import com.garrilix.walk.databinding.DialogHomeFloatBinding
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.viewmodel.HomeFloatViewModel
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfigHolder
import unnamed.EventTracker
import unnamed.HttpRequestManager
import unnamed.JsonUtils
import unnamed.RequestCallback
import unnamed.SingleClick
import unnamed.SizeUtils
import unnamed.StatusBarUtils

class HomeFloatDialogFragment : BaseWithdrawDialogFragment<HomeFloatViewModel, DialogHomeFloatBinding>() {

    /**
     * Built on the first energy prompt and kept, so later prompts reuse the same view and
     * callback.
     */
    private var popupView: BasePopupView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Index of the last tapped row; set before any branch runs, it is read later by
     * handleItemClick and the energy popup callback.
     */
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    companion object {
        /**
         * Holds the most recently created fragment, replaced on each newInstance call.
         */
        private var instance: HomeFloatDialogFragment? = null
        private var TAG = "WithdrawFragment"
        /**
         * Creating through here is what lets showDialog find an instance; showDialog shows nothing
         * until this has run once.
         */
        fun newInstance(): HomeFloatDialogFragment {
            instance = HomeFloatDialogFragment()
            return instance!!
        }
    }
    /**
     * Shows the stored instance, not necessarily the receiver; a null manager returns without
     * showing.
     */
    fun showDialog(manager: FragmentManager?) {
        Log.e("666666","show-manager:$manager")
        manager?:return
        instance?.show(manager, TAG)
    }
    /**
     * Task mode is switched on before the request so the view model treats this as a task
     * withdrawal; the outcome comes back through withdrawResultLiveData.
     */
    private fun startWithdraw(withdrawInfoBean: WithdrawInfoBean) {
        mViewModel.setTaskWithdrawMode(true)
        mViewModel.withDrawInActivity(
            requireActivity(),
            withdrawInfoBean,
            0
        )
    }

    override fun onPayloadReceived(payload: Any?) {
        super.onPayloadReceived(payload)
    }
    /**
     * Created on first access, which happens in initRecyclerView.
     */
    val adapter : HomeFloatItemAdapter  by lazy { HomeFloatItemAdapter() }

    /**
     * Each observer uses this fragment as lifecycle owner, so updates stop once it is destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.itemListLiveData.observe(this ) { list ->
            onListChanged(list)
        }
        mViewModel.loadingLiveData.observe(this ) { showLoading ->
            onLoadingChanged(showLoading)
        }
        mViewModel.withdrawResultLiveData.observe(this) { withdrawResult ->
            onWithdrawSuccess(withdrawResult)
        }
    }
    override fun initData() {
        super.initData()
        mViewModel.loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Tracked every time the view is created, including after a re-show.
        EventTracker.getInstance().track(AppContext.instance, "taskpop_view")
        val context = requireActivity()
        mViewModel.initWithActivity(context)
        // The status bar is made transparent, so the full-screen window below draws under it.
        StatusBarUtils.setTransparent(activity)
        dialog?.apply {
            val lp = window!!.attributes
            // 0.7 dims the screen behind the dialog to 70%. The width and height are set to
            // MATCH_PARENT so the dialog fills the screen.
            lp.dimAmount = 0.7f//设置对话框背景的透明度

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = lp
            //会有个黑影
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Runs before the banner ad and click setup; the close button only needs the binding.
        initRecyclerView()
        showBannerAd(mDatabind.adContainer, BottomADParam(true, "首页悬浮任务弹窗", ""))
        mDatabind.btnClose.setOnClickListener @SingleClick {
            //关闭弹窗
            closeDialog()
        }

    }

    /**
     * 提现成功回调
     */
    private fun onWithdrawSuccess(success: WithdrawResult) {
        //刷新页面信息
        mViewModel.loadData()
        //关闭弹窗
        closeDialog()
        showWithdrawSuccess(success)

    }

    private fun onLoadingChanged(showLoading: Boolean?) {
        mViewModel.dismissLoading()
    }

    /**
     * Only taps on item_action_tv inside a row are delivered; taps elsewhere on the row do
     * nothing.
     */
    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(this.context)
        mDatabind.recyclerView.layoutManager = layoutManager
        mDatabind.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.item_action_tv)
        adapter.setOnItemChildClickListener @SingleClick { adapter, view, position ->
            setPosition(position)
            // Reads from the view model's current list rather than the adapter; a null list gives
            // a null item, which matches no branch below.
            val item = mViewModel.itemListLiveData.value?.get(position)
            if (item?.status == 1) {
                if (item.tixian != null) {
                    // Serialising tixian to JSON and back copies its fields into a
                    // WithdrawInfoBean; if parsing yields null nothing happens, and task_id is
                    // filled from ruleId before the request.
                    val withdrawInfoBean =
                        JsonUtils.fromJson(JsonUtils.toJson(item.tixian), WithdrawInfoBean::class.java)
                    withdrawInfoBean?.let {
                        withdrawInfoBean.task_id = item.ruleId.toString()
                        startWithdraw(withdrawInfoBean)
                    }
                }
            } else {
                // Rows whose status is not 1 are routed by ruleId; values other than 1, 3, 4, 5
                // and 6 are ignored.
                when (item?.ruleId) {
                        5 -> mViewModel.openTaskPage(requireActivity())
                        1 -> {
                            handleItemClick()
                        }
                        6 -> {
                            // Opens InnerSplashActivityNew with EXTRA_TYPE 2; the dialog stays
                            // open.
                            val intent = Intent(adapter.context, InnerSplashActivityNew::class.java)
                            intent.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 2)
                            startActivity(intent)
                        }
                        3 -> {
                            EventBus.getDefault()
                            // The dialog is closed before the HOME_RED event is posted.
                            closeDialog()
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_RED))
                        }
                        4 -> {
                            val config = AppConfigHolder.config
                            val tabs = config?.tab_list
                            // Stays -1 unless a tab with id 21 exists; the first match stops the
                            // search.
                            var index = -1
                            if (!tabs.isNullOrEmpty()) {
                                for(i in tabs.indices){
                                    if(tabs[i].id == 21){
                                        index = i
                                        break
                                    }
                                }
                            }
                            // With such a tab, the home pager is asked to switch pages; without
                            // it, RedEnvelopesActivity is opened instead. The dialog closes either
                            // way.
                            if(index != -1){
                                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE))
                            }else{
                                val intent =
                                    Intent(adapter.context,
                                        RedEnvelopesActivity::class.java)
                                activity?.startActivity(intent)
                            }
                            closeDialog()
                        }
                    }
            }
        }
    }
    private fun showWithdrawSuccess(result: WithdrawResult) {
        // Width is capped at the screen width minus SizeUtils.dp(40).
        val popupView = DialogUtils.getPopupBuilder(this.requireActivity())
            .maxWidth(DensityUtil.getScreenWidth(requireActivity()) -SizeUtils.dp(40)).asCustom(
                TaskWithdrawSuccessDialog(requireActivity(), result)
            )
        popupView.show()
    }

    /**
     * Works on the adapter item at position, so it must run after a tap has set that index.
     */
    private fun handleItemClick() {
        val item = adapter.data[position]
        // Status 1 means the user has not registered, so only a toast is shown.
        if(item.bmCgStatus==1){
            ToastUtils.show("请先报名闯关")
            return
        }
        // Status 2 opens AnswerQYActivity; any other status that passes this check opens
        // AnswerIdiomNewFragment inside BaseReplaceFragmentActivity.
        if(item.bmCgStatus==2|| item.lives?:0 > 0 || isStateInvalid()){
            if(item.bmCgStatus!=2){
                BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), getActivity())
            }else{
                activity?.startActivity(Intent(activity, AnswerQYActivity::class.java))
            }
            return
        }
        if(item.videoDayNum?:0 <= 0){
            ToastUtils.show("可领取的体力值已领取完毕！")
            return
        }
        // Reached only when the answer screen was not opened and daily video energy remains.
        showEnergyOverDialog()
    }

    private fun showEnergyOverDialog() {
        val item = adapter.data[position]
        // The popup is built once and reused. Its callback updates the item at the current position.
        if (popupView == null) {
            // Evaluated once with the item tapped when the popup is first built; later prompts
            // keep this flag even for other items.
            val isAdmin = item.freePowerNum?:0 <= 0 || !TextUtils.equals(item.freePowerNumAdmin,"1")
            popupView = DialogUtils.getPopupBuilder(this.requireActivity())
                .maxWidth(DensityUtil.getScreenWidth(requireActivity()) -SizeUtils.dp(40)).asCustom(EnergyOverDialog(requireActivity(), isAdmin) {
                    HttpRequestManager().requestTakeLives(
                        RequestCallback<LiveBean>(onSuccess = { response ->
                            if (!isStateInvalid()) {
                                // The new lives value is written into the item, then
                                // handleItemClick runs again so the updated count decides where
                                // the user goes next.
                                adapter.data[position].lives = response?.lives
                                popupView?.dismiss()
                                ToastUtils.show("免费领能量成功！")
                                handleItemClick()
                            }
                        }, onFailed = {
                            if (!isStateInvalid()) {
                                ToastUtils.show("领取失败，请重试")
                            }
                        }))
                })
        }
        popupView?.show()
    }

    private fun onListChanged(list: List<HomeFloatItemBean>) {

        // An empty list is ignored, so the rows already shown stay in place; a non-empty list
        // replaces them.
        list.takeIf {
            it.isNotEmpty()
        }?.run {
            adapter.data.clear()
            adapter.setList(this)
        }

    }

    override fun layoutId():Int{
        return R.layout.dialog_home_float;
    }

    override fun isCancelableOnTouchOutside() = true

    fun showBannerAd(layout: FrameLayout?, param: BottomADParam) {
        // Ad-free users get the container hidden and no presenter is created.
        if (AppContext.instance.isAdFree()) {
            layout?.gone()
            return
        }
        val presenter = ExpressAdPresenter.getInstance(activity)
        // Config must be set before show, since the shared presenter carries settings from
        // whichever screen last used it.
        presenter.setConfig(param.isDialog, param.module_type, param.did)
        presenter.show(activity, layout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The view model is cleared when the fragment detaches, after the view is already gone.
        mViewModel.clear()
    }



    override fun onResume() {
        super.onResume()
        if(mViewModel!=null)
        // Reloads whenever the dialog resumes, such as after returning from a screen opened by a
        // row tap.
        mViewModel.loadData()
    }
}
