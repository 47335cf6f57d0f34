package com.garrilix.common.bean.walk

/** One row of the "Me" page: its title, the value shown beside it, and what a tap opens ([type]). */
class MineItem {
    var title: String? = null
    var value: String? = null
    var type: String? = null
}
