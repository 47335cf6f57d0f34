package com.garrilix.common.event

/** A rewarded video for [position] ended without a reward (-1: no video could be loaded). */
class RewardResultEvent(val position: Int)
