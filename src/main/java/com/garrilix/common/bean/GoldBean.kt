package com.garrilix.common.bean

/**
 * Gold that a claim paid ([gold]), the user's balance after it ([user_gold]), its source tag and
 * the server's message ([msg]).
 */
class GoldBean {
    var gold: Int = 0
    var user_gold: Int = 0
    var type: Int = 0
    var msg: String? = null
}
