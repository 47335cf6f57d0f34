package com.garrilix.common.bean.walk;

/** Posted on the EventBus when a withdrawal has been handed over for payout. */
public class withDrawSuccessEvent {
}
