/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

public class UserState {
    public final String uid;
    /** The event ids of the action reports received (home icons shown or clicked), in order. */
    public final java.util.List<String> actionReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    public UserState(String uid) {
        this.uid = uid;
    }
}
