package com.garrilix.common.bean.qcjb

/** The game tasks of one tab: each task's kind (1 sign-in, 2/4/7 answer, 8 answer-withdraw) and status (0 to do, 1 claimable, 2 claimed). */
class GameTaskBean {
    var result: Result? = null

    class Result(var taskList: MutableList<TaskItemBean>? = null) {
        class TaskItemBean(
            var id: Int = 0,
            var type: Int = 0,
            var status: Int = 0,
            var title: String? = null,
            var red: String? = null
        )
    }
}
