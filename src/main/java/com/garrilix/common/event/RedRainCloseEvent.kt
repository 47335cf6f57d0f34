package com.garrilix.common.event

/** The red-envelope rain page closed; [refresh] when the home page should load its values again. */
class RedRainCloseEvent(val refresh: Boolean)
