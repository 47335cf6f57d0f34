/*
 * Runs a nine-cell lottery screen whose display follows LiveData from ZfbNineLotteryViewModel,
 * with all observers registered in createObserver. The start button either calls startLottery when
 * the lottery is unpaid or reloads lottery info once paid. A payInfo emission launches
 * AliPayHelper with this fragment as PayResultListener, so payment outcomes return to the onPay*
 * callbacks. A result emission locks the button until bindLotteryBean re-enables it. When
 * withdrawEnabledLiveData emits true, startWithdraw runs, and a withdrawal success sets
 * withdrawSuccess, which changes how exiting through the activity's exitLiveData behaves.
 */
package com.ralrolio.common_business.ninelottery_zfb.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryZfbBinding
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryCloseDialog
import com.ralrolio.common_business.ninelottery_zfb.dialog.NineLotteryWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery_zfb.viewmodel.ZfbNineLotteryViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.ActivityStack
import com.garrilix.common.bean.ZfbLotteryData
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import unnamed.AliPayHelper
import unnamed.EventTracker
import unnamed.JsonUtils
import unnamed.LotteryAdapter
import unnamed.PayResultListener
import unnamed.PreferenceStore
import unnamed.SingleClick
import unnamed.StatusBarUtils
import unnamed.ViewPaddingHelper
import unnamed.clickNoRepeatWithToast
import com.garrilix.common.utils.ClickUtils

/*
 *Description: 九宫格抽奖
 */
class ZfbNineLotteryFragment : WithdrawBaseFragment<ZfbNineLotteryViewModel, FragmentNineLotteryZfbBinding>(), PayResultListener {

    /**
     * Null until the first lotteryLiveData emission and replaced on every later one, so an
     * adapterChangedLiveData refresh before then does nothing.
     */
    private var adapter: LotteryAdapter? = null
    /**
     * Mirrors the stored "KEY_AUTO_LOTTERY" flag, which defaults to true. Other code can read it,
     * but only this class sets it.
     */
    var isAutoLottery = false
        private set
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set once a withdrawal succeeds; from then on, exiting finishes the activity directly instead
     * of showing the close dialog.
     */
    private var withdrawSuccess = false

    /**
     * Used after a payment succeeds and when start is tapped in the paid state.
     */
    private fun getLotteryInfo() {
        mViewModel.loadLotteryInfo()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.run {
            // A full refresh: it rebinds texts and rebuilds the grid adapter. The !! on list
            // requires the bean to carry a non-null list.
            lotteryLiveData.observe(this@ZfbNineLotteryFragment) { lotteryBean ->
                bindLotteryBean(lotteryBean)
                initAdapter(lotteryBean.list!!)
                // The marquee row is hidden when czList is null or empty and fed its items
                // otherwise.
                mDatabind.marqueeLl.visibility = if (lotteryBean.czList.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!lotteryBean.czList.isNullOrEmpty()) {
                    mDatabind.marqueeTv.setData(lotteryBean.czList)
                }
            }
            // Disables start and shows the in-progress text; the button is enabled again only by
            // bindLotteryBean.
            resultLiveData.observe(this@ZfbNineLotteryFragment) {
                mDatabind.startIv.isEnabled = false
                mDatabind.addTimesTv.text = "抽奖中…"
                mDatabind.titleTv.visibility = View.GONE
            }
            // Only true acts; false or null is ignored. It passes the withdraw rule from the
            // latest result, or null if no result exists yet, with showLoading 1.
            withdrawEnabledLiveData.observe(this@ZfbNineLotteryFragment) {
                if (it == true) {
                    mDatabind.startIv.visibility = View.VISIBLE
                    startWithdraw(resultLiveData.value?.tixian_gui_ze, 1)
                }
            }
            // Unlike lotteryLiveData, this only rebinds texts and leaves the grid adapter in
            // place.
            lotteryBeanLiveData.observe(this@ZfbNineLotteryFragment) {
                bindLotteryBean(it)
            }
            adapterChangedLiveData.observe(this@ZfbNineLotteryFragment) {
                adapter?.notifyDataSetChanged()
            }

            autoLotteryLiveData.observe(this@ZfbNineLotteryFragment) {
                if (it == true) {
                    startAutoLottery()
                }
            }
        }
        (activity as BaseReplaceFragmentActivity).exitLiveData.observe(this) {
            if ((activity as BaseReplaceFragmentActivity).canExit()) {
                if (!withdrawSuccess)
                    showCloseDialog()
                else {
                    (activity as BaseReplaceFragmentActivity).setNavVisible(false)
                    activity?.finish()
                }
            } else {
                ActivityStack.getInstance().backToHome(activity)
            }
        }

        // If the withdraw info or its money is null, the Kotlin toString on null passes the text
        // "null" to the dialog.
        mViewModel.withdrawSuccessLiveData.observe(this) {
            withdrawSuccess = true
            val info = mViewModel.getWithdrawInfo()
            showWithdrawSuccessDialog(info?.money.toString())
        }
        mViewModel.dailyTaskLiveData.observe(this) { result ->
            if (mActivity.isDestroyed)
                return@observe
            result?.let {
                val task = it.xjdrwtx
                // The toast appears only for a finished but unclaimed task; for example, 3/3 with
                // is_tx false shows it, while 0/0 is excluded by the finish_num > 0 check.
                if (task != null && task.finish_num > 0 && task.finish_num == task.need_num && !task.is_tx) {
                    // Delayed 500 ms on the root view, so it runs only while that view is
                    // attached.
                    mDatabind.root.postDelayed(
                        {
                            ToastUtils.show("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
                        }, 500
                    )
                }
            }

        }

        mViewModel.payInfoLiveData.observe(this) {
            AliPayHelper(activity, this).pay(it.payInfo)
        }

    }

    /**
     * When pay_status is 0 (unpaid), the title shows and the button text is zf_text; any other
     * status hides the title and shows the start text. It always re-enables the start button.
     */
    private fun bindLotteryBean(lotteryBean: ZfbNineLotteryBean) {
        mDatabind.titleTv.text = lotteryBean.btn_jb_text
        // The rule text is parsed as HTML so that its markup renders.
        mDatabind.circleRuleTv.text = Html.fromHtml(lotteryBean.guize_text)
        mDatabind.startIv.isEnabled=true
        mDatabind.titleTv.visibility = if (lotteryBean.pay_status == 0) View.VISIBLE else View.GONE
        mDatabind.addTimesTv.text = if (lotteryBean.pay_status == 0) lotteryBean.zf_text else "开始抽奖"
    }

    private fun updateAutoLotteryIcon() {
        // Because the default is true, a first run with nothing stored shows the selected icon.
        isAutoLottery = PreferenceStore.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.topIv.setImageResource(if (isAutoLottery) R.mipmap.luck_red_icon_select else R.mipmap.luck_red_icon_unselect)

    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        (activity as BaseReplaceFragmentActivity).setNavVisible(true)
        EventTracker.getInstance().track(AppContext.instance, "zfcxj_view")

        activity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            // Pads the top bar by the status bar height, so content sits below the transparent
            // status bar set just above.
            mDatabind.flStatusBar.let {
                ViewPaddingHelper.setTopPadding(it, StatusBarUtils.getStatusBarHeight(activity))
            }
        }
        mViewModel.requestLotteryList("0", "1")

        updateAutoLotteryIcon()
        mDatabind.lotteryGridView.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                Log.e("ralrolio", "点击position:$position")
                if (ClickUtils.canClick()) {
                    if (mViewModel.isLotteryRunning())
                        return@OnItemClickListener
                }
            }
        // Taps are ignored while a draw runs or before lottery data arrives. This branch matches
        // the retry branch of the close dialog.
        mDatabind.startIv.clickNoRepeatWithToast(action = {
            if (mViewModel.isLotteryRunning())
                return@clickNoRepeatWithToast
            //判断状态，未付款
            val lotteryBean = mViewModel.lotteryLiveData.value
            if (lotteryBean == null)
                return@clickNoRepeatWithToast
            if (lotteryBean.pay_status == 0) {
                EventTracker.getInstance().track(AppContext.instance, "zfcxj_paybtn_click")
                mViewModel.startLottery()
            } else {
                getLotteryInfo()
            }
        })

        // The listener toggles the stored auto-lottery flag; see AutoLotteryClickListener.
        mDatabind.selectLl.setOnClickListener(AutoLotteryClickListener(this))
        mDatabind.backIv.clickNoRepeatWithToast(action = {
            activity?.finish()
        })
    }


    /**
     * Only refreshes isAutoLottery from the stored preference.
     */
    private fun startAutoLottery() {
        isAutoLottery =
            PreferenceStore.getBoolean("KEY_AUTO_LOTTERY", true)
    }

    private fun startWithdraw(info: ZfbWithdrawInfoData?, showLoading: Int) {
        mViewModel.setWithdrawInfo(info)
        // A JSON round trip copies fields that share names from ZfbWithdrawInfoData into
        // WithdrawInfoBean. The !! below requires this copy to produce a bean.
        var txInfo = JsonUtils.fromJson(JsonUtils.toJson(info), WithdrawInfoBean::class.java)
        // txType is set to 2, and user_money is copied from money, before the view model starts
        // the withdrawal.
        txInfo?.txType = 2
        txInfo?.user_money = txInfo.money
        mViewModel.setWithdrawLoading(true)
        Log.e("ralrolio", "txInfo:" + JsonUtils.toJson(txInfo))
        Log.e("ralrolio", "提现参数:" + JsonUtils.toJson(txInfo))
        mViewModel.startWithdraw(requireActivity(), txInfo!!, showLoading)
    }


    private fun showCloseDialog() {
        // Outside taps and back presses cannot dismiss this dialog; the user must pick an option
        // in its callback.
        val dialog= XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(NineLotteryCloseDialog(requireActivity()) {
                when (it) {
                    // Choice 0 hides navigation, releases the view model and finishes. Any other
                    // value retries the start action, throttled by ClickUtils and skipped while a
                    // draw runs or before data arrives.
                    0 -> {
                        (activity as BaseReplaceFragmentActivity).setNavVisible(false)
                        mViewModel.release()
                        activity?.finish()
                    }

                    else -> {
                        if (!ClickUtils.canClick()) return@NineLotteryCloseDialog
                        val result = mViewModel.lotteryLiveData.value
                        if (!mViewModel.isLotteryRunning() && result != null) {
                            //判断状态，未付款
                            if (result.pay_status == 0) {
                                EventTracker.getInstance().track(AppContext.instance, "zfcxj_paybtn_click")
                                mViewModel.startLottery()
                            } else {
                                getLotteryInfo()
                            }
                        }
                    }
                }
            })
        dialog.show()
    }

    /**
     * Its callback greys out start for good: the button stays disabled until a later
     * bindLotteryBean.
     */
    private fun showWithdrawSuccessDialog(result: String) {
        val dialog= XPopup.Builder(activity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(NineLotteryWithdrawSuccessDialog(
                requireActivity(),
                result,
            ) {
                val lotteryBean = mViewModel.lotteryLiveData.value
                val isLastOne = lotteryBean?.is_last_one
                mDatabind.startIv.isEnabled = false
                mDatabind.startIv.setImageResource(R.mipmap.circle_lottery_start_gray)
                mDatabind.titleTv.visibility = View.GONE
                mDatabind.addTimesTv.text =
                    if (isLastOne == true) "已参与" else "明日再来"
            })
        dialog.show()

    }


    private fun initAdapter(list: List<ZfbLotteryData>) {
        // A new adapter is built per emission rather than updating the old one.
        adapter = LotteryAdapter(context, list)
        Log.e("ralrolio", "initAdapter--data:" + JsonUtils.toJson(list))
        mDatabind.lotteryGridView.adapter = adapter
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery_zfb
    }


    /**
     * It holds the fragment so it can reach its private members. The toggle stores the inverse of
     * isAutoLottery, and updateAutoLotteryIcon then re-reads it, so flag and icon match the store.
     * For example, true becomes false, which shows the unselected icon and skips the auto start.
     */
    private class AutoLotteryClickListener(private val fragment: ZfbNineLotteryFragment) :
        View.OnClickListener {

        @SingleClick
        override fun onClick(it: View?) {
            PreferenceStore.putBoolean(
                "KEY_AUTO_LOTTERY",
                !fragment.isAutoLottery
            )
            fragment.updateAutoLotteryIcon()
            Log.e("666666", "isAutoLottery:" + fragment.isAutoLottery)
            Log.e("666666", "isLotteryRunning:" + fragment.mViewModel.isLotteryRunning())
            // Auto lottery starts only when the toggle turned it on and no draw is running.
            if (fragment.isAutoLottery && !fragment.mViewModel.isLotteryRunning()) {
                fragment.startAutoLottery()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also called on the close dialog's exit path, so release may run twice in one session.
        mViewModel.release()
    }

    override fun onPaySuccess(result: String?, requestCode: Int) {
        EventTracker.getInstance().track(AppContext.instance, "zfcxj_pay")
        ToastUtils.show("支付成功")
        val lotteryBean = mViewModel.lotteryLiveData.value
        if (lotteryBean != null) {
            // Reloads only if lottery data was already loaded; the reload brings the paid state
            // into the view.
            getLotteryInfo()
        }
    }

    override fun onPayFailed(result: String?, requestCode: Int) {
        // Shows the pay helper's message, or an empty toast when it gives none.
        ToastUtils.show(result ?: "")
    }

    override fun onPayCancelled(result: String?, requestCode: Int) {
        ToastUtils.show(result ?: "")
    }
}
