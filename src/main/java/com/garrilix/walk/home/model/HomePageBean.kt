package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.VideoTaskInfo

/** The new home page's answer: the header, its task slots, the video task and the daily tasks. */
class HomePageBean {
    var user_info: NewHomeMainUserInfo? = null
    var task_list: MainHeaderTaskBeanList? = null
    var video_task: VideoTaskInfo? = null
    var task_title: HomeTaskCategoryTitle? = null
    var daily_tasks: List<HomeTask.DataBean.ListBean>? = null

    /** The rows of the page's list, header first. */
    fun toItems(): List<Any> = listOfNotNull(user_info, task_list, video_task, task_title) + (daily_tasks ?: emptyList())
}
