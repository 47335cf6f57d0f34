/*
 * Stand-in for the app's backend (see BackendServer): registers each area's calls.
 */
package backend;

class AppRoutes {
    static void register(BackendServer server) {
        ConfigRoutes.register(server);
        ToolRoutes.register(server);
        WallpaperRoutes.register(server);
        UnnamedRoutes.register(server);
        WithdrawRoutes.register(server);
        HomeRoutes.register(server);
        AnswerRoutes.register(server);
        FeedRoutes.register(server);
        AdRoutes.register(server);
        SignInRoutes.register(server);
        RainRoutes.register(server);
        LotteryRoutes.register(server);
    }
}
