package com.garrilix.common.bean

import java.io.Serializable

/** One page of wallpapers and the wallpaper pages' settings. */
class WallpaperListModel {
    class Result(val list: List<MyList>? = null, val has_more: Boolean = false) {
        class MyList(
            val id: String = "",
            val img: String = "",
            var isDownload: Boolean = false,
            var isShowAllScreen: Boolean = false
        ) : Serializable
    }

    class Config(val report_url: String = "")
}
