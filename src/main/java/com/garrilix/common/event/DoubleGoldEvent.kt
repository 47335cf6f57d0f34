package com.garrilix.common.event

/** A rewarded video that multiplies the gold at [position] by [times] was watched. */
class DoubleGoldEvent(val position: Int, val times: Int, val isSuccess: Boolean)
