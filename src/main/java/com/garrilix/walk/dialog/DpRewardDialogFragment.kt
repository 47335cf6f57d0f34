package com.garrilix.walk.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import unnamed.RewardDialogCallback

/**
 * The floating bubble's reward: double it after a rewarded video (the video's reward claims it),
 * or take it as it is; taking it, or closing the dialog, ends the round.
 */
class DpRewardDialogFragment : DialogFragment() {
    private var money: String? = null
    private var callback: RewardDialogCallback? = null

    fun show(manager: FragmentManager, tag: String, money: String?) {
        this.money = money
        show(manager, tag)
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun setCallback(callback: RewardDialogCallback?) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("阅读奖励")
        .setMessage("恭喜获得${money ?: 0}金币")
        .setPositiveButton("双倍领取") { _, _ -> callback?.onDoubleClick() }
        .setNegativeButton("直接领取") { _, _ ->
            callback?.onNormalClick()
            callback?.onCloseReward()
        }
        .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCloseReward()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}
