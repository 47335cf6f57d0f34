package com.garrilix.common.event

/** The home guide should redraw (a captcha or dialog covered it). */
class GuideRefreshEvent(val refresh: Boolean)
