package com.garrilix.answer.mvvm.ui.fragment

import android.app.Activity
import android.os.Bundle
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerLotteryBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * The challenge's lottery page: tapping the pointer draws once; the wheel spins to the prize the
 * server picked and the prize shows below. The challenge reloads its counters on return.
 */
class AnswerLotteryFragment : BaseVmDbFragment<AnswerLotteryViewModel, FragmentAnswerLotteryBinding>() {

    override fun layoutId() = R.layout.fragment_answer_lottery

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)
        mDatabind.wheelView.setPrizes(PRIZES)
    }

    override fun createObserver() {
        mViewModel.drawResult.observe(this) { result ->
            mDatabind.wheelView.rotateTo(result.index) {
                if (isActivityInvalid()) return@rotateTo
                mDatabind.resultLayout.visible()
                mDatabind.resultLayout.findViewById<android.widget.TextView>(R.id.result_text).text =
                    "恭喜获得${result.prize}，剩余${result.cj_surplus_count}次"
                mActivity.setResult(Activity.RESULT_OK)
            }
        }
    }

    fun onLottery() {
        if (mViewModel.isDrawing() || mDatabind.wheelView.isRotating) return
        mViewModel.draw()
    }

    companion object {
        /** The wheel's sectors, clockwise from the top; the server answers an index into them. */
        val PRIZES = listOf("能量+1", "能量+2", "谢谢参与", "能量+3", "能量+1", "能量+5")
    }
}
