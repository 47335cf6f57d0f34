package com.garrilix.common.event

/** A rewarded video for an idiom-page withdrawal (type 1007) was watched. */
class WithdrawRewardEvent(val taskId: String, val position: Int)
