package com.garrilix.common.bean.walk

/** A rewarded video for the home page's task [taskId] was watched [times] times. */
class HomeRewardVideoTaskEvent(val taskId: String, val position: Int, val times: Int) {
    companion object {
        /** The reward-video task of the home page's feed. */
        const val POSITION_FLOW_REWARD_TASK = 1
    }
}
