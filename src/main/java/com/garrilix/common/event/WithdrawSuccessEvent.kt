package com.garrilix.common.event

/** A withdrawal was paid out and its success shown. */
class WithdrawSuccessEvent
