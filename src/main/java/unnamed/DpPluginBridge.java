/*
 * Contract for a plugin implementation: setup with a DPSdkConfig, then calls for the token, user
 * display, personalized recommendation, version checks and preloading. Only method shapes are
 * fixed here; the behaviour comes from implementations.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.Map;

public interface DpPluginBridge {

    void init(Context context, DPSdkConfig config);

    //设置结果
    void setTokenResult(boolean result);

    String getToken();

    void setAvatarAndUserName(Bitmap bitmap,String nickName);

    void clearAvatarAndUserName();

    void setPersonalRec(boolean rec);

    boolean getPersonRec();

    boolean getLuckycatInfo();

    void setExtraFromLuckycat(Map<String,String> map);

    boolean checkPluginVersion();

    String getVodVersion();

    void drawPreload();

    void drawPreload2();
}
