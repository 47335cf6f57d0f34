/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

public class UserState {
    public final String uid;
    /** The wallpapers this user reported. */
    public final java.util.Set<String> reportedWallpapers = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public UserState(String uid) {
        this.uid = uid;
    }
}
