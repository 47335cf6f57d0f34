/*
 * Binds each user menu row in several ways. The red dot is shown when `redDot` has text, and the
 * icon is hidden when blank. The row titled "清除缓存" also shows the cache size in MB. The divider is
 * hidden only on the last row.
 */
package com.common.setting.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.R
import com.garrilix.common.utils.CacheUtils
import unnamed.ImageLoader
import unnamed.ToolUserBean

class ToolUserAdapter: BaseQuickAdapter<ToolUserBean.UserItem, BaseViewHolder>(R.layout.tool_item_user) {
    override fun convert(holder: BaseViewHolder, item: ToolUserBean.UserItem) {
        holder.setVisible(R.id.stv_red_dot, !item.redDot.isNullOrBlank())
        holder.setText(R.id.tvUserTitle, item.title)
        holder.setGone(R.id.ivUserSetting, item.icon.isBlank())
        ImageLoader.loadImage(context, item.icon, holder.getView(R.id.ivUserSetting))
        if (item.title == "清除缓存") {
            holder.setText(R.id.tv_cache, "${CacheUtils.getTotalCacheSize(holder.itemView.context)}MB")
        }
        // The last row is found by comparing `layoutPosition` with `itemCount` − 1. If
        // `bindingAdapter` is null this gives −1, so no row matches and every divider stays
        // visible.
        if (holder.layoutPosition == (holder.bindingAdapter?.itemCount ?: 0) - 1) {
            holder.setVisible(R.id.view_line, false)
        } else {
            holder.setVisible(R.id.view_line, true)
        }
    }
}
