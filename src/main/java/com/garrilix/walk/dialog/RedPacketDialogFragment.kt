/*
 * A fragment wrapping an AlertDialog that shows the red packet's gold amount and reports the
 * chosen button through onResult; both the bean and the callback are plain fields set before or
 * along with showDialog.
 */
package com.garrilix.walk.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.RedPacketBean

/** The new user's red packet: double it (result 1) or just take it (result 0). */
class RedPacketDialogFragment : DialogFragment() {
    private var bean: RedPacketBean? = null
    private var onResult: ((Int) -> Unit)? = null

    fun showDialog(manager: FragmentManager, tag: String, bean: RedPacketBean?) {
        // Stored before show, because onCreateDialog runs only after the transaction and reads it
        // then.
        this.bean = bean
        show(manager, tag)
    }

    fun setOnResult(onResult: (Int) -> Unit) {
        this.onResult = onResult
    }

    /**
     * A null bean or a null hongbao_gold shows 0; with no onResult set, either button just closes
     * the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("新人红包")
        .setMessage("恭喜获得${bean?.hongbao_gold ?: 0}金币")
        .setPositiveButton("翻倍领取") { _, _ -> onResult?.invoke(1) }
        .setNegativeButton("直接领取") { _, _ -> onResult?.invoke(0) }
        .create()

    companion object {
        @JvmStatic
        fun newInstance() = RedPacketDialogFragment()
    }
}
