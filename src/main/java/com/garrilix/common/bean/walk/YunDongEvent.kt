package com.garrilix.common.bean.walk

/**
 * A step ("运动") red packet of task [taskId] at [position] is asked for ([isReward] false) or has
 * been earned by a rewarded video ([isReward] true, [ecpm] the video's price).
 */
class YunDongEvent @JvmOverloads constructor(
    val taskId: String,
    val isReward: Boolean,
    val position: Int,
    val ecpm: String = ""
) {
    companion object {
        const val POSITION_RED = 1
        const val POSITION_STEP = 2
        const val POSITION_MONEY_RED = 3
    }
}
