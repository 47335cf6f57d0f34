/*
 * Links a WeChat account to the current user in three chained steps. sendWechatAuth opens the
 * WeChat login. fetchAccessToken then trades the returned code for an openid and access token.
 * fetchWeChatUserInfo uses those to load the profile into a WechatBean, and submitWechatBind sends
 * it through WechatBindModel. Each HTTP call uses a fresh OkHttp client, and its results are
 * handed to DelayHelper.post before parsing or touching the view. Each failure path either shows a
 * toast or reports a bind error to BindView. On success, the avatar and nickname are also stored
 * in AppConfig.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzxy.httplibrary.RetrofitManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BindCallback;
import unnamed.BindView;
import unnamed.DelayHelper;
import unnamed.DelayTask;
import unnamed.PreferenceStore;
import unnamed.WechatBindModel;

public class WechatBindPresenter {

    private Context context;
    /**
     * Null until the first sendWechatAuth, which registers it lazily and then reuses it.
     */
    private IWXAPI wxApi;
    private BindView bindView;
    private String logTag = "BindWxPresenter";

    public WechatBindPresenter(Context context, BindView bindView) {
        this.context = context;
        this.bindView = bindView;
    }

    /**
     * 注册到微信
     */
    private void registerWxApi() {
        // The IWXAPI is created and registered with the same app id before any request is sent
        // through it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Each call builds a new client; the interceptor adds the same content, connection and accept
     * headers to every request it sends.
     */
    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //添加拦截器，在拦截器中添加请求头信息
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                //添加请求头信息
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", ":application/json")
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient httpClient = builder.build();
        return httpClient;
    }

    /**
     * A new WechatBindModel is built for every bind, and the bean from the user-info step is both
     * sent and reused in the callback to update the UI and AppConfig.
     */
    private void submitWechatBind(final WechatBean wechatBean) {
        WechatBindModel wechatBindModel = new WechatBindModel(new BindCallback() {
            @Override
            public void onSuccess(int requestType, String result) {
                // Only requestType 200 counts as success; any other value shows the same bind
                // error as onFail.
                if (requestType == 200) {
                    // If the screen is already closing, the method returns before the toast, the
                    // view notice and the AppConfig update.
                    if (isContextGone())
                        return;
                    ToastUtils.show("绑定成功！");
                    if (bindView != null) {
                        bindView.onBindSuccess(wechatBean);
                    }
                    // Avatar and nickname are stored only when non-empty, so blank profile fields
                    // leave the saved values unchanged.
                    if (wechatBean != null) {
                        if (!TextUtils.isEmpty(wechatBean.getHeadimgurl())) {
                            AppConfig.getInstance().setAvatarUrl(wechatBean.getHeadimgurl());
                        }
                        if (!TextUtils.isEmpty(wechatBean.getNickname())) {
                            AppConfig.getInstance().setNickname(wechatBean.getNickname());
                        }
                    }
                } else {
                    if (bindView != null) {
                        bindView.showError("绑定失败，请稍后再试！");
                    }
                }
            }

            @Override
            public void onFail(int requestType, String error) {
                if (bindView != null) {
                    bindView.showError("绑定失败，请稍后再试！");
                }
            }
        });
        String userId = AppConfig.getInstance().getUserId();
        wechatBindModel.bind(userId, wechatBean);
    }

    /**
     * Second step of the chain, called from fetchAccessToken with the openid and token it parsed.
     */
    private void fetchWeChatUserInfo(final String openId, final String accessToken) {
        final OkHttpClient client = createHttpClient();
        // The query string is built first and then prefixed with the RetrofitManager base URL and
        // the "sns/userinfo" path.
        String userInfoUrl = "?lang=zh_CN&access_token=" + accessToken + "&openid=" + openId;
        userInfoUrl = RetrofitManager.getInstance().getBaseUrl() + "sns/userinfo" + userInfoUrl;
        final Request request = new Request.Builder()
                .url(userInfoUrl)
                .get()//默认就是GET请求，可以不写
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DelayHelper.post(new DelayTask() {
                    @Override
                    public void run() {
                        if (isContextGone())
                            return;
                        ToastUtils.show("网络连接失败，请重试...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body at once; the text is then handed to
                // DelayHelper.post for parsing and view work instead of being used on the OkHttp
                // callback thread.
                String string = response.body().string();
                final String responseStr = new String(string.getBytes("UTF-8"), "UTF-8");
                DelayHelper.post(new DelayTask() {
                    @Override
                    public void run() {
                        Log.d(logTag, "responseStr getThirdPartBindInfo =" + responseStr);
                        Gson gson = new Gson();
                        WechatBean wechatBean = gson.fromJson(responseStr, WechatBean.class);
                        if (wechatBean == null)
                            return;
                        // The body is checked for an errcode key before binding, because an error
                        // reply still parses into a non-null WechatBean.
                        if (responseStr.contains("\"errcode\"")) {
                            if (bindView != null) {
                                bindView.showError("绑定失败，请稍后再试！");
                            }
                            return;
                        }
                        submitWechatBind(wechatBean);
                    }
                });
            }
        });
    }

    /**
     * Requires the constructor's context to be an Activity, since it is cast here; a null context
     * counts as gone.
     */
    private boolean isContextGone() {
        return context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
    }

    /**
     * First step of the chain: it only opens WeChat. The code comes back to the app outside this
     * class and must then be passed to fetchAccessToken.
     */
    public void sendWechatAuth(String from) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The caller's tag is appended to the state, so from "withdraw" gives
        // "wechat_sdk_bind_withdraw".
        req.state = "wechat_sdk_bind_" + from;
        if (wxApi == null) {
            registerWxApi();
        }
        wxApi.sendReq(req);
        // Marks in AppContext that an auth request is pending.
        AppContext.instance.setWxAuthPending(true);
    }

    /**
     * 地址格式：
     * https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
     */
    public void fetchAccessToken(final String code) {
        // Builds the token URL from the base URL and the oauth2 access_token path, then parses
        // openid and access_token from the JSON reply.
        final OkHttpClient client = createHttpClient();
        String accessTokenUrl = "?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code
                + "&grant_type=authorization_code";
        accessTokenUrl = RetrofitManager.getInstance().getBaseUrl() + "sns/oauth2/access_token" + accessTokenUrl;
        final Request request = new Request.Builder()
                .url(accessTokenUrl)
                .get()//默认就是GET请求，可以不写
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("TAG", "网络连接失败，请重试...");
                DelayHelper.post(new DelayTask() {
                    @Override
                    public void run() {
                        if (isContextGone())
                            return;
                        ToastUtils.show("网络连接失败，请重试...");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String string = response.body().string();
                final String responseStr = new String(string.getBytes("UTF-8"), "UTF-8");
                DelayHelper.post(new DelayTask() {
                    @Override
                    public void run() {
                        // the response carries the access token, so its body is not logged
                        Log.d(logTag, "responseStr getWeiXinInfo received");
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // getString throws JSONException when a key is missing, so a reply
                            // without openid or access_token ends in the catch block with a bind
                            // error.
                            String open_id = jsonObject.getString("openid");
                            String token = jsonObject.getString("access_token");
                            // The user-info request starts before the openid is saved; the openid
                            // is stored only when it is non-empty.
                            fetchWeChatUserInfo(open_id, token);

                            if (!TextUtils.isEmpty(open_id))
                                PreferenceStore.putString("KEY_WX_OPEN_ID", open_id);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (bindView != null) {
                                bindView.showError("绑定失败，请稍后再试！");
                            }
                        }
                    }
                });
            }
        });
    }
}
