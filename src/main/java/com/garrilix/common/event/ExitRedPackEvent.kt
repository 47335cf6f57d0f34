package com.garrilix.common.event

/** A rewarded video shown when leaving the red-packet page (type 17000) was watched. */
class ExitRedPackEvent
