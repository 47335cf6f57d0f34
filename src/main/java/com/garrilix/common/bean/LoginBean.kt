package com.garrilix.common.bean

/** A login's answer: the server's id of the user and the token that its requests carry. */
class LoginBean {
    var uid: String? = null
    var token: String? = null
}
