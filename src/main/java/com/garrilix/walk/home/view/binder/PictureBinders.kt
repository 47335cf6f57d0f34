package com.garrilix.walk.home.view.binder

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeSingleTask

/** The lottery row. */
class LotteryViewBinder : PictureViewBinder<HomeLotteryTask>({ it.title }, { it.img }, { it.url })

/** A single picture row. */
class SingleImageViewBinder : PictureViewBinder<HomeSingleImageTask>({ it.title }, { it.img }, { it.url })

/** A picture task row. */
class ImageTaskViewBinder : PictureViewBinder<HomeImageTask>({ it.title }, { it.img }, { it.url })

/** The ATM withdraw task row. */
class ATMTaskViewBinder : PictureViewBinder<ATMTaskInfo>({ it.title }, { it.img }, { it.url })

/** A single task row of the new home page. */
class SingleTaskViewBinder : PictureViewBinder<NewHomeSingleTask>({ it.title }, { it.img }, { it.url })

/** A double task row of the new home page, shown in [activity]. */
class DoubleTaskViewBinder(activity: FragmentActivity) : PictureViewBinder<NewHomeDoubleTask>({ it.title }, { it.img }, { it.url })

/** The tools row: a tap goes to the page's tool handler. */
class ToolImageViewBinder(onClick: OnToolClick) : PictureViewBinder<HomeToolImageTask>({ it.title }, { it.img }, { it.url }, { onClick.onToolClick() })

/** A tap on the tools row. */
fun interface OnToolClick {
    fun onToolClick()
}
