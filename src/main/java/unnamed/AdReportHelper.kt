package unnamed

import com.garrilix.common.network.ApiRequestHelper

/**
 * Reports an ad's show, click or watch to the server with its network, price and request id, for
 * the app's ad revenue. A report that fails is dropped.
 */
class AdReportHelper {
    /**
     * @param eventType "1" shown, "2" clicked, "3" watched to the end
     * @param moduleType the place in the app that showed the ad
     */
    fun report(ritId: String?, network: String?, adFormat: String?, eventType: String?, ecpm: String?,
               moduleType: String?, requestId: String?) {
        ApiRequestHelper.create(this).reportAdEcpm(ritId, network, adFormat, eventType, ecpm, moduleType, requestId,
            ResultCallback<Any?> { })
    }
}
