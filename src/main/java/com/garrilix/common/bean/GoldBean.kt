package com.garrilix.common.bean

/** Gold that a claim paid ([gold]), the user's balance after it ([user_gold]) and its source tag. */
class GoldBean {
    var gold: Int = 0
    var user_gold: Int = 0
    var type: Int = 0
}
