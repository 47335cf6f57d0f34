package unnamed;

/** The signed-in user's profile, as the last profile request answered it. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private volatile ApiResponse user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setUser(ApiResponse user) {
        this.user = user;
    }

    public ApiResponse getUser() {
        return user;
    }
}
