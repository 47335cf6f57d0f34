/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserState {
    public final String uid;
    /** The event ids of the action reports received (home icons shown or clicked), in order. */
    public final java.util.List<String> actionReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The user's gold. */
    public int gold;
    /** The reward records whose gold was doubled after a rewarded video. */
    public final Set<String> doubledRecords = new HashSet<>();
    /** The revenue reports of the ads shown to the user, each a report's fields. */
    public final List<Map<String, String>> adReports = new CopyOnWriteArrayList<>();

    public UserState(String uid) {
        this.uid = uid;
    }
}
