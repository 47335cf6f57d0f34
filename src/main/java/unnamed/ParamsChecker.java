/*
 * Validates draw widget parameters. Null is rejected, and any role other than DPRole.NONE is
 * accepted only when FeatureSwitch.isMixAdEnabled() is true; otherwise the reason is logged and
 * false is returned.
 */
package unnamed;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.LG;

public class ParamsChecker {

    public static boolean checkParams(DPWidgetDrawParams params) {
        if (params == null) {
            return false;
        }
        if (params.mRole != DPRole.NONE && !FeatureSwitch.isMixAdEnabled()) {
            LG.d("ParamsChecker", "watching video together needs to set mix ad");
            return false;
        }
        return true;
    }
}
