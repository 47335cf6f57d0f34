/*
 * Stand-in for the WeChat app (com.tencent.mm, not here): the entry activity that the WeChat
 * OpenSDK's requests name (MMessageActV2.MM_MSG_ENTRY_CLASS_NAME). It reads the app's SendAuth
 * request from its intent with the SDK's own classes and answers as WeChat does when the user
 * grants the sign-in: an auth response with a fresh code and the request's state, sent back
 * through the SDK's channel to the asking app's .wxapi.WXEntryActivity. Any other request is
 * left unanswered.
 */
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXEntryActivity extends Activity {
    /** The bundle key under which the SDK's requests and responses carry their type. */
    private static final String COMMAND_TYPE = "_wxapi_command_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getIntExtra(COMMAND_TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(intent.getExtras());
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = req.transaction;
            resp.code = UUID.randomUUID().toString().replace("-", "");
            resp.state = req.state;
            resp.lang = "zh_CN";
            resp.country = "CN";
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = intent.getStringExtra(ConstantsAPI.APP_PACKAGE);
            args.content = "weixin://sendresp?appid="
                    + Uri.parse(intent.getStringExtra(ConstantsAPI.CONTENT)).getQueryParameter("appid");
            args.bundle = answer;
            MMessageActV2.send(this, args);
        }
        finish();
    }
}
