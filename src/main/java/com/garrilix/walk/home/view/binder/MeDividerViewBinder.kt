/*
 * Binds each HomeMeDivider to an item_home_divider row. The row's look comes from the layout
 * alone, so binding sets nothing.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** A blank gap between groups of the home list. */
class MeDividerViewBinder : ItemViewBinder<HomeMeDivider, MeDividerViewBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inflated against parent for its layout params but not attached, because RecyclerView adds
     * the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_home_divider, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HomeMeDivider) {
    }
}
