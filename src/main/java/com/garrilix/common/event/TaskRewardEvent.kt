package com.garrilix.common.event

/** A rewarded video for a task was watched: the task may be completed. */
class TaskRewardEvent(val taskId: String, val position: Int)
