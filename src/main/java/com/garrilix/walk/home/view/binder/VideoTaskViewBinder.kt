/*
 * Binds a VideoTaskInfo with the daily task row's layout and TaskItemViewBinder.ViewHolder.
 * Binding sets only the three texts.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import com.garrilix.walk.utils.TimeFormatUtils
import me.drakeet.multitype.ItemViewBinder

/** The video task row: its reward, and the time until it can be watched again. */
class VideoTaskViewBinder : ItemViewBinder<VideoTaskInfo, TaskItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TaskItemViewBinder.ViewHolder(inflater.inflate(R.layout.item_home_task, parent, false))

    override fun onBindViewHolder(holder: TaskItemViewBinder.ViewHolder, item: VideoTaskInfo) {
        // With no data, every text is blanked and binding stops, so a recycled row does not keep
        // the previous item's texts.
        val data = item.data ?: run {
            holder.title.text = ""
            holder.desc.text = ""
            holder.button.text = ""
            return
        }
        holder.title.text = data.title
        holder.desc.text = "+${data.gold}金币"
        // remain_time is multiplied by 1000 for the formatter; zero or less shows the watch label.
        holder.button.text = if (data.remain_time > 0) TimeFormatUtils.format(data.remain_time * 1000) else "去观看"
    }
}
