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
    /** The content feed's entries (group ids) that the user disliked. */
    public final java.util.Set<Long> dislikedGroups = new java.util.LinkedHashSet<>();
    /** The content feed's logged events (names), oldest first. */
    public final java.util.List<String> feedEvents = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** The red-envelope rain's values: the rains used up, the gold they paid in and the rain money (fen). */
    public int rainsConsumed;
    public int rainGold;
    public int rainMoneyFen;

    public UserState(String uid) {
        this.uid = uid;
    }
}
