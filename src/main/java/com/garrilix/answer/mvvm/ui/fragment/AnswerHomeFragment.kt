/*
 * Drives the idiom home from AnswerHomeViewModel. retry loads the wallet on start and on
 * pull-to-refresh, and the wallet observer fills in the balance and stops the refresh spinner.
 * RankClickHandler routes the layout's taps to the challenge activity, the wallet fragment, the
 * game-task popup, or a rank request whose answer the rank observer shows in a popup.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerRankDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.network.RetryableView
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.ResultCallback

/**
 * The idiom home: the wallet's balance and four icons: the challenge, the wallet, the game tasks
 * and the ranking's top three.
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(), RetryableView {

    inner class RankClickHandler {
        fun onAnswerClick() = goAnswer()
        fun onDrawMoneyClick() = goWallet()
        fun onGetMoneyClick() = showTaskDialog()
        fun onRankClick() = mViewModel.loadRank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launchers are registered in onCreate because activity-result launchers must be
        // registered before the fragment is started.
        SignInHelper.getInstance().registerPermissionLaunchers(requireActivity(), this)
    }

    override fun layoutId() = R.layout.frament_answer_home

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHomeListener(RankClickHandler())
        mDatabind.setHomeWallet(this)
        mDatabind.pullRefreshLayout.setOnRefreshListener { retry() }
    }

    override fun createObserver() {
        mViewModel.walletInfo.observe(viewLifecycleOwner) {
            mDatabind.setTaskState(it)
            mDatabind.pullRefreshLayout.setRefreshing(false)
            // An error TaskInfo carries null data, so the balance text is cleared.
            mDatabind.tvDou.text = (it.data as AnswerWithdrawBean.Result?)?.money
        }
        mViewModel.rankList.observe(viewLifecycleOwner) {
            // Each new rank list opens another popup.
            getPopupBuilder().asCustom(AnswerRankDialog(mActivity, it)).show()
        }
    }

    override fun initData() = retry()

    override fun retry() = mViewModel.loadWallet()

    private fun goAnswer() = startActivity(Intent(mActivity, AnswerQYActivity::class.java))

    private fun goWallet() = BaseReplaceFragmentActivity.start(UserWalletFragment(), mActivity)

    private fun showTaskDialog() {
        // Besides the navigation callbacks and a wallet reload, the last lambda fetches sign-in
        // data and shows the sign-in flow, which reloads the wallet when it ends.
        getPopupBuilder().asCustom(GameTaskDialog(mActivity, mViewModel, ::goAnswer, ::goWallet, { retry() }) {
            ApiRequestHelper.create(mActivity).requestSignInData(ResultCallback<SignInDataHomeBean> {
                SignInHelper.getInstance().show(mActivity, this, it) { retry() }
            })
        }).show()
    }
}
