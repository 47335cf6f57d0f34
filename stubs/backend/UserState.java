/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

public class UserState {
    public final String uid;
    /** The content feed's entries (group ids) that the user disliked. */
    public final java.util.Set<Long> dislikedGroups = new java.util.LinkedHashSet<>();
    /** The content feed's logged events (names), oldest first. */
    public final java.util.List<String> feedEvents = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public UserState(String uid) {
        this.uid = uid;
    }
}
