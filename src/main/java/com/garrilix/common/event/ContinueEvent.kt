package com.garrilix.common.event

/**
 * A rewarded video of [type] was watched: the flow that asked for it at [position] goes on.
 */
class ContinueEvent(val type: Int, val position: Int) {
    companion object {
        /** The type of the guess-the-idiom page's videos. */
        const val TYPE_GUESS_IDIOM = 4000
    }
}
