/*
 * Returns a new VodProviderImpl for the given context on every call; nothing is cached.
 */
package unnamed;

import android.content.Context;

public class VodProviderFactory {
    public static com.bytedance.sdk.dp.host.vod.ue46 createVodProvider(Context context) {
        return new VodProviderImpl(context);
    }
}
