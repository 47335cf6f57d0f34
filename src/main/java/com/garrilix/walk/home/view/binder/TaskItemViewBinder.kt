/*
 * Binds a daily task to a row with a title, a gold text and a button. The button follows
 * countdown: above zero it shows the remaining time and is disabled and faded; otherwise it shows
 * btn_text or a default label. A tap posts a YunDongEvent with the task id and source to the
 * default EventBus.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.walk.R
import com.garrilix.walk.utils.TimeFormatUtils
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

/**
 * A daily task row: its title, the gold it pays and a button that claims it, or its cooldown while
 * it has one. [source] and [position] tell where the row's claim comes from.
 */
class TaskItemViewBinder(private val source: Int, private val position: Int) :
    ItemViewBinder<HomeTask.DataBean.ListBean, TaskItemViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_task_title)
        val desc: TextView = itemView.findViewById(R.id.item_task_desc)
        val button: TextView = itemView.findViewById(R.id.item_task_btn)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_home_task, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HomeTask.DataBean.ListBean) {
        holder.title.text = item.title
        holder.desc.text = "+${item.gold}金币"
        // countdown is multiplied by 1000 before formatting, so 90 passes 90000 to
        // TimeFormatUtils.
        val coolingDown = item.countdown > 0
        holder.button.text = if (coolingDown) TimeFormatUtils.format(item.countdown * 1000) else item.btn_text ?: "领取"
        // Enabled state and alpha are set in both cases on every bind, so a recycled holder never
        // keeps a previous row's faded look.
        holder.button.isEnabled = !coolingDown
        holder.button.alpha = if (coolingDown) 0.5f else 1f
        holder.button.setOnClickListener {
            // A null task_id is sent as an empty string. source is set on the event after it is
            // built, through also.
            EventBus.getDefault().post(YunDongEvent(item.task_id ?: "", false, YunDongEvent.POSITION_TASK).also { it.source = source })
        }
    }
}
