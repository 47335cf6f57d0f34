package com.ralrolio.common_business.ninelottery.dialog.gold

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.ralrolio.common_business.R
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker

/**
 * The gold that a draw won: "开心收下" takes it, "关闭" leaves it. On closing, the home page is
 * asked to reload its gold, and the dismiss callback learns the gold and whether it was taken.
 */
class NineLotteryGoldDialogFragment : DialogFragment() {
    private var gold: String? = null
    private var position = 0
    private var moduleType = ""
    private var did = ""
    private var taken = false
    private var onDismiss: ((String?, Boolean) -> Unit)? = null

    /**
     * [position] is the RefreshHomeEvent position; [moduleType] and the reward record [did] label
     * the dialog in tracking. They are kept in the arguments too, for a dialog rebuilt by the
     * system.
     */
    fun setData(gold: String?, position: Int, cancelable: Boolean, moduleType: String, did: String) {
        this.gold = gold
        this.position = position
        this.moduleType = moduleType
        this.did = did
        isCancelable = cancelable
        arguments = Bundle().apply {
            putString("gold", gold)
            putInt("position", position)
            putString("moduleType", moduleType)
            putString("did", did)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gold = it.getString("gold")
            position = it.getInt("position")
            moduleType = it.getString("moduleType", "")
            did = it.getString("did", "")
        }
    }

    fun setOnDismiss(onDismiss: (String?, Boolean) -> Unit) {
        this.onDismiss = onDismiss
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_nine_lottery_gold, container, false)
        view.findViewById<TextView>(R.id.gold_tv).text = "+" + gold + "金币"
        view.findViewById<View>(R.id.receive_tv).setOnClickListener {
            taken = true
            dismiss()
        }
        view.findViewById<View>(R.id.close_tv).setOnClickListener { dismiss() }
        EventTracker.getInstance().track(requireContext(), moduleType, did)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(RefreshHomeEvent(true, position))
        onDismiss?.invoke(gold, taken)
    }

    companion object {
        @JvmStatic
        fun newInstance() = NineLotteryGoldDialogFragment()
    }
}
