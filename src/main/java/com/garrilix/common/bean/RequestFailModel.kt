package com.garrilix.common.bean

/**
 * Why a backend call failed: [isCodeError] when the server answered with a failure status
 * ([errCode]), otherwise a transport or HTTP error.
 */
data class RequestFailModel(val isCodeError: Boolean, val errCode: Int, val errMsg: String?)
