package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device's ids kept on the device. */
public class DeviceIdStore {
    /** The client device id: made once per install and kept after. */
    public static synchronized String getCdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        String cdid = prefs.getString("cdid", null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            prefs.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }
}
