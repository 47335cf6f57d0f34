package com.garrilix.common.bean.walk

/**
 * A gold dialog of [position] was closed: [isGet] whether its gold was taken, and the [gold] it
 * gave (0 when not told).
 */
class GoldCloseEvent @JvmOverloads constructor(val position: String, val isGet: Boolean, val gold: Int = 0)
