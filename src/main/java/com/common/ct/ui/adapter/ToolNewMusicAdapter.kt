/*
 * Binds each SoundTypeListBean sound to a row that shows its title and a play or pause icon chosen
 * by the item's isPlay flag. The set and play buttons are only registered for child clicks here,
 * so the owner's listener must change isPlay and then notify the row before the icon changes.
 */
package com.common.ct.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.ct.R
import com.common.ct.bean.SoundTypeListBean
import unnamed.ImageLoader

/**
 * 声音适配器
 */
class ToolNewMusicAdapter: BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2,BaseViewHolder>(R.layout.tool_item_online_music) {

    init {
        // 设置与播放按钮点击
        addChildClickViewIds(R.id.ivSetSound,R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        // 声音名字
        holder.setText(R.id.tvTitle,item.title)
        holder.getView<ImageView>(R.id.ivPlay).let {
            // 播放暂停
            if (item.isPlay){
                ImageLoader.loadImage(context, R.mipmap.ic_pause,it)
            }else{
                ImageLoader.loadImage(context, R.mipmap.ic_play,it)
            }
        }
    }


}
