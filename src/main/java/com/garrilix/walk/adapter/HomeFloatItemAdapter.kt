/*
 * Binds each HomeFloatItemBean to an item_home_float row by setting text views from the bean. The
 * action label ignores btn_text whenever status is 1 and shows a fixed withdrawal text instead;
 * any other status shows the item's own btn_text.
 */
package com.garrilix.walk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.HomeFloatItemBean
import com.garrilix.walk.R

/** The floating task list's rows: title, progress and the action button (item_action_tv). */
class HomeFloatItemAdapter : BaseQuickAdapter<HomeFloatItemBean, BaseViewHolder>(R.layout.item_home_float) {

    override fun convert(holder: BaseViewHolder, item: HomeFloatItemBean) {
        holder.setText(R.id.item_title_tv, item.title)
            .setText(R.id.item_desc_tv, item.desc)
            .setText(R.id.item_action_tv, if (item.status == 1) "去提现" else item.btn_text)
    }
}
