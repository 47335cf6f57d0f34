package com.garrilix.common.event

/** A rewarded video that turns a feature off (false) or on (true) was watched. */
class ToggleEvent(val isOn: Boolean)
