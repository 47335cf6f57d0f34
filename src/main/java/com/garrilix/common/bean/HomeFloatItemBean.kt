package com.garrilix.common.bean

/**
 * One row of the home page's floating task list: its rule ([ruleId]: 1 idiom challenge, 3 home red
 * packet, 4 red-envelope page, 5 task page, 6 video), title, progress text and button text;
 * [status] 1 when its withdrawal [tixian] can be claimed. The idiom row also carries the player's
 * sign-up state [bmCgStatus] (1 not signed up, 2 in the limited challenge), [lives], the video
 * claims left today [videoDayNum] and the free energy left [freePowerNum] ([freePowerNumAdmin] "1"
 * while it may be taken).
 */
class HomeFloatItemBean {
    var ruleId: Int? = null
    var title: String? = null
    var desc: String? = null
    var btn_text: String? = null
    var status: Int = 0
    var tixian: Any? = null
    var bmCgStatus: Int = 0
    var lives: Int? = null
    var videoDayNum: Int? = null
    var freePowerNum: Int? = null
    var freePowerNumAdmin: String? = null
}
