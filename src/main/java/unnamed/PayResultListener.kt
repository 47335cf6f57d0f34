package unnamed

/** The outcome of a payment that AliPayHelper made; [requestCode] tells which payment it was. */
interface PayResultListener {
    fun onPaySuccess(result: String?, requestCode: Int)

    fun onPayFailed(result: String?, requestCode: Int)

    fun onPayCancelled(result: String?, requestCode: Int)
}
