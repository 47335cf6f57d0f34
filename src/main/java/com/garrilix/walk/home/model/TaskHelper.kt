package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeTask
import unnamed.TaskCallback

/** Routes a tapped daily task: one that is off cooldown goes to its page's handler. */
class TaskHelper(private val presenter: TaskCallback) {
    fun handleTaskItem(bean: HomeTask.DataBean.ListBean) {
        if (bean.countdown <= 0) presenter.onTaskClick(bean)
    }
}
