package com.garrilix.common.bean.walk

/** The red packet at [position] is granted; [source] tells what granted it (e.g. "adReward"). */
class RedPackRewardEvent(val position: Int, val source: String)
