/*
 * Binds a HomeTaskCategoryTitle to an item_home_title row and shows only the item's title text.
 * The holder finds the text view once when it is created, so each bind only sets the text.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** The title above a group of the home list. */
class TaskCategoryViewBinder : ItemViewBinder<HomeTaskCategoryTitle, TaskCategoryViewBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title_text)
    }

    /**
     * Not attached to parent, because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_home_title, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HomeTaskCategoryTitle) {
        holder.title.text = item.title
    }
}
