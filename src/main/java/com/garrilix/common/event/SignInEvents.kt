package com.garrilix.common.event

/**
 * The daily sign-in reminder was changed: [isSuccess] when it is now on (added to the calendar),
 * false when it was taken off.
 */
class SignCalendarRemindEvent(val isSuccess: Boolean)

/** The home page's sign-in state is to be read again (after a sign-in or a login). */
class SignRefreshEvent

/** The main guide's step was closed by a dialog ([isClose]). */
class GuideCloseEvent(val isClose: Boolean)

/** The main guide goes on ([isShow]) after a dialog it opened was closed. */
class GuideStateEvent(val isShow: Boolean)
