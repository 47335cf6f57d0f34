/*
 * A screen with three buttons. Send asks VerifyCodeModel to text a code for the typed phone
 * number. Submit sends the number and the code to verifyWithdrawCode. Back finishes without
 * posting anything. Nothing is checked on the device, and the two fields are the only state
 * between sending and submitting. Every outcome except an accepted code only shows a toast.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.DailyTaskCallback
import unnamed.RequestCallback
import unnamed.VerifyCodeModel

/**
 * The SMS phone check, where the one-tap check is not possible: a code is sent to the number the
 * user types, and a code the server accepts posts a UserVerityEvent for the page that opened this
 * one (extra "position") and closes it.
 */
class MessageAuthActivity : AppCompatActivity() {
    /**
     * Read lazily, on the first successful submit. Any extra type is turned into text with
     * toString, and a missing extra gives an empty string, so the event never carries null.
     */
    private val position by lazy { intent.extras?.get("position")?.toString().orEmpty() }
    private lateinit var phoneInput: EditText
    private lateinit var codeInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        phoneInput = findViewById(R.id.auth_phone)
        codeInput = findViewById(R.id.auth_code)
        findViewById<TextView>(R.id.auth_send).setOnClickListener { sendCode() }
        findViewById<TextView>(R.id.auth_submit).setOnClickListener { submit() }
        findViewById<TextView>(R.id.auth_back).setOnClickListener { finish() }
    }

    private fun sendCode() {
        // The number is sent as typed, even if empty; any rejection arrives through onError as the
        // server's message.
        VerifyCodeModel(object : DailyTaskCallback<Any?> {
            override fun onSuccess(data: Any?, code: Int) = ToastUtils.show("验证码已发送")

            override fun onError(msg: String?, code: Int) = ToastUtils.show(msg)
        }).send(AppConfig.getInstance().userId, phoneInput.text.toString())
    }

    private fun submit() {
        ApiRequestHelper.create(this).verifyWithdrawCode(AppConfig.getInstance().userId, phoneInput.text.toString(),
            codeInput.text.toString(), RequestCallback<YiDunVerifyBean>({
                // The result may be null, and only an explicit true counts. Null or false shows
                // the wrong-code toast and keeps the page open.
                if (it?.isResult == true) {
                    EventBus.getDefault().post(UserVerityEvent(position))
                    finish()
                } else {
                    ToastUtils.show("验证码错误，请重新输入")
                }
            }, {
                ToastUtils.show(it.errMsg)
            }))
    }
}
