package com.garrilix.common.event

/** The ad asked for at [position] was skipped. */
class AdSkipEvent(val position: Int)
