package com.garrilix.common.event

/** A rewarded video for a sign-in-and-withdraw step (type 20010) was watched. */
class FlowRewardEvent(val taskId: String, val position: Int)
