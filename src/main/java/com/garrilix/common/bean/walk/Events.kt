package com.garrilix.common.bean.walk

/** The header's gold changed; the new value is in PreferenceStore "KEY_USER_GOLD". */
class GoldUpdateEvent

/** The tabs' configuration is to be read again (pull to refresh). */
class TabConfigEvent

/** The old home page's floating widgets may have changed. */
class HomeUpdateFloatViewEvent

/** A home guide step; position 10000 scrolls the page to the top. */
class HomeGuideEvent(val position: Int)

/** Whether the home list shows the daily-task group. */
class HomeShowListTitleEvent(val show: Boolean)

/** A tap on a guide, replayed on the header's button at [position]. */
class GuideTouchEvent(val position: Int)

/** The header's task slots are to be fetched again. */
class GetTaskListEvent

/** The header's red-packet withdraw button was tapped. */
class MoneyWithDrawEvent

/** A step of the main guide. */
class MainGuideEvent(val step: Int, val desc: String)

/** Whether the home list's top corners stand alone (no app carousel above them). */
class HomeListCornersEvent(val noApps: Boolean)

/** A button of the battery card or the charging row: "yjsd", "power_reward_btn". */
class EventTaskClick(val type: String)

/** The cash red-envelope's payment options arrived. */
class BaiYuanTKEvent(val bean: BaiYuanListBean)

/** Asks the home activity to show one of its pages. */
class HomeViewPageEvent(val page: Int) {
    companion object {
        /** The home tab. */
        const val HOME_RED = 0
        /** The red-envelope tab (id HomeTabs.ID_RED_ENVELOPE). */
        const val HOME_HBQ_PAGE = 1
    }
}

/**
 * A header task slot was tapped: claims the task [taskId] at [position]. [isDouble] asks for the
 * reward video first; [bean] is the slot's task where the handler needs it. After a rewarded video,
 * [ecpm] is the video's price.
 */
class YunDongEvent @JvmOverloads constructor(val taskId: String, val isDouble: Boolean, val position: Int,
                                             val ecpm: String = "") {
    var bean: MainHeaderTaskBean? = null
    /** A task row's list: its binder's source (RewardEvent.sourceType the home tab, defaultType the step tasks' tab). */
    var source = 0

    companion object {
        const val POSITION_RED = 1
        const val POSITION_STEP = 2
        const val POSITION_MONEY_RED = 3
        const val POSITION_SHOU_QI = 4
        /** A daily task row of a home list. */
        const val POSITION_TASK = 5
    }
}
