/*
 * Plain holder of reward and gold figures; every Int starts at zero except remain_reward_gold,
 * which starts at -1.
 */
package com.garrilix.walk.gold.model

class ChargeRewardBean {
    var every_reward_gold: Int = 0
    var every_reward_time: Int = 0
    var is_reward_all: Int = 0
    var action_type: Int = 0
    var reward_gold: Int = 0
    var user_gold: String=""
    var has_reward_gold: String=""
    var user_money: String=""
    var remain_reward_gold: Int=-1
    var can_reward_gold: Int = 0
}
