/*
 * Writes the device's cdid, read from DeviceIdStore, into a JSON parameter object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidProvider extends HeaderProvider {

    public final DeviceParams params;

    public CdidProvider(DeviceParams params) {
        super(true, false);
        this.params = params;
    }

    @Override
    public boolean fillInto(JSONObject params) {
        try {
            String cdid = DeviceIdStore.getCdid(this.params.context);
            if (!TextUtils.isEmpty(cdid)) {
                params.put("cdid", cdid);
                return true;
            }
            return false;
        } catch (JSONException e) {
            // JSONException is rethrown unchecked; sneakyThrow never returns, and the outer throw
            // only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
