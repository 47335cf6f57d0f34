package com.garrilix.common.event

/** Alipay binding: [BindZfbScene] names where the binding was asked for. */
class BindZfbEvent {
    enum class BindZfbScene { COMMON_WITHDRAW, SIGN_IN_WITHDRAW }
}
