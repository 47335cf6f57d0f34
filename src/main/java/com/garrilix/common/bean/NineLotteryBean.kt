package com.garrilix.common.bean

/**
 * The cash nine-grid lottery's board: its nine cells (cell 4, the centre, is the start cell), the
 * free draws left (cxjdj_num), whether a rewarded video adds draws when none are left
 * (lingqu_ad_type > 0, the video's type) and how many it adds (lingqu_ad_num), and the scrolling
 * winners' lines (lunbo).
 */
class NineLotteryBean {
    var list: MutableList<LotteryData>? = null
    var lunbo: List<Lunbo>? = null
    var cxjdj_num: Int? = null
    var lingqu_ad_type: Int? = null
    var lingqu_ad_num: Int? = null

    class Lunbo {
        var text: String? = null
    }
}
