/*
 * Stand-in for the app's backend (see BackendServer): the values that the server keeps for one
 * user and that the app's calls read and change.
 */
package backend;

public class UserState {
    public final String uid;

    public UserState(String uid) {
        this.uid = uid;
    }
}
