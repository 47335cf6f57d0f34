/*
 * Binds each wallpaper of the grid to a cell, loading its img into the cell's image view.
 */
package com.garrilix.walk.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.ImageLoader

/** The wallpaper grid: each cell shows its image. */
class WallpaperListAdapter :
    BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_list) {

    /**
     * Cells have no click targets of their own here, unlike the detail adapter.
     */
    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        ImageLoader.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivWallpaper))
    }
}
