package com.garrilix.common.event

/** The positions that a page's actions are asked for at, so that their answers find the page. */
object ActionType {
    /** A rewarded video that lets the red-envelope rain go on (answered by a ContinueEvent). */
    const val CONTINUE_RED_RAIN = RewardEvent.RED_RAIN_CONTINUE_THIRD

    /** A WeChat binding asked for by the red-envelope rain (answered by a BindWXEvent). */
    const val BIND_WECHAT = RewardEvent.RED_RAIN_BIND_WX
}
