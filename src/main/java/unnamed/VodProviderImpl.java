package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.host.vod.ue46;

/** The feed's video-on-demand provider, for the context it plays in. */
class VodProviderImpl implements ue46 {
    private final Context context;

    VodProviderImpl(Context context) {
        this.context = context.getApplicationContext();
    }
}
