package unnamed;

import android.content.Context;

/** What the device header's providers read from. */
public class DeviceParams {
    public final Context context;

    public DeviceParams(Context context) {
        this.context = context;
    }
}
