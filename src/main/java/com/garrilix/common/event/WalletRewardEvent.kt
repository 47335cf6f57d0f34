package com.garrilix.common.event

/** A rewarded video for a wallet withdrawal (type 1014) was watched. */
class WalletRewardEvent(val taskId: String, val position: Int)
