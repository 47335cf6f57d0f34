package com.garrilix.common.event

/** The SMS phone check was closed without passing. */
class CloseMessageEvent
