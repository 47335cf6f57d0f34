package com.garrilix.common.event

import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** The home page's RTA withdraw check is due ([isShow]). */
class RtaTargetEvent(val isShow: Boolean? = true)

/** The home activity's tab bar: [showGuideTask] shows the task guide on it. */
class TabBarEvent(val showGuideTask: Boolean)

/** A "random" red-packet slot of the header was tapped. */
class RedPacketClickEvent(val bean: MainHeaderTaskBean)

/** Where a gold animation's gold came from. */
enum class GoldSource { NEWER_RED, NEWER_DOUBLE_RED }

/** Shows the gold animation for [rewardMoney]; [showNewUserRedEvent] marks the new user's packet. */
class GoldEvent(val showNewUserRedEvent: Boolean, val rewardMoney: String, val source: GoldSource)

/** The walk page's earnings view is to be refreshed. */
class WalkEvent(val refreshEarnView: Boolean)

/** The one-tap login answered: [success], with the server's [message] on failure. */
class LoginEvent(val success: Boolean) {
    var message: String = ""
}

/** The answer of a gold exchange. */
class WithdrawResultEvent {
    var withdrawResult: Any? = null
    var result: Boolean = false
    var message: String = ""
}

/** The captcha check answered. */
class YiDunVerifyEvent(val result: Boolean)
