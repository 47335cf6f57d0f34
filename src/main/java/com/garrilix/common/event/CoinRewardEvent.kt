package com.garrilix.common.event

/** A rewarded video for the idiom page's free energy (type 1006) was watched. */
class CoinRewardEvent(val taskId: String, val position: Int)
