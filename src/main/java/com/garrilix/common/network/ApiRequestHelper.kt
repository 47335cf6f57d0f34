package com.garrilix.common.network

import unnamed.HttpRequestManager

/**
 * The backend calls that a view model or screen makes; each call's callback converts the answer
 * to the type that it asks for.
 */
class ApiRequestHelper private constructor() : HttpRequestManager() {

    companion object {
        /** The calls made on behalf of [owner] (a view model or screen). */
        @JvmStatic
        fun create(owner: Any?) = ApiRequestHelper()
    }
}
