package com.garrilix.walk.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.bean.walk.BindWXEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * The page WeChat opens with its answer. A granted sign-in asked for binding (state
 * "wechat_sdk_bind_<position>") is posted as a BindWXEvent with its code for that position; a
 * refused or cancelled one is posted with no code, so that the page waiting for it lets go.
 */
class WXEntryActivity : Activity(), com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        if (!WXAPIFactory.createWXAPI(this, APP_ID, false).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        val state = (resp as? SendAuth.Resp)?.state.orEmpty()
        if (state.startsWith(BIND_STATE)) {
            val code = if (resp.errCode == BaseResp.ErrCode.ERR_OK) (resp as SendAuth.Resp).code else null
            EventBus.getDefault().post(BindWXEvent(code, state.removePrefix(BIND_STATE)))
        }
        finish()
    }

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        private const val BIND_STATE = "wechat_sdk_bind_"
    }
}
