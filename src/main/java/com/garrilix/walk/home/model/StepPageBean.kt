package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle

/** The step tasks' page: the header (steps, gold, task slots), then the daily tasks. */
class StepPageBean {
    var user_info: HomeMainUserInfo? = null
    var task_title: HomeTaskCategoryTitle? = null
    var daily_tasks: List<HomeTask.DataBean.ListBean>? = null

    /** The rows of the page's list, header first. */
    fun toItems(): List<Any> = listOfNotNull(user_info, task_title) + (daily_tasks ?: emptyList())
}
