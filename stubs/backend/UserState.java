/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

public class UserState {
    public final String uid;
    /** The wallpapers this user reported. */
    public final java.util.Set<String> reportedWallpapers = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The event ids of the action reports received (home icons shown or clicked), in order. */
    public final java.util.List<String> actionReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The home pages' values: gold, today's steps, when each task was claimed, charging. */
    public int gold;
    public int steps = 3000;
    public final java.util.Map<String, Long> claimedAt = new java.util.HashMap<>();
    public boolean charging;
    public int chargeClaimed;
    /** The days (yyyy-MM-dd) of the daily gold sign-ins, of the seven-day withdrawal's sign-ins, and of its payouts. */
    public final java.util.List<String> signDays = new java.util.ArrayList<>();
    public final java.util.List<String> cashSignDays = new java.util.ArrayList<>();
    public final java.util.Set<String> cashPaidDays = new java.util.HashSet<>();

    public UserState(String uid) {
        this.uid = uid;
    }
}
