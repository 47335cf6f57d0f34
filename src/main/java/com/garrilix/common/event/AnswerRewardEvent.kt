package com.garrilix.common.event

/** A rewarded video for the idiom page's sign-in (type 1005) was watched. */
class AnswerRewardEvent(val taskId: String, val position: Int)
