package com.garrilix.common.network

/** Where a page's load stands. */
enum class Status { SUCCESS, EMPTY, ERROR }
