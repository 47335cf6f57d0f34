package unnamed;

/** The user's profile request (ProfileFetchGuard's). */
public class ApiClient {
    public static void request(ApiCallback<ApiResponse> callback) {
        new HttpRequestManager().requestUserProfile(callback);
    }
}
