package unnamed

import com.garrilix.common.bean.AppConfigBean

/**
 * The remote switches that ads and withdraw flows read: the app config last loaded from the server
 * (all switches off until then), and the news count that a video-page reward needs.
 */
object AdSwitchConfig {
    @JvmField
    var config: AppConfigBean = AppConfigBean()

    var red_need_news_num = 0
}
