/*
 * Stand-in for the app's backend (see BackendServer): the wallpapers (pages of images the app ships,
 * as file:///android_asset/ URLs), the report page's address, and the report page itself, which
 * keeps the reported wallpapers in the user's state.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ToolRoutes.map;

class WallpaperRoutes {
    static final int WALLPAPERS = 14;
    static final int PAGE_SIZE = 8;
    static final int IMAGES = 6;

    static void register(BackendServer server) {
        server.route("app/requestWallpaperConfig", call -> map("report_url", server.baseUrl() + "app/wallpaperReport"));
        // Page "page" (from 1) of the wallpapers.
        server.route("app/requestWallpaperList", call -> {
            int page = call.intParam("page", 1);
            if (page < 1) {
                throw new BackendServer.Failure(400, "bad page");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, WALLPAPERS); i++) {
                list.add(map("id", "wp" + (i + 1), "img", "file:///android_asset/wallpaper/wp_" + (i % IMAGES + 1) + ".png"));
            }
            return map("list", list, "has_more", page * PAGE_SIZE < WALLPAPERS);
        });
        server.route("app/wallpaperReport", call -> {
            if (call.param("id").isEmpty()) {
                throw new BackendServer.Failure(400, "no wallpaper to report");
            }
            call.user.reportedWallpapers.add(call.param("id"));
            return map("id", call.param("id"), "reported", true);
        });
    }
}
