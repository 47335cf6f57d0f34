package com.garrilix.common.event

/** A sign-in happened ([isSuccess]); [isPopup] when it comes from the home page's popup chain. */
class SignEvent(val isSuccess: Boolean, val isPopup: Boolean)
