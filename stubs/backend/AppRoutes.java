/*
 * Stand-in for the app's backend (see BackendServer): registers each area's calls.
 */
package backend;

class AppRoutes {
    static void register(BackendServer server) {
        ConfigRoutes.register(server);
        UnnamedRoutes.register(server);
        HomeRoutes.register(server);
        AnswerRoutes.register(server);
    }
}
