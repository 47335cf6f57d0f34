package unnamed

/** The outcome of an Alipay binding started by ActionHelper. */
interface AlipayBindListener {
    fun onAlipayBindSuccess()

    fun onAlipayBindFail(msg: String)
}

/** The wallet page's name for [AlipayBindListener]. */
typealias AlipayBindCallback = AlipayBindListener
